package com.renraria.source.monitor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renraria.source.monitor.net.GetDeviceInfo
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.SelectDeviceActivityNew
import com.renraria.source.monitor.page.VideoPlayActivity
import com.renraria.source.monitor.page.fragment.RealTimeMonitorFragment
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.ui.VideoControllerView
import com.renraria.source.monitor.ui.VideoPlayerSmallView
import com.renraria.source.monitor.utils.FileUtils
import com.renraria.source.monitor.utils.KEY_RECORD_TIME
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.formatBitRateSize
import com.renraria.source.monitor.utils.getFavoriteKey
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.objToRequestBody
import com.renraria.source.monitor.utils.putString
import com.renraria.source.monitor.utils.stringForTime
import com.renraria.source.monitor.viewmodel.RealTimeViewModel
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.time.Duration

/** The named cameras as the platform's organisation list gives them to device selection. */
fun platformCameras(vararg names: String): ArrayList<MonitorDevice> {
    // Needs a stored token, or !! throws.
    val body = GetDeviceInfo(getMMKVString(KEY_TOKEN)!!).objToRequestBody()
    val orgs = runBlocking { MonitorApiService.create().getDeviceOrganization(body) }.organizeInfoAck!!
    // orEmpty lets organisations without sub-equipment pass.
    val all = orgs.flatMap { it.subEquipmentInfo.orEmpty() }
    // Keeps the order of names; an unknown name throws NoSuchElementException.
    return names.mapTo(ArrayList()) { name -> all.first { it.subName == name } }
}

/** Opens Main2Activity (monitor tab) and picks the cameras through the title's add button. */
fun openGrid(vararg names: String): Pair<Main2Activity, RealTimeMonitorFragment> {
    val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
    // Main2Activity tags each tab's fragment "f_" plus its menu id.
    val fragment = main.supportFragmentManager.findFragmentByTag("f_${R.id.monitor}") as RealTimeMonitorFragment
    if (names.isNotEmpty()) pickOnGrid(main, fragment, *names)
    return main to fragment
}

/** Taps the title's add button and returns the cameras as SelectDeviceActivityNew does ("data"). */
fun pickOnGrid(main: Main2Activity, fragment: RealTimeMonitorFragment, vararg names: String) {
    fragment.requireView().findViewById<View>(R.id.img_right).performClick()
    // Taking the pending request consumes it, so each pick sees only its own start.
    val request = shadowOf(main).nextStartedActivityForResult
    assertEquals(SelectDeviceActivityNew::class.java.name, request.intent.component?.className)
    shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", platformCameras(*names)))
}

/** Lets n seconds pass on the main looper, a second at a time so each tick re-posts in time. */
fun passSeconds(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

/** Runs the main looper briefly (layout passes); never to the end, since players re-post ticks. */
private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

fun RealTimeMonitorFragment.grid(): RecyclerView = requireView().findViewById(R.id.recycler_view)
fun RealTimeMonitorFragment.controller(): VideoControllerView = requireView().findViewById(R.id.c_video_controller)
/**
 * Null while the tile at that position is not laid out.
 */
fun RealTimeMonitorFragment.tile(i: Int) = grid().findViewHolderForAdapterPosition(i)?.itemView as VideoPlayerSmallView?
private fun View.tileState() = findViewById<TextView>(R.id.tv_state).text.toString()
/**
 * A tile counts as playing once its error overlay is gone.
 */
fun View.tilePlaying() = findViewById<View>(R.id.ll_error).visibility == View.GONE
/**
 * Shots and recordings go into the parent of FileUtils.getFilePath().
 */
fun monitorFolder() = File(FileUtils.getFilePath()).parentFile!!
fun monitorFiles(ext: String) = monitorFolder().listFiles()!!.filter { it.name.endsWith(ext) }

@RunWith(RobolectricTestRunner::class)
class LiveGridTest {
    @get:Rule
    val platform = PlatformRule()

    private fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settle()
    }

    @Test
    fun pickedCamerasPlayAndControllerActsOnFocusedOne() {
        platform.login()
        val (main, fragment) = openGrid("一号楼大门", "一号楼停车场")
        waitUntil { fragment.tile(0)?.tilePlaying() == true && fragment.tile(1)?.tilePlaying() == true }
        val controller = fragment.controller()
        val spans = (fragment.grid().layoutManager as GridLayoutManager).spanSizeLookup
        // With two tiles, each takes one span.
        assertEquals(1, spans.getSpanSize(0))
        assertEquals("一号楼大门", controller.focusDevice?.subName)
        // The first picked camera gets focus and is selected.
        assertTrue(fragment.tile(0)!!.isSelected)

        fragment.tile(1)!!.performClick()
        assertEquals("一号楼停车场", controller.focusDevice?.subName)
        assertTrue(fragment.tile(1)!!.isSelected && !fragment.tile(0)!!.isSelected)

        controller.favoriteImage.performClick()
        assertEquals("收藏添加成功", ShadowToast.getTextOfLatestToast())
        // Favourites are kept as one string under getFavoriteKey().
        assertTrue(getMMKVString(getFavoriteKey())!!.contains("一号楼停车场"))

        controller.hdImage.performClick()
        waitUntil { fragment.tile(1)?.streamPath?.endsWith("/main") == true && fragment.tile(1)!!.tilePlaying() }
        // HD switches only the focused tile to "/main"; the others stay on "/sub".
        assertTrue(fragment.tile(0)!!.streamPath!!.endsWith("/sub"))

        controller.fullScreenImage.performClick()
        val full = shadowOf(main).nextStartedActivity
        // Full screen starts VideoPlayActivity with type 1; the controller button starts it with
        // type 2.
        assertEquals(VideoPlayActivity::class.java.name to 1, full.component?.className to full.getIntExtra("type", 0))
        controller.controllerView.performClick()
        assertEquals(2, shadowOf(main).nextStartedActivity.getIntExtra("type", 0))

        // A new pick focuses its first camera again
        pickOnGrid(main, fragment, "南门出入口", "一号楼大门")
        // The first tile's path holding "0401" shows that the new pick's stream has replaced the
        // old one.
        waitUntil { fragment.tile(0)?.streamPath?.contains("0401") == true && fragment.tile(1)?.tilePlaying() == true }
        assertEquals("南门出入口", controller.focusDevice?.subName)
        assertTrue(fragment.tile(0)!!.isSelected && !fragment.tile(1)!!.isSelected)

        controller.deleteImage.performClick()
        confirmDialog()
        assertEquals(1, fragment.grid().adapter!!.itemCount)
        assertEquals("一号楼大门", controller.focusDevice?.subName)
        // The last remaining tile spans both columns.
        assertEquals(2, (fragment.grid().layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(0))
    }

    @Test
    fun tileAfterAClosedOneTakesFocusAtItsNewPlace() {
        platform.login()
        val (_, fragment) = openGrid("一号楼大门", "一号楼停车场", "南门出入口")
        waitUntil { fragment.tile(2)?.tilePlaying() == true }
        fragment.tile(1)!!.performClick()
        fragment.controller().deleteImage.performClick()
        confirmDialog()
        // After the middle tile is closed, the third camera sits at position 1; focus and HD must
        // follow it there.
        fragment.tile(1)!!.performClick()
        assertEquals("南门出入口", fragment.controller().focusDevice?.subName)
        fragment.controller().hdImage.performClick()
        waitUntil { fragment.tile(1)?.streamPath?.endsWith("/main") == true }
    }

    @Test
    fun tilesShowNoServerAndFailedStatesAndRecordNeedsPlayingTile() {
        platform.login()
        val (_, fragment) = openGrid("南门广场", "车库入口", "一号楼大门")
        // "南门广场" has no media server and "车库入口" fails to connect; the check waits on the later of
        // the two.
        waitUntil { fragment.tile(1)?.tileState() == "连接失败,点击重试" }
        assertEquals("无在线媒体服务器", fragment.tile(0)!!.tileState())
        fragment.tile(1)!!.findViewById<View>(R.id.ll_error).performClick()
        // Tapping the error overlay retries at once and shows the connecting state.
        assertEquals("连接中...", fragment.tile(1)!!.tileState())
        waitUntil { fragment.tile(1)?.tileState() == "连接失败,点击重试" }

        // The focused tile 0 is not playing, so recording is refused with a toast.
        fragment.controller().recordVideo.performClick()
        assertEquals("播放异常,请稍等", ShadowToast.getTextOfLatestToast())
        assertFalse(fragment.controller().recordImage.isSelected || fragment.isRecording())
    }

    @Test
    fun withoutCameraControlsAskToPickAndOfflineShowsPicksWithoutAddress() {
        platform.login()
        val (main, fragment) = openGrid()
        val c = fragment.controller()
        // Every control needs a focused camera and says so when none is picked.
        for (control in listOf(c.favoriteImage, c.hdImage, c.captureImage, c.recordVideo, c.controllerView,
            c.fullScreenImage, c.deleteImage)) {
            ShadowToast.reset()
            control.performClick()
            assertEquals("请选择设备", ShadowToast.getTextOfLatestToast())
        }
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline: the picks are still added, but no stream
        // address is fetched.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        pickOnGrid(main, fragment, "一号楼大门", "南门出入口")
        settle()
        assertEquals("网络已经断开,请检查网络", ShadowToast.getTextOfLatestToast())
        assertEquals(2, fragment.grid().adapter!!.itemCount)
        assertNull(fragment.tile(0)!!.streamPath)
        assertEquals("网络异常", fragment.tile(0)!!.tileState())
    }

    @Test
    fun screenshotAndRecordOnFocusedTile() {
        platform.login()
        val (_, fragment) = openGrid("一号楼大门", "一号楼停车场")
        waitUntil { fragment.tile(0)?.tilePlaying() == true && fragment.tile(1)?.tilePlaying() == true }
        val c = fragment.controller()
        // Counts are taken relative to the start, because the folder may already hold files.
        val shots = monitorFiles(".jpg").size
        c.captureImage.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "截图成功" }
        assertEquals(shots + 1, monitorFiles(".jpg").size)

        val videos = monitorFiles(".mov").size
        c.recordVideo.performClick()
        assertTrue(fragment.isRecording())
        // The .mov file exists as soon as recording starts.
        assertEquals(videos + 1, monitorFiles(".mov").size)
        passSeconds(2)
        val tile = fragment.tile(0)!!
        assertEquals("00:02", tile.findViewById<TextView>(R.id.tv_record_time).text)
        // The size label reads like "used/total G".
        assertTrue(tile.findViewById<TextView>(R.id.img_size).text.matches(Regex("[\\d.]+/[\\d.]+G")))
        c.recordVideo.performClick()
        assertFalse(fragment.isRecording())
        assertEquals(View.GONE, tile.findViewById<View>(R.id.ll_record).visibility)

        // While recording, moving the focus asks first and stops the recording
        passSeconds(1)
        c.recordVideo.performClick()
        fragment.tile(1)!!.performClick()
        // Focus does not move before the dialog is confirmed, and recording continues.
        assertTrue(tile.isSelected && fragment.isRecording())
        confirmDialog()
        assertFalse(fragment.isRecording() || c.recordImage.isSelected)
        assertEquals("一号楼停车场", c.focusDevice?.subName)
        assertTrue(fragment.tile(1)!!.isSelected)
    }

    @Test
    fun recordLimitShowsNoticeThenStopsTenSecondsLater() {
        platform.login()
        // A limit of 1 minute: the notice comes at 60 s, and recording stops 10 s later.
        putString(KEY_RECORD_TIME, "1")
        val (_, fragment) = openGrid("一号楼大门")
        waitUntil { fragment.tile(0)?.tilePlaying() == true }
        fragment.controller().recordVideo.performClick()
        passSeconds(59)
        assertEquals(null, ShadowDialog.getLatestDialog())
        passSeconds(1)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertTrue(notice.findViewById<TextView>(R.id.tv_content).text.startsWith("您已经录像1分钟"))
        passSeconds(8)
        // At 68 s the notice still shows and recording runs; by 71 s both have ended.
        assertTrue(notice.isShowing && fragment.isRecording())
        passSeconds(3)
        assertFalse(notice.isShowing || fragment.isRecording())
        assertEquals(View.GONE, fragment.tile(0)!!.findViewById<View>(R.id.ll_record).visibility)
    }

    @Test
    fun viewModelCollectsStreamAddressesInPickOrder() {
        platform.login()
        val picked = platformCameras("南门广场", "一号楼大门", "车库入口", "一号楼停车场")
        // A camera that already has an address keeps it and is not fetched again.
        picked[2].streamPath = "rtsp://127.0.0.1:1/kept"
        val model = RealTimeViewModel()
        val posts = mutableListOf<List<MonitorDevice>>()
        model.monitorDevice.observeForever(Observer { posts.add(it.toList()) })
        model.getAllStreamPath(picked)
        waitUntil { posts.isNotEmpty() }
        // Extra idle time proves that only one post is made, after every address has been
        // gathered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, posts.size)
        assertEquals(picked, posts[0])
        // A camera without a media server stays in the list with no address.
        assertNull(posts[0][0].streamPath)
        assertTrue(posts[0][1].streamPath!!.endsWith("/live/41010000001310000101/sub"))
        assertEquals("rtsp://127.0.0.1:1/kept", posts[0][2].streamPath)
    }

    @Test
    fun timeAndBitRateFormatsAtTheirBoundaries() {
        // Zero and a full day (86_400_000) both read "00:00:00"; anything below an hour is mm:ss,
        // and below a second counts as zero.
        assertEquals("00:00:00", stringForTime(0))
        assertEquals("00:00", stringForTime(999))
        assertEquals("00:01", stringForTime(1000))
        assertEquals("59:59", stringForTime(3_599_000))
        assertEquals("1:00:00", stringForTime(3_600_000))
        assertEquals("23:59:59", stringForTime(86_399_999))
        assertEquals("00:00:00", stringForTime(86_400_000))
        // Units step at 100 and divide by 1000: 100 B is 0.1 KB/S, 99_999 rounds to 100.0 KB/S,
        // and from 100_000 MB is shown with two decimals.
        assertEquals("99 B/S", formatBitRateSize(99))
        assertEquals("0.1 KB/S", formatBitRateSize(100))
        assertEquals("100.0 KB/S", formatBitRateSize(99_999))
        assertEquals("0.10 MB/S", formatBitRateSize(100_000))
        assertEquals("2.50 MB/S", formatBitRateSize(2_500_000))
    }
}
