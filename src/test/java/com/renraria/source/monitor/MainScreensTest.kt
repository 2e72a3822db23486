package com.renraria.source.monitor

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.MainActivity
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.page.SplashActivity
import com.renraria.source.monitor.page.fragment.FavoriteFragment
import com.renraria.source.monitor.page.fragment.HistoryVideoFragment
import com.renraria.source.monitor.page.fragment.LocalFileManagerFragment
import com.renraria.source.monitor.page.fragment.RealTimeMonitorFragment
import com.renraria.source.monitor.utils.getFavoriteKey
import com.renraria.source.monitor.utils.initFavoriteDevices
import com.renraria.source.monitor.utils.listToJson
import com.renraria.source.monitor.utils.opeFavoriteDevice
import com.renraria.source.monitor.utils.putString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @get:Rule
    val platform = PlatformRule()

    /**
     * Each tab is added under the tag "f_" plus its menu id. A tab that was never selected returns
     * null.
     */
    private fun Main2Activity.tab(id: Int) = supportFragmentManager.findFragmentByTag("f_$id")

    @Test
    fun main2KeepsItsFourTabs() {
        platform.login()
        initFavoriteDevices()
        val controller = Robolectric.buildActivity(Main2Activity::class.java).setup()
        val main = controller.get()
        val monitor = main.tab(R.id.monitor) as RealTimeMonitorFragment
        val tabs = mapOf(
            R.id.history to HistoryVideoFragment::class.java,
            R.id.file to LocalFileManagerFragment::class.java,
            R.id.favorite to FavoriteFragment::class.java
        )
        // Selecting a tab creates it once, shows it, and hides the monitor tab.
        tabs.forEach { (id, type) ->
            main.binding.rgBottom.selectedItemId = id
            assertTrue(type.isInstance(main.tab(id)))
            assertFalse(main.tab(id)!!.isHidden)
            assertTrue(monitor.isHidden)
        }
        val kept = tabs.keys.map { main.tab(it) }
        main.binding.rgBottom.selectedItemId = R.id.monitor
        assertSame(monitor, main.tab(R.id.monitor))
        assertFalse(monitor.isHidden)
        // Going back to the monitor tab keeps the same instances of the other tabs; it does not
        // replace them.
        assertEquals(kept, tabs.keys.map { main.tab(it) })
        assertTrue(kept.all { it!!.isHidden })

        // A new intent reaches the hidden favourite tab too
        opeFavoriteDevice(favouriteDevice(1, "大门"))
        // A new intent reloads the favourites even though their tab is hidden.
        controller.newIntent(Intent(main, Main2Activity::class.java))
        val list = main.tab(R.id.favorite)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, list.adapter!!.itemCount)

        // Storage permission is requested with code 1110. Denying both permissions gives a toast.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(1110, request.requestCode)
        main.onRequestPermissionsResult(1110, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertEquals("没获取到sd卡权限，无法截屏和录屏哟", ShadowToast.getTextOfLatestToast())

        // After a re-creation the tab that was shown is the only one shown
        main.binding.rgBottom.selectedItemId = R.id.file
        // After re-creation the fragments are found again by tag, and the selected item is
        // restored.
        val again = controller.recreate().get()
        assertFalse(again.tab(R.id.file)!!.isHidden)
        assertTrue(again.tab(R.id.monitor)!!.isHidden)
        assertEquals(R.id.file, again.binding.rgBottom.selectedItemId)
        again.binding.rgBottom.selectedItemId = R.id.monitor
        assertTrue(again.tab(R.id.file)!!.isHidden && !again.tab(R.id.monitor)!!.isHidden)
    }

    @Test
    fun main2AsksBeforeLeavingARecording() {
        platform.login()
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        val monitor = main.tab(R.id.monitor) as RealTimeMonitorFragment
        val bar = main.binding.rgBottom
        // While a recording runs, switching tabs asks first.
        monitor.isRecordIng = true

        bar.selectedItemId = R.id.history
        (ShadowDialog.getLatestDialog() as MonitorAlertDialog).cancelButton.performClick()
        assertNull(main.tab(R.id.history))
        assertFalse(monitor.isHidden)
        assertEquals(R.id.monitor, bar.selectedItemId)

        bar.selectedItemId = R.id.file
        val dialog = ShadowDialog.getLatestDialog() as MonitorAlertDialog
        assertEquals("当前正在进行录像操作，是否中断当前的操作？", dialog.messageTextView.text)
        // Confirming switches tabs and stops the recording.
        dialog.confirmButton.performClick()
        assertTrue(monitor.isHidden)
        assertFalse(main.tab(R.id.file)!!.isHidden)
        assertEquals(R.id.file, bar.selectedItemId)
        assertFalse(monitor.isRecording())
    }

    @Test
    fun mainRunsOneGraphPerTab() {
        platform.login()
        initFavoriteDevices()
        // The favourite is stored under the user's favourite key before launch, so the favourites
        // graph can list it.
        putString(getFavoriteKey(), listOf(favouriteDevice(1, "大门").apply { favoriteTime = 1000 }).listToJson())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        // With a token stored, the splash leads to MainActivity instead of the login page.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val controller = next(splash, MainActivity::class.java)
        var main = controller.get()
        fun select(id: Int) {
            main.findViewById<BottomNavigationView>(R.id.rg_bottom).selectedItemId = id
            // The looper is idled after each selection so the navigation work runs before the
            // destination is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The primary navigation fragment is the NavHostFragment of the shown tab, so this reads
        // that tab's graph.
        fun current() = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .navController.currentDestination!!.id

        assertEquals(R.id.realTimeMonitorFragment, current())
        select(R.id.history)
        assertEquals(R.id.selectHistoryTypeFragment, current())
        main.findViewById<View>(R.id.btn_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.selectHistoryResultFragment, current())
        // Navigating up pops only within the history graph.
        assertTrue(main.onSupportNavigateUp())
        assertEquals(R.id.selectHistoryTypeFragment, current())
        select(R.id.file)
        assertEquals(R.id.localFileManagerFragment, current())
        select(R.id.favorite)
        assertEquals(R.id.favoriteFragment, current())
        // The stored favourites are loaded on this path too
        assertEquals(1, main.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // After a re-creation the bar still switches the graphs
        main = controller.recreate().get()
        select(R.id.monitor)
        assertEquals(R.id.realTimeMonitorFragment, current())
    }
}
