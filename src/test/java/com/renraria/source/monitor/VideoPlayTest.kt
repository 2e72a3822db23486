package com.renraria.source.monitor

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.renraria.source.monitor.page.VideoPlayActivity
import com.renraria.source.monitor.ui.VideoPlayerView
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.KEY_RECORD_TIME
import com.renraria.source.monitor.utils.putString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class VideoPlayTest {
    @get:Rule
    val platform = PlatformRule()

    private fun Activity.view(id: Int): View = findViewById(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun touch(v: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // Down time equals event time, and the touch lands at (1,1) inside the button.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    /** Presses and releases a pad button; returns the CtrlType and Speed of the two commands. */
    private fun press(v: View): List<Pair<Any?, Any?>> {
        // Counting from the current size keeps earlier commands out of the result. Each touch must
        // add exactly one command: the press sends the move and the release sends the stop.
        val before = platform.server.ptzCommands().size
        touch(v, MotionEvent.ACTION_DOWN)
        waitUntil { platform.server.ptzCommands().size == before + 1 }
        touch(v, MotionEvent.ACTION_UP)
        waitUntil { platform.server.ptzCommands().size == before + 2 }
        // For example, the up button at speed 50 gives [(2, 50), (9, 50)]: the move code, then the
        // stop code 9.
        return platform.server.ptzCommands().drop(before).map { it["CtrlType"] to it["Speed"] }
    }

    /** VideoPlayActivity as startVideoPlayFullScreen opens it, once its stream plays. */
    private fun open(type: Int): ActivityController<VideoPlayActivity> {
        val device = platformCameras("一号楼大门")[0]
        // Points the stream at the local server, so open() can wait until the state text ends in
        // "fps".
        device.streamPath = "rtsp://127.0.0.1:${platform.server.port()}/live/${device.icmsSign}/sub"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java)
            .putExtra("device", device).putExtra("type", type)
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup()
        waitUntil { controller.get().text(R.id.tv_stream_state).endsWith("fps") }
        return controller
    }

    @Test
    fun fullScreenPlaysShotsRecordsAndDrivesPtz() {
        platform.login()
        val (main, fragment) = openGrid("一号楼大门")
        waitUntil { fragment.tile(0)?.tilePlaying() == true }
        fragment.controller().fullScreenImage.performClick()
        val play = next(main, VideoPlayActivity::class.java).get()
        assertEquals("一号楼大门", play.text(R.id.tv_title))
        // A byte rate followed by " |  0.00 fps". The player draws no frames, so the rate stays at
        // zero.
        waitUntil { play.text(R.id.tv_stream_state).matches(Regex("\\d+ B/S \\|  0\\.00 fps")) }

        val shots = monitorFiles(".jpg").size
        play.view(R.id.img_screen).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "截图成功" }
        assertEquals(shots + 1, monitorFiles(".jpg").size)

        // Hides the controller bar and shows the PTZ pad.
        play.view(R.id.img_controller).performClick()
        assertEquals(View.GONE, play.view(R.id.ll_controller).visibility)
        assertEquals(View.VISIBLE, play.view(R.id.img_up).visibility)
        assertEquals(listOf(2L to 50L, 9L to 50L), press(play.view(R.id.img_up)))
        // When not recording, a title tap brings the bar back instead of closing the screen.
        play.view(R.id.ll_title).performClick()
        assertEquals(View.VISIBLE, play.view(R.id.ll_controller).visibility)
        assertFalse(play.isFinishing)

        val videos = monitorFiles(".mov").size
        play.view(R.id.img_record).performClick()
        assertEquals("开始录像", ShadowToast.getTextOfLatestToast())
        assertEquals(videos + 1, monitorFiles(".mov").size)
        passSeconds(2)
        assertEquals("00:02", play.text(R.id.tv_record_time))
        // While recording, a title tap only asks for confirmation; the screen finishes after
        // confirm, and the record bar hides.
        play.view(R.id.ll_title).performClick()
        assertFalse(play.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(play.isFinishing)
        assertEquals(View.GONE, play.view(R.id.ll_record).visibility)
    }

    @Test
    fun ptzPadSendsEachButtonsCodeWithSpeedThenStop() {
        platform.login()
        val play = open(2).get()
        assertEquals(View.GONE, play.view(R.id.ll_controller).visibility)
        // The seek bar's progress is sent as the Speed of both commands.
        play.findViewById<SeekBar>(R.id.seekbar).progress = 80
        // Direction codes run 0 to 7 from left around the compass; 15 and 16 are the two zoom
        // buttons.
        val codes = mapOf(
            R.id.img_left to 0L, R.id.img_left_top to 1L, R.id.img_up to 2L, R.id.img_right_up to 3L,
            R.id.img_right to 4L, R.id.img_right_down to 5L, R.id.img_down to 6L, R.id.img_left_bottom to 7L,
            R.id.img_near to 15L, R.id.img_distant to 16L
        )
        for ((id, code) in codes) {
            assertEquals(listOf(code to 80L, 9L to 80L), press(play.view(id)))
        }

        // A PTZ request that fails on the network
        putString(KEY_PORT, ServerSocket(0).use { it.localPort }.toString())
        touch(play.view(R.id.img_up), MotionEvent.ACTION_DOWN)
        waitUntil { ShadowToast.getTextOfLatestToast() == "提示请确认设备是否支持云台" }
    }

    @Test
    fun recordLimitShowsNoticeThenStopsTenSecondsLater() {
        platform.login()
        // A limit of 1 minute: the notice appears at 60 s, is still up at 68 s and is gone by 71
        // s.
        putString(KEY_RECORD_TIME, "1")
        val play = open(1).get()
        play.view(R.id.img_record).performClick()
        passSeconds(59)
        assertEquals(null, ShadowDialog.getLatestDialog())
        passSeconds(1)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertTrue(notice.findViewById<TextView>(R.id.tv_content).text.startsWith("您已经录像1分钟"))
        passSeconds(8)
        assertTrue(notice.isShowing)
        passSeconds(3)
        assertFalse(notice.isShowing)
        assertEquals(View.GONE, play.view(R.id.ll_record).visibility)
        assertFalse(play.view(R.id.img_record).isSelected)
    }

    @Test
    fun closingWhileRecordingStopsTheRecordTime() {
        platform.login()
        val controller = open(1)
        val play = controller.get()
        play.view(R.id.img_record).performClick()
        passSeconds(2)
        // Destroying the screen mid-recording must stop the timer, so the time stays at 00:02 two
        // seconds later.
        controller.pause().stop().destroy()
        passSeconds(2)
        assertEquals("00:02", play.text(R.id.tv_record_time))
    }

    @Test
    fun playerBuiltWithContextOnlyShowsNoServer() {
        // A plain Activity gives the player no media server, so play("") shows the error panel.
        val player = VideoPlayerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        player.play("")
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.ll_error).visibility)
        assertEquals("无在线媒体服务器", player.findViewById<TextView>(R.id.tv_state).text)
    }
}
