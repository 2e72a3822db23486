/*
 * Shows the video files a monitor device recorded in a time range, and lets the user pick one.
 * onCreate either restores the last saved query (when started with "show_result") or builds a new
 * FileRequest from intent extras. Each query is saved back to MMKV before the view model fetches
 * it, and the observed response fills a RecyclerView. Tapping a row posts a FileSelectEvent
 * carrying the file, the device and fileArea, then closes the screen.
 */
package com.renraria.source.monitor.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivitySelectHistoryResultBinding
import com.renraria.source.monitor.event.FileSelectEvent
import com.renraria.source.monitor.net.FileRequest
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.VideoFile
import com.renraria.source.monitor.utils.KEY_HISTORY_REQUEST
import com.renraria.source.monitor.utils.KEY_TOKEN
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.objToJson
import com.renraria.source.monitor.utils.putString
import com.renraria.source.monitor.utils.stringToObj
import com.renraria.source.monitor.viewmodel.SelectHistoryFileViewModel
import org.greenrobot.eventbus.EventBus

class SelectHistoryVideoResultActivity : BaseActivity() {
    lateinit var binding: ActivitySelectHistoryResultBinding
    /**
     * The file passed in as "video". bindView compares each row against it with equals to choose
     * the highlight background.
     */
    private var lastVideoFile: VideoFile? = null

    lateinit var device: MonitorDevice
    /**
     * Stays null in show_result mode when nothing was saved; in that case no fetch is made at the
     * end of onCreate.
     */
    private var request: FileRequest? = null

    private lateinit var startTime :String
    private lateinit var endTime:String
    /**
     * These stay -1 until set from the restored request or from the intent; fileArea is sent along
     * with every FileSelectEvent.
     */
    private var fileType = -1
    private var fileArea = -1
    val viewModel by viewModels<SelectHistoryFileViewModel>()

    inner class MyAdapter(private val fileList: List<VideoFile>) :
        RecyclerView.Adapter<MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_history_file, parent, false)
            return MyViewHolder(view)
        }

        override fun getItemCount() = fileList.size

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val file = fileList[position]
            holder.bindView(file)
        }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(videoFile: VideoFile) {
            val tvStartTime = itemView.findViewById<TextView>(R.id.tv_start_time)
            tvStartTime.text = videoFile.startTime
            val tvEndTime = itemView.findViewById<TextView>(R.id.tv_end_time)
            tvEndTime.text = videoFile.endTime
            itemView.setOnClickListener {
                // Reports the choice through EventBus and also sets RESULT_OK, so the caller gets
                // both.
                EventBus.getDefault().post(FileSelectEvent(videoFile, device, fileArea))
                setResult(RESULT_OK)
                finish()
            }
            // Highlight the file that was selected last time
            if (lastVideoFile != null && lastVideoFile==videoFile) {
                itemView.setBackgroundResource(R.drawable.bg_item_history)
            }else{
                // Both branches set a background because holders are recycled, and a reused row
                // would otherwise keep an old highlight.
                itemView.setBackgroundResource(R.drawable.bg_item_parent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectHistoryResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the "device" extra is missing, so every launch must supply it.
        device = intent.getSerializableExtra("device") as MonitorDevice
        if (intent.getSerializableExtra("video")!=null){
            lastVideoFile = intent.getSerializableExtra("video") as VideoFile
        }
        // Only the presence of the extra is checked, so its value does not matter.
        if (intent.hasExtra("show_result")) {
            // Restore the last saved query
            getMMKVString(KEY_HISTORY_REQUEST)?.let {
                request = stringToObj(it, FileRequest::class.java)
                fileArea = request!!.fileArea
                startTime = request!!.startTime
                endTime = request!!.endTime
                fileType = request!!.fileType
            }
            binding.cTitleView.hideRightBtn(false)
            binding.cTitleView.setOnRightClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Posts an event with no file, no device and area 0, then opens device
                    // selection while this screen stays on the stack.
                    EventBus.getDefault().post(FileSelectEvent(null, null, 0))
                    val intent = Intent(this@SelectHistoryVideoResultActivity,SelectDeviceActivityNew::class.java)
                    intent.putExtra("size",1)
                    intent.putExtra("",1)
                    startActivity(intent)
                }
            })
        } else {
            binding.cTitleView.hideRightBtn(true)
            // Both "start" and "end" are required, and !! throws without them. fileType and
            // fileArea default to 0 here, not -1.
            startTime = intent.getStringExtra("start")!!
            endTime = intent.getStringExtra("end")!!
            fileType = intent.getIntExtra("fileType",0)
            fileArea = intent.getIntExtra("fileArea",0)
            // The stored token and device.icmsSign must be non-null, or construction throws.
            request = FileRequest(
                getMMKVString(KEY_TOKEN)!!,
                0,
                fileArea,
                device.icmsSign!!,
                device.icmsSubEquipmentID,
                device.subType,
                fileType,
                startTime,
                endTime
            )
        }
        binding.cTitleView.setTitle(device.subName)
        // The observer is registered before the fetch below, so the first response is handled.
        // Each response closes the loading dialog.
        viewModel.response.observe(this, Observer {
            dismissLoadingDialog()
            // A null or empty list shows the empty view and a toast with resultDesc, or a fixed
            // message when that is null.
            if (it.vodFileInfoList == null || it.vodFileInfoList.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.tvNoContent.visibility = View.VISIBLE
                Toast.makeText(this, it.resultDesc ?: "网络异常,请稍后重试", Toast.LENGTH_SHORT)
                    .show()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.tvNoContent.visibility = View.GONE
                binding.recyclerView.adapter = MyAdapter(it.vodFileInfoList)
            }
        })
        // Saving the query as JSON under KEY_HISTORY_REQUEST lets a later show_result launch
        // restore it and run it again.
        request?.let {
            putString(KEY_HISTORY_REQUEST, it.objToJson())
            showLoadingDialog("")
            viewModel.getVideoFile(it)
        }
    }

    companion object {
        /**
         * Opens the screen in show_result mode, so the last saved query is re-run. A null
         * videoFile means no row is highlighted.
         */
        fun gotoHistoryFileListActivity(context: Context, device: MonitorDevice,videoFile: VideoFile?) {
            val intent = Intent(context, SelectHistoryVideoResultActivity::class.java)
            intent.putExtra("show_result", true)
            intent.putExtra("device", device)
            intent.putExtra("video", videoFile)
            context.startActivity(intent)
        }
    }
}
