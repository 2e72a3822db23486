/*
 * Runs a live monitoring screen for several devices. One inflated layout supplies a video
 * container and a controller view. The view model provides the device list, and the controller's
 * callbacks are sent to favorite, delete, stream-switch, picture, record, fullscreen and PTZ
 * actions. While isRecordIng is set, the listed actions other than favorite, picture and record
 * first go through showStopRecordDialog, which stops recording on confirm and then runs the
 * action. A device pick returns through onActivityResult, which either asks the view model for
 * stream paths or fills the container directly; the monitorDevice observer then copies the list
 * into lastDeviceList and focuses the first device.
 */
package com.renraria.source.monitor.page.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseFragment
import com.renraria.source.monitor.databinding.FragmentRealTimeMonitorBinding
import com.renraria.source.monitor.event.StopEvent
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.page.MoreActivity
import com.renraria.source.monitor.page.SelectDeviceActivityNew
import com.renraria.source.monitor.page.VideoPlayActivity
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.SELECT_DEVICE_REQUEST_CODE
import com.renraria.source.monitor.utils.TYPE_PLAY_FULL
import com.renraria.source.monitor.utils.TYPE_PTZ
import com.renraria.source.monitor.utils.isNetConnected
import com.renraria.source.monitor.utils.opeFavoriteDevice
import com.renraria.source.monitor.viewmodel.RealTimeViewModel
import com.renraria.source.monitor.ui.VideoControllerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class RealTimeMonitorFragment : BaseFragment() {
    /**
     * Cached so onCreateView inflates only once; later calls reuse this view and binding, but
     * listeners and observers are attached again on every call.
     */
    private var rootView: View? = null
    private lateinit var videoBinding: FragmentRealTimeMonitorBinding
    val TAG = "RealTimeMonitorFragment"
    val viewModel: RealTimeViewModel by viewModels()
    /**
     * Devices currently shown. It is replaced by the monitorDevice observer, shrunk by deletions
     * and refilled by an offline selection. It is passed to the selection screen and saved in
     * onSaveInstanceState.
     */
    var lastDeviceList: MutableList<MonitorDevice> = mutableListOf()

    //当前是否正在执行录像操作
    var isRecordIng = false

    /**
     * Only the most recent dialog is kept; each show replaces it, and onDestroy dismisses just
     * that one.
     */
    private var dialog: MonitorAlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard matters because onCreateView can run again on the same instance while it is
        // still registered, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (rootView == null ){
            Log.e(TAG,"do RealTimeMonitorFragment onCreateView")
            videoBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_real_time_monitor,
                container,
                false
            )
            rootView = videoBinding.root
        }
        // The left and right title actions, the no-device click and the controller callbacks below
        // capture the fragment rather than copying lastDeviceList, so they see the list as it is
        // at click time.
        videoBinding.cTitleView.setOnRightClickListener {
            if (!isRecordIng) {
                activity?.let { SelectDeviceActivityNew.gotoSelectDeviceActivityNew(this, 4,lastDeviceList) }
            } else {
                showStopRecordDialog {
                    activity?.let {
                        SelectDeviceActivityNew.gotoSelectDeviceActivityNew(
                            this,
                            4,
                            lastDeviceList
                        )
                    }
                }

            }
        }
        videoBinding.cTitleView.setOnLeftClickListener {
            if (!isRecordIng) {
                activity?.let { startActivity(Intent(it, MoreActivity::class.java)) }
            } else {
                showStopRecordDialog {
                    activity?.let { startActivity(Intent(it, MoreActivity::class.java)) }
                }
            }
        }
        videoBinding.cVideoController.setOpeListener(object :
            VideoControllerView.VideoControllerViewOpeListener {
            override fun opeFavorite(
                focusDevice: MonitorDevice,
                isFavorite: Boolean
            ) {
                opeFavoriteDevice(focusDevice)
                // The flag from the controller only picks the message; opeFavoriteDevice is called
                // the same way for adding and removing.
                val msg = if (isFavorite) "收藏添加成功" else "收藏删除成功"
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
            }

            override fun opeDeleteClick(focusDevice: MonitorDevice) {
                if (!isRecordIng) {

                    showDeleteDialog(focusDevice)
                } else {
                    showStopRecordDialog {
                        showDeleteDialog(focusDevice)
                    }
                }
            }

            override fun opeSwitchStreamClick(focusDevice: MonitorDevice) {
                if (!isRecordIng) {
                    viewModel.updateStreamPath(focusDevice)
                } else {
                    showStopRecordDialog {
                        viewModel.updateStreamPath(focusDevice)
                    }
                }

            }

            override fun opeTakePictureClick() {
                videoBinding.cVideoContainer.takePicture()
            }

            override fun opeRecordVideoClick(isRecord: Boolean) {
                // The flag is set before the call so it reflects the request. A return value below
                // 1 counts as failure: the flag is reset, and the controller is told through
                // recordError.
                isRecordIng = isRecord

                if (videoBinding.cVideoContainer.recordVideo(isRecord) < 1) {
                    Toast.makeText(requireContext(), "播放异常,请稍等", Toast.LENGTH_SHORT)
                        .show()
                    isRecordIng = false
                    videoBinding.cVideoController.recordError()
                }

            }

            // Fullscreen and PTZ open the same activity and differ only in the type constant
            // passed.
            override fun opePlayFullClick(focusDevice: MonitorDevice) {
                if (!isRecordIng) {
                    VideoPlayActivity.startVideoPlayFullScreen(
                        requireContext(),
                        focusDevice,
                        TYPE_PLAY_FULL
                    )
                } else {
                    showStopRecordDialog {
                        VideoPlayActivity.startVideoPlayFullScreen(
                            requireContext(),
                            focusDevice,
                            TYPE_PLAY_FULL
                        )
                    }
                }
            }

            override fun opePtzClick(focusDevice: MonitorDevice) {
                if (!isRecordIng) {
                    VideoPlayActivity.startVideoPlayFullScreen(
                        requireContext(),
                        focusDevice,
                                TYPE_PTZ )
                } else {
                    showStopRecordDialog {
                        VideoPlayActivity.startVideoPlayFullScreen(
                            requireContext(),
                            focusDevice,
                                    TYPE_PTZ)
                    }
                }
            }

        })
        // Gives the container a reference to the controller before any observer calls initVideo.
        videoBinding.cVideoContainer.controllerView = videoBinding.cVideoController
        //点击无设备容器进入添加设备页面
        videoBinding.cVideoContainer.setNoDeviceClick {
            SelectDeviceActivityNew.gotoSelectDeviceActivityNew(
                this,
                4,
                lastDeviceList
            )
        }
        // Each emission replaces lastDeviceList as a whole and rebuilds the container. The
        // initVideo callback forwards later focus changes to the controller. Focus is then set
        // directly: with [A, B, C] it goes to A, and with an empty list it goes to null.
        viewModel.monitorDevice.observe(viewLifecycleOwner, Observer {
            Log.e(TAG,"get video path====${it.size}")
            lastDeviceList.clear()
            lastDeviceList.addAll(it)
            videoBinding.cVideoContainer.initVideo(it) { device, _ ->
                videoBinding.cVideoController.setFocusVideo(device)
            }

            if (it.isEmpty()) {
                videoBinding.cVideoController.setFocusVideo(null)

            } else {
                videoBinding.cVideoController.setFocusVideo(it[0])
            }

        })
        // Updates only the focused stream in the container, without rebuilding the device list.
        viewModel.focusDevice.observe(viewLifecycleOwner, Observer {
            videoBinding.cVideoContainer.updateFocusVideoStream(it)
        })
        return rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(stopEvent: StopEvent) {
        isRecordIng = false
    }

    /**
     * Only asks the view model to clear its devices; lastDeviceList and the container are left as
     * they are here.
     */
    fun onNewIntent() {
        viewModel.clearDevice()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //保存当前设备列表
        if (lastDeviceList.isNotEmpty()) {
            // Saved only when not empty. The cast works because mutableListOf builds an ArrayList,
            // which is Serializable. Nothing in this class reads "devices" back.
            outState.putSerializable("devices", lastDeviceList as Serializable)
        }
    }

    fun showDeleteDialog(focusDevice: MonitorDevice) {
        // Requires the fragment's context to be an Activity; the cast throws otherwise.
        dialog = MonitorAlertDialog(context as Activity)
        dialog?.showDialog("确定关闭实时监控？", View.OnClickListener {
            // On confirm, the device leaves both the list and the container, and focus moves to
            // the first remaining device. For example, deleting B from [A, B, C] leaves [A, C]
            // with focus on A; deleting the last device sets focus to null.
            lastDeviceList.remove(focusDevice)
            videoBinding.cVideoContainer.deleteFocusVideo(focusDevice)
            if (lastDeviceList.isNotEmpty()) {
                videoBinding.cVideoController.setFocusVideo(lastDeviceList[0])
            } else {
                videoBinding.cVideoController.setFocusVideo(null)
            }
        })
    }

    fun isRecording(): Boolean {
        return isRecordIng
    }

    /**
     * 正在录像时提示用户中断录像，确认后停止录像并执行 otherFun
     */
    fun showStopRecordDialog(otherFun: () -> Unit) {
        // Cancelling leaves recording running and skips otherFun.
        dialog = MonitorAlertDialog(context as Activity)
        dialog?.showDialog("当前正在进行录像操作，是否中断当前的操作？", View.OnClickListener {
            // Recording is stopped before otherFun runs, and the flag is cleared only afterwards,
            // so isRecordIng is still true while otherFun executes.
            videoBinding.cVideoController.stopRecord()
            otherFun()
            isRecordIng = false
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_DEVICE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // When the result is OK, both data and its extras must be present, and "data" must
            // hold a list of MonitorDevice; the unchecked cast and the !! operators throw
            // otherwise.
            val extras = data!!.extras!!
            val deviceList: List<MonitorDevice> =
                extras["data"] as List<MonitorDevice>
            if (isNetConnected(context)) {
                // When online with devices, only the view model is asked; lastDeviceList changes
                // later, when the observer receives the result.
                if (deviceList.isNotEmpty()) {
                    viewModel.getAllStreamPath(deviceList)
                } else {
                    // An empty pick clears the list and the container directly; the controller's
                    // focus is not reset in this branch.
                    lastDeviceList.clear()
                    videoBinding.cVideoContainer.initVideo(deviceList, null)
                }
            } else {
                // When offline, the container is filled with the selected devices without fetching
                // stream paths, and lastDeviceList follows the selection.
                lastDeviceList.clear()
                lastDeviceList.addAll(deviceList)
                videoBinding.cVideoContainer.initVideo(deviceList, null)
                Toast.makeText(requireContext(), "网络已经断开,请检查网络", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so events can still arrive while the view
        // is gone. Any exception is swallowed; if unregister throws, the dialog is not dismissed.
        try {
            EventBus.getDefault().unregister(this)
            dialog?.dismiss()
        } catch (e: Exception) {
        }

    }
}
