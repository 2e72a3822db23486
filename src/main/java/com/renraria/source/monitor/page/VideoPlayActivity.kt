/*
 * Plays one monitor device's stream full screen. It also offers two control views: playback
 * (screenshot, record, stream info) and pan-tilt buttons with a seekbar. The device comes from the
 * intent and its streamPath goes to cPlay. Recording state lives in isRecord, recordTime and the
 * image's selected state, and recordTimerRunnable advances it once a second on recordHandler. At
 * the configured length a notice dialog appears; if it is still showing ten seconds later,
 * recording stops. Pan-tilt presses and releases become ctrlType codes that sendCtrl passes with
 * the seekbar progress to the view model.
 */
package com.renraria.source.monitor.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivityVideoPlayBinding
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.FileUtils
import com.renraria.source.monitor.utils.KEY_RECORD_TIME
import com.renraria.source.monitor.utils.TYPE_PLAY_FULL
import com.renraria.source.monitor.utils.TYPE_PTZ
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.stringForTime
import com.renraria.source.monitor.viewmodel.VideoPlayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayActivity : BaseActivity(),View.OnTouchListener{
    private lateinit var binding: ActivityVideoPlayBinding

    /**
     * Set in onCreate from the "device" intent extra, so it must not be read before onCreate runs.
     */
    private lateinit var device: MonitorDevice

    /**
     * Holds whichever dialog was created last, either the record notice or the stop confirmation.
     * The record tick reads it to decide whether to stop recording automatically.
     */
    private var dialog: MonitorAlertDialog? = null
    //是否正在录像
    private var isRecord = false

    //已录像时长
    private var recordTime:Long = 0

    //日志tag
    private val TAG = "VideoPlayActivity"
    private val viewModel: VideoPlayViewModel by viewModels()

    // 1=播放控制  2=云台
    private var opeType = TYPE_PLAY_FULL

    //云台动作类型
    private var ctrlType = -1

    //录像设置的时长
    val recordSettingTime:Long by lazy{
        // The stored value is read as minutes and converted to milliseconds. For example, "5"
        // gives 300000 and no stored value gives 600000. A value toInt cannot parse throws. Lazy,
        // so the setting is read once per activity.
        val time = getMMKVString(KEY_RECORD_TIME)
        if(time == null) {
            10 * 60 * 1000L
        }else{
            time.toInt() * 60*1000L
        }
    }
    companion object{
        /**
         * 全屏播放
         */
        fun startVideoPlayFullScreen(context: Context, device: MonitorDevice, type:Int){
            // The extra keys "device" and "type" must match the ones read back in onCreate.
            context.startActivity(Intent(context,VideoPlayActivity::class.java).apply {
                putExtra("device",device)
                putExtra("type",type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //获取数据
        device = intent.getSerializableExtra("device") as MonitorDevice
        //设置title
        binding.tvTitle.text = device.subName
        //播放视频
        Log.e(TAG,"the play path === ${device.streamPath}")
        // Playback starts before the buttons are wired, so the record button checks
        // isInPlayingState rather than assuming the stream is up.
        binding.cPlay.play(device.streamPath,"")
        //设置控制按钮点击
        setBtnClick()
        //设置界面显示类型
        val type = intent.getIntExtra("type",TYPE_PLAY_FULL)
        // Any type other than TYPE_PLAY_FULL opens on the pan-tilt controls, but opeType is not
        // updated here and stays TYPE_PLAY_FULL. Back then finishes the activity instead of
        // switching views.
        if(type == TYPE_PLAY_FULL){
            switchPlayController(true)
            switchPtzController(false)
        }else {
            switchPlayController(false)
            switchPtzController(true)
        }

        // A null resultDesc or one without that network-error text shows nothing. Only a pan-tilt
        // reply containing it tells the user to check pan-tilt support.
        viewModel.ptzResponse.observe(this, Observer {
            if(it.resultDesc?.contains("网络异常") == true){
                Toast.makeText(this,"提示请确认设备是否支持云台",Toast.LENGTH_SHORT).show()
            }
        })

        // The progress arguments are unused. The callback is only a periodic hook for refreshing
        // the stream info text.
        binding.cPlay.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            val streamInfo = binding.cPlay.getStreamInfo()
            Log.e("TAG","the stream ====$streamInfo")
            binding.tvStreamState.text = streamInfo
        }
    }

    /**
     * 开始/停止录像
     */
    private fun toggleRecordVideo(record:Boolean){
        // isRecord is set before the recorder result is known; a failed start clears it again,
        // while a failed stop leaves it on the requested value.
        isRecord = record
        if (record){
            //开始录像
            if(binding.cPlay.recordVideo(true) > 0){
                binding.llRecord.visibility = View.VISIBLE
                // The tick is scheduled only when recordVideo returns a positive value. A tick
                // still pending from the last recording is dropped, so the count starts again at 0.
                recordHandler.removeCallbacks(recordTimerRunnable)
                recordTime = 0L
                recordHandler.postDelayed(recordTimerRunnable,1000)
            }else{
                isRecord = false
                binding.imgRecord.isSelected = false
                Toast.makeText(this,"播放异常,请稍等",Toast.LENGTH_SHORT).show()
            }
        }else{
            //停止录像
            if (binding.cPlay.recordVideo(false) > 0){
                binding.llRecord.visibility = View.GONE
                binding.imgRecord.isSelected = false
            }else{
                Toast.makeText(this,"播放异常,请稍等",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Created during construction on the main thread, so the posted ticks run on the main looper
     * and may touch views.
     */
    val recordHandler = Handler()
    /**
     * One shared instance is needed because removeCallbacks only removes posts of this same
     * object.
     */
    private val recordTimerRunnable: RecordTimerRunnable by lazy{ RecordTimerRunnable()}
    inner class RecordTimerRunnable : Runnable {
        /**
         * Runs once a second while isRecord holds. For a 10-minute setting, the 600th tick hits
         * 600000 and shows the notice. From 610000 on, each tick stops recording if that dialog is
         * still showing.
         */
        override fun run() {
            if(isRecord){
                recordTime += 1000
                //显示录像时间
                binding.tvRecordTime.text = stringForTime(recordTime)
                //显示录像空间剩余空间
                (FileUtils.getSdCardAvailableSize() + "/"+ FileUtils.getSdCardTotalSize() + "G")
                    .also { binding.tvAvaliableSize.text = it }
                // Posting again before the limit check keeps the one-second tick going. The tick
                // ends when a run finds isRecord false and resets recordTime to 0 for the next
                // recording, or when it is removed at the next start or at destroy.
                recordHandler.postDelayed(this, 1000)
                // Exact equality works because recordTime moves in 1000 ms steps and the setting
                // is whole minutes. The notice therefore appears once per recording.
                if(recordTime == recordSettingTime){
                    showRecordNoticeDialog()
                }else if(recordTime >= recordSettingTime + 10000){
                    //提示框10秒内未确认则自动停止录像
                    if(dialog != null && dialog!!.isShowing){
                        dialog?.dismiss()
                        binding.llRecord.visibility = View.GONE
                        // Unlike toggleRecordVideo, this stop ignores the recorder's return value
                        // and clears the state regardless.
                        binding.cPlay.recordVideo(false)
                        isRecord = false
                        binding.imgRecord.isSelected = false
                    }
                }
            }else{
                recordTime = 0L
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recording still running when the screen closes is stopped with its tick
        recordHandler.removeCallbacks(recordTimerRunnable)
        // The recorder is told to stop only if this screen still believes a recording is in
        // progress.
        if (isRecord) binding.cPlay.recordVideo(false)
    }

    //显示录像通知Dialog
    private fun showRecordNoticeDialog(){
        // The minutes shown use the same stored key as recordSettingTime, with the same default of
        // 10.
        dialog = MonitorAlertDialog(this)
        var time = getMMKVString(KEY_RECORD_TIME)
        if(time == null) time = "10"
        // The first callback is empty, so recording keeps going. The second ends it through
        // toggleRecordVideo(false).
        dialog?.showDialog("您已经录像${time}分钟, " +
                "如果继续请点击\"确认\", 否则10秒后将停止你的录像",{
        },{
            toggleRecordVideo(false)
        })
    }

    private fun showStopRecordDialog(onConfirmed:() -> Unit){
        // Only the confirming callback is given. If the user declines, recording continues and the
        // switch or exit does not happen.
        dialog = MonitorAlertDialog(this)
        // The recording is stopped before onConfirmed runs, so the switch or exit in onConfirmed
        // happens with the recorder already off.
        dialog?.showDialog("当前正在进行录像操作，是否中断当前的操作？",{
            toggleRecordVideo(false)
            onConfirmed()
        })
    }

    /**
     * 播放控制器
     */
    private fun switchPlayController(isVisible:Boolean){
        // Hides the stream info together with the playback controls, so it shows only in the
        // playback view.
        if(isVisible){
            binding.llController.visibility = View.VISIBLE
            binding.tvStreamState.visibility = View.VISIBLE
        }else{
            binding.llController.visibility = View.GONE
            binding.tvStreamState.visibility = View.GONE
        }
    }
    /**
     * 云台控制器
     */
    private fun switchPtzController(isVisible:Boolean){
        // The two focus buttons become INVISIBLE rather than VISIBLE. They keep their layout space
        // but stay hidden, while the zoom and direction buttons show.
        if(isVisible){
            binding.llProgress.visibility = View.VISIBLE
            binding.imgLeftTop.visibility = View.VISIBLE
            binding.imgNear.visibility = View.VISIBLE
            binding.imgUp.visibility = View.VISIBLE
            binding.imgDistant.visibility = View.VISIBLE
            binding.imgRightUp.visibility = View.VISIBLE
            binding.imgLeft.visibility = View.VISIBLE
            binding.imgRight.visibility = View.VISIBLE
            binding.imgLeftBottom.visibility = View.VISIBLE
            binding.imgNearFocus.visibility = View.INVISIBLE
            binding.imgDown.visibility = View.VISIBLE
            binding.imgDistantFocus.visibility = View.INVISIBLE
            binding.imgRightDown.visibility = View.VISIBLE
        }else{
            binding.llProgress.visibility = View.GONE
            binding.imgLeftTop.visibility = View.GONE
            binding.imgNear.visibility = View.GONE
            binding.imgUp.visibility = View.GONE
            binding.imgDistant.visibility = View.GONE
            binding.imgRightUp.visibility = View.GONE
            binding.imgLeft.visibility = View.GONE
            binding.imgRight.visibility = View.GONE
            binding.imgLeftBottom.visibility = View.GONE
            binding.imgNearFocus.visibility = View.GONE
            binding.imgDown.visibility = View.GONE
            binding.imgDistantFocus.visibility = View.GONE
            binding.imgRightDown.visibility = View.GONE
        }

    }

    /**
     * 设置各点击事件
     */
    private fun setBtnClick(){
        //截图
        binding.imgScreen.setOnClickListener{
            // Saving the bitmap runs on the IO dispatcher, and the success toast follows on Main
            // after the save returns.
            binding.cPlay.getShortcut(false) { bitmap ->
                try {
                    MainScope().launch(Dispatchers.Main){
                        withContext(Dispatchers.IO){
                            FileUtils.saveBitmap(bitmap)
                        }
                        Toast.makeText(this@VideoPlayActivity,"截图成功",Toast.LENGTH_SHORT).show()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //录像
        binding.imgRecord.setOnClickListener{
            // Recording is only toggled while the player reports it is playing; otherwise a toast
            // is shown and nothing changes.
            if(binding.cPlay.isInPlayingState){
                // The selected state is flipped before recording is toggled and drives which
                // branch runs. A failed start deselects it again; a failed stop leaves it
                // deselected while isRecord is false.
                binding.imgRecord.isSelected = !binding.imgRecord.isSelected
                if(binding.imgRecord.isSelected){
                    Toast.makeText(this,"开始录像",Toast.LENGTH_SHORT).show()
                    toggleRecordVideo(true)
                }else{
                    Toast.makeText(this,"结束录像",Toast.LENGTH_SHORT).show()
                    toggleRecordVideo(false)
                }
            }else{
                Toast.makeText(this,"播放异常,请稍等",Toast.LENGTH_SHORT).show()
            }
        }

        //切换至云台操作
        binding.imgController.setOnClickListener{
            // While recording, the switch waits for the user to confirm stopping in the dialog.
            if(isRecord){
                showStopRecordDialog {
                    switchPlayController(false)
                    switchPtzController(true)
                    opeType = TYPE_PTZ
                }
            }else{
                switchPlayController(false)
                switchPtzController(true)
                opeType = TYPE_PTZ
            }
        }
        //返回
        binding.llTitle.setOnClickListener{
            // Back closes the activity only from the playback view. From the pan-tilt view it
            // returns to the playback controls and sets opeType back to TYPE_PLAY_FULL.
            if(isRecord){
                showStopRecordDialog {
                    //切换界面
                    if(opeType == TYPE_PLAY_FULL){
                        finish()
                    }else{
                        switchPlayController(true)
                        switchPtzController(false)
                        opeType = TYPE_PLAY_FULL
                    }
                }
            }else{
                if(opeType == TYPE_PLAY_FULL){
                    finish()
                }else{
                    switchPlayController(true)
                    switchPtzController(false)
                    opeType = TYPE_PLAY_FULL
                }
            }
        }
        /**
         * seekbar事件
         */
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.e(TAG,"onProgressChanged  progress === ${seekBar?.progress}")
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Log.e(TAG,"onStartTrackingTouch  progress === ${seekBar?.progress}")
            }
            // Sends the last ctrlType with the new progress. Before any button press that is -1,
            // and after a release it is 9.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                //发送请求
                Log.e(TAG,"stop  progress === ${seekBar?.progress}")
                sendCtrl()
            }
        })
        // All twelve pan-tilt buttons share this activity's onTouch, which tells them apart by
        // view id.
        binding.imgLeftTop.setOnTouchListener(this)
        binding.imgNear.setOnTouchListener(this)
        binding.imgUp.setOnTouchListener(this)
        binding.imgDistant.setOnTouchListener(this)
        binding.imgRightUp.setOnTouchListener(this)
        binding.imgLeft.setOnTouchListener(this)
        binding.imgRight.setOnTouchListener(this)
        binding.imgLeftBottom.setOnTouchListener(this)
        binding.imgNearFocus.setOnTouchListener(this)
        binding.imgDown.setOnTouchListener(this)
        binding.imgDistantFocus.setOnTouchListener(this)
        binding.imgRightDown.setOnTouchListener(this)
    }

    private fun sendCtrl(){
        // Every pan-tilt request carries the device, the current seekbar progress and the current
        // ctrlType.
        viewModel.videoPtzController(device,binding.seekbar.progress,ctrlType)
    }

    /**
     * A press sends the button's code once and a release or cancel sends 9. For example, pressing
     * imgUp sends 2 and lifting sends 9. Returning true consumes the gesture so the later up event
     * is delivered here.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN){
            when(v.id){
                binding.imgLeftTop.id -> ctrlType = 1
                // imgNear and imgNearFocus both map to 15, and imgDistant and imgDistantFocus both
                // map to 16, so either button of a pair sends the same request.
                binding.imgNear.id -> ctrlType = 15
                binding.imgUp.id -> ctrlType = 2
                binding.imgDistant.id -> ctrlType = 16
                binding.imgRightUp.id -> ctrlType = 3
                binding.imgLeft.id -> ctrlType = 0
                binding.imgRight.id -> ctrlType = 4
                binding.imgLeftBottom.id -> ctrlType = 7
                binding.imgNearFocus.id -> ctrlType = 15
                binding.imgDown.id -> ctrlType = 6
                binding.imgDistantFocus.id -> ctrlType = 16
                binding.imgRightDown.id -> ctrlType = 5
            }
            sendCtrl()
        }else if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
            // Cancel is treated like a release, so a gesture taken over by the system still sends
            // the release code.
            ctrlType = 9
            sendCtrl()
        }
        return true
    }
}
