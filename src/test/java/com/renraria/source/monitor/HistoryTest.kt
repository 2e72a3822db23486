package com.renraria.source.monitor

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renraria.source.monitor.net.FileRequest
import com.renraria.source.monitor.net.GetDeviceInfo
import com.renraria.source.monitor.net.MonitorApiService
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.page.SelectDeviceActivityNew
import com.renraria.source.monitor.page.SelectHistoryVideoResultActivity
import com.renraria.source.monitor.page.SelectHistoryVideoTypeActivity
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.VideoFile
import com.renraria.source.monitor.ui.VideoHistoryControllerView
import com.renraria.source.monitor.utils.KEY_HISTORY_REQUEST
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.formatHistoryDate
import com.renraria.source.monitor.utils.getDateByFormatString
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.objToRequestBody
import com.renraria.source.monitor.utils.putString
import com.renraria.source.monitor.utils.stringToObj
import com.renraria.source.monitor.viewmodel.HistoryVideoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * Each test drives screens against the server PlatformRule provides; login() has to run first,
 * because camera() and the screens read KEY_TOKEN.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @get:Rule
    val platform = PlatformRule()

    /** Hands the finished activity's result to the one that started it. */
    private fun returnResult(from: Activity, to: Activity) {
        // A result only means something once the activity has called finish(); before that,
        // resultCode and resultIntent are not yet what it returns.
        assertTrue(from.isFinishing)
        // Robolectric does not deliver activity results by itself, so the started intent, code and
        // data are handed back by hand.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /**
     * Throws if no token is stored or no camera has this subName; of several with the same name,
     * the first one listed wins.
     */
    private fun camera(name: String): MonitorDevice = runBlocking {
        MonitorApiService.create().getDeviceOrganization(GetDeviceInfo(getMMKVString(KEY_TOKEN)!!).objToRequestBody())
    }.organizeInfoAck!!.flatMap { it.subEquipmentInfo!! }.first { it.subName == name }

    private fun openType(name: String): SelectHistoryVideoTypeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectHistoryVideoTypeActivity::class.java)
        // Starts the type screen directly with the "device" extra, skipping device selection.
        return Robolectric.buildActivity(SelectHistoryVideoTypeActivity::class.java, intent.putExtra("device", camera(name)))
            .setup().get()
    }

    /**
     * Parses a label back to milliseconds so two labels can be subtracted.
     */
    private fun time(text: CharSequence) = getDateByFormatString(text.toString(), "yyyy-MM-dd HH:mm:ss")

    @Test
    fun searchPickPlayAndReopen() {
        platform.login()
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        main.binding.rgBottom.selectedItemId = R.id.history
        val tab = main.supportFragmentManager.findFragmentByTag("f_${R.id.history}")!!.requireView()
        val noDevice = tab.findViewById<View>(R.id.rl_no_device)
        // With no camera picked yet, the tab shows its placeholder.
        assertEquals(View.VISIBLE, noDevice.visibility)
        tab.findViewById<View>(R.id.img_right).performClick()
        val select = next(main, SelectDeviceActivityNew::class.java).get()
        select.binding.recyclerView.row("东区监控中心").performClick()
        select.binding.recyclerView.row("一号楼").performClick()
        select.binding.recyclerView.row("一号楼大门").performClick()
        select.binding.btnConfirm.performClick()
        val type = next(select, SelectHistoryVideoTypeActivity::class.java).get()
        type.binding.rbStart.performClick()
        type.binding.btnSearch.performClick()
        val result = next(type, SelectHistoryVideoResultActivity::class.java).get()
        // Front recordings of the last day: 90 and 30 minutes ago
        val picked = result.binding.recyclerView.row("开始时间：")
        // Both rows of the last day's front recordings are listed.
        assertEquals(2, result.binding.recyclerView.adapter!!.itemCount)
        val start = picked.findViewById<TextView>(R.id.tv_start_time).text.toString()
        picked.performClick()
        // Results go back in reverse start order: result to type, then type to select.
        returnResult(result, type)
        returnResult(type, select)
        // Device selection closes itself once the type screen returns.
        assertTrue(select.isFinishing)

        val time = tab.findViewById<TextView>(R.id.tv_time)
        // The picked file reaches the tab asynchronously, so its start label is polled.
        waitUntil { time.text == start }
        // This label is the file's length, not an end time: "10:00" is ten minutes in the m:ss
        // form used below an hour.
        assertEquals("10:00", tab.findViewById<TextView>(R.id.tv_end_time).text)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.c_video_container).visibility)
        // Playing: the label runs from the file's start by the player's position
        waitUntil { time.text != start }
        // Allows one to three seconds of playback, so slow runs still pass.
        assertTrue(time(time.text) - time(start) in 1000..3000)
        val play = tab.findViewById<View>(R.id.img_play)
        // isSelected marks playing; each tap flips it.
        assertTrue(play.isSelected)
        play.performClick()
        assertFalse(play.isSelected)
        play.performClick()
        assertTrue(play.isSelected)
        tab.findViewById<View>(R.id.img_screen_shot).performClick()
        // The screenshot is saved off the main thread; only the toast shows it is done.
        waitUntil { ShadowToast.getTextOfLatestToast() == "截图成功" }

        // Stopping asks for confirmation, and the tab clears only after confirm is tapped.
        tab.findViewById<View>(R.id.img_stop).performClick()
        (ShadowDialog.getLatestDialog() as MonitorAlertDialog).confirmButton.performClick()
        assertEquals(View.VISIBLE, noDevice.visibility)
        // A cleared tab reads "00:00:00", as setFile(null) gives in controllerShowsStartAndLength.
        assertEquals("00:00:00", time.text)

        // The history button lists the saved query again, the picked file marked
        tab.findViewById<View>(R.id.img_right).performClick()
        // With a saved query, the title button opens the result list, not device selection.
        val reopened = next(main, SelectHistoryVideoResultActivity::class.java).get()
        val row = reopened.binding.recyclerView.row(start)
        assertEquals(2, reopened.binding.recyclerView.adapter!!.itemCount)
        // The earlier picked file is marked by the bg_item_history background.
        assertEquals(R.drawable.bg_item_history, shadowOf(row.background).createdFromResId)
        reopened.binding.cTitleView.findViewById<View>(R.id.img_right).performClick()
        val another = next(reopened, SelectDeviceActivityNew::class.java).get()
        // The default of 4 proves that "size" was really set to 1.
        assertEquals(1, another.intent.getIntExtra("size", 4))
        // The tab has dropped its camera: its title button opens the selection again
        tab.findViewById<View>(R.id.img_right).performClick()
        next(main, SelectDeviceActivityNew::class.java)
    }

    @Test
    fun areaAndTypeGoIntoTheQuery() {
        platform.login()
        val type = openType("一号楼大门")
        val now = System.currentTimeMillis()
        assertEquals(formatHistoryDate(now), type.binding.tvEndTime.text)
        // The default range is the last 24 hours: 86400000 ms = 24 × 3600 × 1000.
        assertEquals(formatHistoryDate(now - 86400000), type.binding.tvStartTime.text)
        fun search(): Pair<FileRequest, Int> {
            type.binding.btnSearch.performClick()
            val result = next(type, SelectHistoryVideoResultActivity::class.java).get()
            result.binding.recyclerView.row("开始时间：")
            // Each search stores its query under KEY_HISTORY_REQUEST; the test checks that stored
            // copy.
            val saved = stringToObj(getMMKVString(KEY_HISTORY_REQUEST)!!, FileRequest::class.java)
            return saved to result.binding.recyclerView.adapter!!.itemCount
        }
        type.binding.rbStart.performClick()
        type.binding.rbWarn.performClick()
        val (front, frontFiles) = search()
        // The pairs are pinned as the screen stores them: front area with warn gives area 2, type
        // 2818, one file.
        assertEquals(2 to 2818, front.fileArea to front.fileType)
        assertEquals(1, frontFiles)
        type.binding.rbAll.performClick()
        type.binding.rbWarn.performClick()
        val (all, allFiles) = search()
        assertEquals(0 to 2819, all.fileArea to all.fileType)
        assertEquals(4, allFiles)
        type.binding.rbCenter.performClick()
        // Changing only the area keeps the warn type; centre area gives two files.
        assertEquals(1 to 2, search().let { it.first.fileArea to it.second })
    }

    @Test
    fun pickedTimesAndEmptyList() {
        platform.login()
        val type = openType("一号楼大门")
        fun pick(row: View, year: Int, month: Int, day: Int) {
            // Confirming the date opens the time dialog, which is posted, so the looper is idled
            // before it is looked up.
            row.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // Months count from 0, so (2020, 0, 1) is 1 January 2020.
                updateDate(year, month, day)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
                updateTime(8, 5)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(type.binding.llStart, 2020, 0, 1)
        pick(type.binding.llEnd, 2020, 0, 2)
        // Picked times are shown to the minute, without seconds.
        assertEquals("2020-01-01 08:05", type.binding.tvStartTime.text)
        fun searchNothing(): String? {
            type.binding.btnSearch.performClick()
            val result = next(type, SelectHistoryVideoResultActivity::class.java).get()
            waitUntil { result.binding.tvNoContent.visibility == View.VISIBLE }
            return ShadowToast.getTextOfLatestToast()
        }
        // The 2020 range holds no recordings: the list stays empty and a toast says why.
        assertEquals("没有符合条件的录像", searchNothing())
        // With the server stopped, the same search fails and shows the network message instead.
        platform.server.stop()
        assertEquals("网络异常, 请稍后重试", searchNothing())
    }

    @Test
    fun controllerShowsStartAndLength() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = VideoHistoryControllerView(activity)
        controller.setFile(VideoFile("s", 1, 1, "/f.mp4", 2817, "2024-03-05 10:00:00", "2024-03-05 11:02:05"))
        assertEquals("2024-03-05 10:00:00", controller.timeTextView.text)
        // End label = 11:02:05 − 10:00:00 = 1:02:05, in the h:mm:ss form used from one hour up.
        assertEquals("1:02:05", controller.endTimeTextView.text)
        assertEquals(time("2024-03-05 10:00:00"), controller.videoStartTime)
        controller.setFile(null)
        assertEquals("00:00:00", controller.timeTextView.text)
        assertEquals("00:00:00", controller.endTimeTextView.text)
        // A null file also resets the start used for position labels to 0.
        assertEquals(0L, controller.videoStartTime)
    }

    @Test
    fun streamErrorMessages() {
        platform.login()
        val device = camera("一号楼大门")
        val file = VideoFile(device.icmsSign!!, 1, 1, "/record/1.mp4", 2817, "2024-03-05 10:00:00", "2024-03-05 10:30:00")
        fun message(): String? {
            // A new view model each time, so an earlier response cannot end the wait.
            val vm = HistoryVideoViewModel()
            vm.getHistoryFileStreamPath(file, device, 1)
            waitUntil { vm.response.value != null }
            return vm.response.value!!.resultDesc
        }
        // A server that drops the connection: no media server answers
        ServerSocket(0).use { socket ->
            thread(isDaemon = true) { runCatching { while (true) socket.accept().close() } }
            // Connections to this port succeed, then close at once; the loop ends when use closes
            // the socket.
            putString(KEY_PORT, socket.localPort.toString())
            assertEquals("无在线媒体服务器", message())
        }
        // Nothing listens there any more
        assertEquals("网络异常,请稍后再试", message())
    }
}
