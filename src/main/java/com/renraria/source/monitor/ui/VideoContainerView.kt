/*
 * Shows monitor devices as a two-column grid of VideoPlayerSmallView tiles, or a no-device panel
 * when the list is empty, and tracks which tile has focus. initVideo must run first. It fills
 * mDeviceList and builds the adapter over its own copy of the list, and deleteFocusVideo removes a
 * device from both lists. Focus lives in lastFocusIndex and videoFocusPlayerView: binding the
 * focused position sets the view, and a tap moves focus and reports the device through the
 * listener given to initVideo. Screenshots and recording act only on the focused tile, and tapping
 * away from a recording tile first asks for confirmation in a dialog.
 */
package com.renraria.source.monitor.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renraria.source.monitor.R
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.FileUtils
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Adapter position of the focused tile; each bind compares its position against this to set
     * the highlight.
     */
    private var lastFocusIndex = 0
    /**
     * Tile last bound at lastFocusIndex or tapped into focus, or null before that; screenshot,
     * recording and the recording check on tap all go through it.
     */
    private var videoFocusPlayerView: VideoPlayerSmallView? = null
    private val recyclerView: RecyclerView
    private val noContentView: RelativeLayout
    /**
     * Assigned only when initVideo gets a non-empty list; deleteFocusVideo reaches it only after
     * finding the device in mDeviceList.
     */
    private lateinit var adapter: VideoPlayerAdapter
    private var focusChangeListener: ((focusDevice: MonitorDevice, videoPlayerSmallView: VideoPlayerSmallView) -> Unit)? = null
    /**
     * Set by the owner; confirming the stop-record dialog calls its stopRecord.
     */
    var controllerView: VideoControllerView? = null
    private val TAG = "VideoContainerView"

    /**
     * 这里需要同步删除设备的时候进行更新，去掉空白
     */
    private val mDeviceList: MutableList<MonitorDevice> = ArrayList()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_player_container, this)
        recyclerView = findViewById(R.id.recycler_view)
        noContentView = findViewById(R.id.rl_no_device)
    }

    /**
     * Replaces the whole list: a new grid manager and adapter are created, so tiles are rebuilt
     * rather than updated in place.
     */
    fun initVideo(datas: List<MonitorDevice>,focusDeviceChangeListener: ((focusDevice: MonitorDevice, videoPlayerSmallView: VideoPlayerSmallView) -> Unit)?) {
        mDeviceList.clear()
        mDeviceList.addAll(datas)
        // A new list starts with its first tile focused, as the controller does
        lastFocusIndex = 0
        focusChangeListener = focusDeviceChangeListener
        // An empty list hides the grid and leaves any earlier adapter attached behind it.
        if (datas.isEmpty()) {
            noContentView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noContentView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            val gridLayoutManager = GridLayoutManager(context, 2)
            // With exactly one device its tile spans both columns; otherwise each tile takes one.
            gridLayoutManager.spanSizeLookup = MySpanSizeLookup()
            recyclerView.layoutManager = gridLayoutManager
            val deviceList = arrayListOf<MonitorDevice>()
            // The adapter gets a separate ArrayList, so removing from one list does not remove
            // from the other, though both hold the same device objects.
            deviceList.addAll(datas)
            adapter = VideoPlayerAdapter(deviceList)
            recyclerView.adapter = adapter
        }
    }

    /**
     * 无设备时点击空白区域的回调
     */
    fun setNoDeviceClick(noContentClick: () -> Unit) {
        noContentView.setOnClickListener {
            noContentClick.invoke()
        }
    }

    /**
     * Matches by equals. The device leaves the adapter first, which moves focus back to position
     * 0, then leaves mDeviceList, whose emptiness decides whether the no-device panel returns. An
     * unknown device only shows a toast.
     */
    fun deleteFocusVideo(focusDevice: MonitorDevice) {
        val deleteIndex = mDeviceList.indexOf(focusDevice)
        if (deleteIndex > -1) {
            adapter.deleteItem(focusDevice)
            mDeviceList.remove(focusDevice)
            if (mDeviceList.isEmpty()) {
                noContentView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        } else {
            Toast.makeText(context, "删除失败，请重新选择", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pushes a changed stream into the adapter's copy and rebinds the focused position, so its
     * tile receives the new path through setVideoPath.
     */
    fun updateFocusVideoStream(device: MonitorDevice) {
        adapter.updateItem(device, lastFocusIndex)
    }

    /**
     * 截图
     */
    fun takePicture() {
        // Does nothing when no tile is focused.
        videoFocusPlayerView?.run {
            getShortcut(
                false,
                object : GSYVideoShotListener {
                    override fun getBitmap(bitmap: Bitmap?) {
                        try {
                            // The bitmap, possibly null, is written on the IO dispatcher, and the
                            // toast is shown on Main only after that write returns.
                            MainScope().launch(Dispatchers.Main) {
                                withContext(context = Dispatchers.IO, block = {
                                    FileUtils.saveBitmap(bitmap)
                                })
                                Toast.makeText(
                                    this@run.context,
                                    "截图成功",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * 录像
     * isRecord true开始录像 false结束录像
     * @return -1 当前未选中有效画面，其他见[VideoPlayerSmallView.recordOpe]
     */
    fun recordVideo(isRecord: Boolean): Int {
        // With no focused tile this returns -1 without touching any recorder.
        return videoFocusPlayerView?.recordOpe(isRecord) ?: -1
    }


    /**
     * 正在录像
     */
    private var dialog: MonitorAlertDialog? = null
    /**
     * Requires the view's context to be an Activity. The dialog is kept so onDetachedFromWindow
     * can dismiss it; confirming stops recording through controllerView before running
     * onConfirmed.
     */
    fun showStopRecordDialog(onConfirmed: () -> Unit) {
        (context as Activity).run {
            dialog = MonitorAlertDialog(this)
            dialog?.showDialog("当前正在进行录像操作，是否中断当前的操作？", object : View.OnClickListener {
                override fun onClick(v: View) {
                    controllerView?.stopRecord()
                    onConfirmed.invoke()
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Closes a dialog that is still open when the view leaves the window; any exception
            // from dismiss is only printed.
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    inner class MySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Example: one device gives span 2, a full-width tile; two or more give span 1 each,
            // two tiles per row. Reads mDeviceList, not the adapter's list.
            return if (position == 0 && mDeviceList.size == 1) {
                2
            } else {
                1
            }
        }
    }

    inner class VideoPlayerAdapter(var datas: MutableList<MonitorDevice>) :
        RecyclerView.Adapter<VideoViewHolder>() {
        fun deleteItem(device: MonitorDevice) {
            // After a removal, focus jumps to position 0 and that row is rebound, so it shows the
            // highlight and becomes videoFocusPlayerView again; with no rows left, nothing is
            // rebound.
            val removedIndex = datas.indexOf(device)
            if (removedIndex > -1){
                datas.remove(device)
                lastFocusIndex = 0 // 选中的变回第0个
                notifyItemRemoved(removedIndex)
                if (datas.isNotEmpty())notifyItemChanged(lastFocusIndex)  //更新焦点
            }
        }

        /**
         * Copies the stream fields onto every entry equal to device, then rebinds only index,
         * which the caller passes as the focused position.
         */
        fun updateItem(device: MonitorDevice,index: Int) {
            datas.forEach {
                if (it == device) {
                    it.streamPath = device.streamPath //更新数据
                    it.streamType = device.streamType
                }
            }
            notifyItemChanged(index)  //更新焦点
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            // Each holder wraps a new VideoPlayerSmallView; the adapter has a single view type.
            return VideoViewHolder(VideoPlayerSmallView(parent.context))
        }

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            holder.bindView(datas[position], position)
        }

        override fun getItemCount(): Int {
            return datas.size
        }

    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * currentIndex is the position at bind time and drives the highlight and the focus check.
         */
        fun bindView(device: MonitorDevice, currentIndex: Int) {
            itemView.run {
                this as VideoPlayerSmallView
                setTitle(device.subName, currentIndex)
                setVideoPath(device.streamPath)
                updateStatus(lastFocusIndex == currentIndex)
                Log.e(TAG, "bindView lastIndex ==" + lastFocusIndex + ", currentIndex===" + currentIndex)
                // Binding the focused position is what sets videoFocusPlayerView, including after
                // deleteItem rebinds position 0.
                if (lastFocusIndex == currentIndex) {
                    //此时之前选中playerView的选择状态
                    videoFocusPlayerView = this
                }
                // The position is read at click time, since items after a removed one move up
                // without being rebound.
                this.setOnClickListener {
                    //如果点击房前的项目相当于点击无效
                    if (lastFocusIndex != bindingAdapterPosition) {
                        // Tapping another tile while the focused one records defers the switch;
                        // the focus change runs only in the dialog's confirm callback.
                        if (videoFocusPlayerView != null && videoFocusPlayerView!!.isRecord) {
                            //此时正在进行录像，是否退出
                            showStopRecordDialog {
                                videoFocusPlayerView?.updateStatus(false)
                                // bindingAdapterPosition is read when the user confirms, not when
                                // the dialog opened, and it here is the tapped tile view.
                                lastFocusIndex = bindingAdapterPosition
                                //此时之前选中playerView的选择状态
                                videoFocusPlayerView = it as VideoPlayerSmallView
                                videoFocusPlayerView?.updateStatus(true)
                                //切换视频
                                focusChangeListener?.invoke(device, videoFocusPlayerView!!)
                            }
                        } else {
                            //内部此时没在进行录像操作（在控制器点击的录像,在外层无法拿到，此时无法计数拦截）
                            Log.e(
                                TAG,
                                "the setOnClickListener lastFocusIndex" + lastFocusIndex + "=======currentIndex" + currentIndex
                            )
                            // Unhighlights the old tile, moves focus to the tapped one and reports
                            // the device captured at bind time to the listener.
                            videoFocusPlayerView?.updateStatus(false)
                            lastFocusIndex = bindingAdapterPosition
                            //此时之前选中playerView的选择状态
                            videoFocusPlayerView = it as VideoPlayerSmallView
                            videoFocusPlayerView?.updateStatus(true)
                            //切换视频
                            focusChangeListener?.invoke(device, videoFocusPlayerView!!)

                        }
                    }
                }
            }

        }
    }
}
