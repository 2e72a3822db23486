/*
 * Plays one recorded video chosen on another screen. A FileSelectEvent, delivered on the main
 * thread, stores the device and file and asks the view model for a stream path. The view model's
 * response and videoFile LiveData then start the player and bind the controller to it. The title's
 * right button opens device selection while no device is held, and the history file list once one
 * is. Event bus registration runs from onAttach to onDestroy, so it spans every view this fragment
 * creates.
 */
package com.renraria.source.monitor.page.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseFragment
import com.renraria.source.monitor.databinding.FragmentHistoryBinding
import com.renraria.source.monitor.event.FileSelectEvent
import com.renraria.source.monitor.page.MoreActivity
import com.renraria.source.monitor.page.SelectDeviceActivityNew
import com.renraria.source.monitor.page.SelectHistoryVideoResultActivity
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.VideoFile
import com.renraria.source.monitor.viewmodel.HistoryVideoViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryVideoFragment : BaseFragment() {
    /**
     * Bound only in the first onCreateView and reused afterwards, because later calls find
     * rootView already set.
     */
    private lateinit var historyBinding: FragmentHistoryBinding
    private var rootView: View? = null
    /**
     * viewModels() scopes this to the fragment, so response and videoFile outlive recreation of
     * the view.
     */
    private val viewModel: HistoryVideoViewModel by viewModels()
    /**
     * Null means no device is chosen, which shows the empty panel and makes the right title button
     * open device selection.
     */
    private var device: MonitorDevice? = null
    /**
     * Kept so that the history list can open with the file now playing.
     */
    private var currentVideoFile: VideoFile? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A repeated onCreateView returns the same root, but the listeners and observers below are
        // attached again to the same widgets.
        if (rootView == null) {
            historyBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_history, container, false
            )
            rootView = historyBinding.root
        }

        historyBinding.cTitleView.setOnRightClickListener {
            // requireActivity throws once the fragment is detached, so clicks are ignored then.
            if (activity != null) {
                if (device == null) {
                    SelectDeviceActivityNew.gotoSelectDeviceActivityNew(this@HistoryVideoFragment, 1,null)
                } else {
                    SelectHistoryVideoResultActivity.gotoHistoryFileListActivity(
                        requireActivity(),
                        device!!, currentVideoFile
                    )
                }
            }
        }
        historyBinding.cTitleView.setOnLeftClickListener {
            if (activity != null) {
                MoreActivity.startMoreActivity(requireActivity())
            }
        }
        // Deleting the shown clip returns the screen to the empty panel and unbinds the
        // controller. device stays set, so the right button still opens the history list.
        historyBinding.cVideoController.setDeleteClickListener{
            historyBinding.rlNoDevice.visibility = View.VISIBLE
            historyBinding.cVideoContainer.visibility = View.GONE
            historyBinding.cVideoController.setFile(null)
            historyBinding.cVideoController.setVideoPlayerView(null)
        }
        historyBinding.rlNoDevice.setOnClickListener{
            if (activity != null) {
                SelectDeviceActivityNew.gotoSelectDeviceActivityNew(this@HistoryVideoFragment, 1,null)
            }
        }
        // An empty URL means no stream is available. The server's resultDesc is shown, or the
        // fixed error text if that is empty too; any other URL is played with the device's
        // subName.
        viewModel.response.observe(viewLifecycleOwner) { response ->
            if (TextUtils.isEmpty(response.URL)) {
                val description = response.resultDesc
                val msg = if (TextUtils.isEmpty(description)) {
                    "服务器异常,请稍后再试"
                } else {
                    description
                }
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            } else {
                historyBinding.cVideoContainer.play(response.URL, device?.subName)
            }
        }
        // Each new file rebinds the controller and hands it the player container, so its controls
        // act on the current clip.
        viewModel.videoFile.observe(viewLifecycleOwner) { file ->
            historyBinding.cVideoController.setFile(file)
            historyBinding.cVideoController.setVideoPlayerView(historyBinding.cVideoContainer)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FileSelectEvent) {
        // When the device is non-null, the event is expected to carry a file as well, which is
        // forced with !!. fileArea is passed on unchanged to the stream request.
        device = event.device
        if (device != null) {
            historyBinding.cTitleView.updateRightIcon(R.drawable.history)
            historyBinding.rlNoDevice.visibility = View.GONE
            historyBinding.cVideoContainer.visibility = View.VISIBLE
            currentVideoFile = event.file
            // updateFile feeds the videoFile observer, and getHistoryFileStreamPath feeds the
            // response observer.
            viewModel.updateFile(event.file!!)
            viewModel.getHistoryFileStreamPath(event.file!!, event.device!!, event.fileArea)
        } else {
            historyBinding.cTitleView.updateRightIcon(R.drawable.search)
            historyBinding.rlNoDevice.visibility = View.VISIBLE
            historyBinding.cVideoContainer.visibility = View.GONE
            historyBinding.cVideoController.setFile(null)
            historyBinding.cVideoController.setVideoPlayerView(null)
        }
    }
    /**
     * Reuses the reset branch by posting nothing, just calling onMessageEvent with a null device
     * and file.
     */
    fun onNewIntent(){
        onMessageEvent(FileSelectEvent(null,null))
    }
    override fun onPause() {
        super.onPause()
        // The pause and resume steps are forwarded to the player container; onResume passes true.
        historyBinding.cVideoContainer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        historyBinding.cVideoContainer.onVideoResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onAttach.
        EventBus.getDefault().unregister(this)
    }
}
