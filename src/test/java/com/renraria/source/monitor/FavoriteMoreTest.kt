package com.renraria.source.monitor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renraria.source.monitor.page.AboutMeActivity
import com.renraria.source.monitor.page.LoginActivity
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.page.MoreActivity
import com.renraria.source.monitor.page.ParamSettingActivity
import com.renraria.source.monitor.page.VideoPlayActivity
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.KEY_DEVICE_LIST
import com.renraria.source.monitor.utils.KEY_LOGO
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.KEY_RECORD_TIME
import com.renraria.source.monitor.utils.formatHistoryDate
import com.renraria.source.monitor.utils.getFavoriteDevices
import com.renraria.source.monitor.utils.getFavoriteKey
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.initFavoriteDevices
import com.renraria.source.monitor.utils.isFavoriteDevice
import com.renraria.source.monitor.utils.listToJson
import com.renraria.source.monitor.utils.opeFavoriteDevice
import com.renraria.source.monitor.utils.putString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.Calendar

/** A camera as the platform lists it, with only the fields that tell cameras apart set. */
internal fun favouriteDevice(id: Int, name: String) = MonitorDevice(
    id, 0, null, 0, null, "icms", id, null, 1, 1, null, 0, 0, null, id, name, 0, 0, null, null, null
)

@RunWith(RobolectricTestRunner::class)
class FavoriteMoreTest {
    @get:Rule
    val platform = PlatformRule()

    private fun Main2Activity.favourites(): RecyclerView {
        binding.rgBottom.selectedItemId = R.id.favorite
        // Idling lets the tab switch finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Each tab's fragment is tagged "f_" plus its bar item id.
        return supportFragmentManager.findFragmentByTag("f_${R.id.favorite}")!!.requireView()
            .findViewById(R.id.recycler_view)
    }

    // Titles of the rows on screen, from top to bottom.
    private fun RecyclerView.titles() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString()
    }

    @Test
    fun favouriteTabListsOpensAndRemoves() {
        platform.login()
        // Loads the stored favourites for the logged-in server before any is added.
        initFavoriteDevices()
        val gate = favouriteDevice(1, "大门")
        // opeFavoriteDevice adds a device that is not yet a favourite and removes one that is, as
        // the later calls show.
        opeFavoriteDevice(gate)
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        var list = main.favourites()
        assertEquals(listOf("大门"), list.titles())
        // The row shows gate's favoriteTime passed through formatHistoryDate.
        assertEquals(formatHistoryDate(gate.favoriteTime!!),
            list.getChildAt(0).findViewById<TextView>(R.id.tv_time).text.toString())

        list.getChildAt(0).performClick()
        val play = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        // The clicked device travels in the intent under "device".
        assertEquals(gate, play.getSerializableExtra("device"))

        // A favourite added on the monitor tab shows first when the tab comes back
        main.binding.rgBottom.selectedItemId = R.id.monitor
        // The pause makes the second favourite's time later than the first, so it sorts ahead of
        // it.
        Thread.sleep(5)
        opeFavoriteDevice(favouriteDevice(2, "车库"))
        list = main.favourites()
        assertEquals(listOf("车库", "大门"), list.titles())

        // The second row is 大门; a long press asks before removing it.
        list.getChildAt(1).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as MonitorAlertDialog
        assertEquals("确定删除该收藏？", dialog.messageTextView.text)
        dialog.confirmButton.performClick()
        // Idling lets the list refresh before the rows are read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("车库"), list.titles())
        assertFalse(isFavoriteDevice(gate))
        // Removing the last one shows the empty notice
        list.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as MonitorAlertDialog).confirmButton.performClick()
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun favouritesAreKeptPerServerNewestFirst() {
        platform.login()
        val key = "127.0.0.1_${platform.server.port()}_admin"
        assertEquals(key, getFavoriteKey())
        // Stored out of order: ids 1, 2 and 3 with times 1000, 3000 and 2000.
        val stored = listOf(1000L, 3000L, 2000L).mapIndexed { i, time ->
            favouriteDevice(i + 1, "camera$i").apply { favoriteTime = time }
        }
        putString(key, stored.listToJson())
        fun ids() = getFavoriteDevices().map { it.did }

        initFavoriteDevices()
        // Loading sorts by favoriteTime, newest first: 3000, 2000 and 1000 give ids 2, 3 and 1.
        assertEquals(listOf(2, 3, 1), ids())
        val added = favouriteDevice(4, "后门")
        opeFavoriteDevice(added)
        // A new favourite gets the current time, which is later than any stored time.
        assertTrue(added.favoriteTime!! > 3000L)
        assertEquals(listOf(4, 2, 3, 1), ids())
        // A second call for device 2 removes it.
        opeFavoriteDevice(favouriteDevice(2, "camera1"))
        assertEquals(listOf(4, 3, 1), ids())
        initFavoriteDevices()
        // Reloading keeps the same order, so the change was saved under the key.
        assertEquals(listOf(4, 3, 1), ids())

        // Another server has its own list
        putString(KEY_PORT, "9")
        // With the port changed the key differs, so this list loads empty.
        initFavoriteDevices()
        assertTrue(getFavoriteDevices().isEmpty())
        opeFavoriteDevice(favouriteDevice(5, "其他"))
        // Back on the first port, the favourite added under port 9 is not in this list.
        putString(KEY_PORT, platform.server.port().toString())
        initFavoriteDevices()
        assertEquals(listOf(4, 3, 1), ids())
    }

    @Test
    fun moreOpensFromEachTabAndLogsOut() {
        platform.login()
        initFavoriteDevices()
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        lateinit var more: MoreActivity
        // Every tab has a left button that opens MoreActivity; the screen opened last is used
        // below.
        for (id in listOf(R.id.monitor, R.id.history, R.id.file, R.id.favorite)) {
            main.binding.rgBottom.selectedItemId = id
            main.supportFragmentManager.findFragmentByTag("f_$id")!!.requireView()
                .findViewById<View>(R.id.img_left).performClick()
            more = next(main, MoreActivity::class.java).get()
        }
        // A non-empty device list, so clearing it on logout shows in the assertion.
        putString(KEY_DEVICE_LIST, "[]")
        more.findViewById<View>(R.id.btn_logout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MonitorAlertDialog
        assertEquals("确定注销登录", dialog.messageTextView.text)
        dialog.confirmButton.performClick()
        assertEquals("", getMMKVString(KEY_DEVICE_LIST))
        assertEquals(LoginActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
    }

    @Test
    fun recordTimeIsCheckedAndKept() {
        val more = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        more.findViewById<View>(R.id.ll_param).performClick()
        var param = next(more, ParamSettingActivity::class.java).get()
        val time = param.findViewById<EditText>(R.id.et_time)
        // 10 is shown while no record time is stored, as the null below confirms.
        assertEquals("10", time.text.toString())
        // Empty text, a leading zero and non-digits are each refused with a toast, and the screen
        // stays open.
        for ((text, toast) in listOf("" to "请输入时间", "05" to "时间格式不对", "1a" to "时间格式不对")) {
            time.setText(text)
            param.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertFalse(param.isFinishing)
        }
        // None of the refused inputs was stored.
        assertNull(getMMKVString(KEY_RECORD_TIME))
        time.setText("15")
        param.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(param.isFinishing)
        assertEquals("15", getMMKVString(KEY_RECORD_TIME))

        // A new screen reads back the stored 15.
        more.findViewById<View>(R.id.ll_param).performClick()
        param = next(more, ParamSettingActivity::class.java).get()
        assertEquals("15", param.findViewById<EditText>(R.id.et_time).text.toString())
    }

    @Test
    fun aboutShowsLogoCopyrightAndLinks() {
        val png = ByteArrayOutputStream()
        // A real 4×4 PNG, so the stored logo decodes to a bitmap.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        // The DEFAULT flag adds line breaks, and the DEFAULT decode in AboutMeActivity accepts
        // them.
        putString(KEY_LOGO, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
        val more = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        more.findViewById<View>(R.id.ll_about).performClick()
        val about = next(more, AboutMeActivity::class.java).get()
        assertTrue(about.findViewById<ImageView>(R.id.img_logo).drawable is BitmapDrawable)
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertTrue(about.findViewById<TextView>(R.id.tv_copy_right).text.contains(year))
        // Only the page part of each link is checked.
        for ((id, page) in listOf(R.id.term_text to "list-60-1", R.id.policy_text to "list-61-1")) {
            about.findViewById<View>(id).performClick()
            val link = shadowOf(about).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertTrue(link.dataString!!.contains(page))
        }
    }

    @Test
    fun offlineNoticeShowsOnAScreen() {
        val more = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        // No toast at start, because the shadow has an active network.
        assertNull(ShadowToast.getTextOfLatestToast())
        val manager = more.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // Every registered network callback is told the network was lost.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        // postValue delivers on the main looper, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当前网络不可用，请检查您的网络设置", ShadowToast.getTextOfLatestToast())
    }
}
