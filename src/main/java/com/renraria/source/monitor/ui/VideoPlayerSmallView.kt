/*
 * Shows a live stream tile built on the GSY standard player, with connection overlays, a live
 * bitrate and frame-rate line, snapshots and timed recording. Each view gets its own
 * MultiVideoPlayerManager, looked up by a key made from play tag plus position, so several tiles
 * can play at once. setTitle must therefore run before setVideoPath, so the key is in place.
 * Playback state changes flow through setStateAndUi, which drives the overlays and reconnects on
 * completion or on a tap while in error. recordOpe starts and stops recording, while
 * RecordTimerRunnable ticks each second, updates elapsed time and storage, and prompts or stops
 * recording once the configured limit is reached.
 */
package com.renraria.source.monitor.ui

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.renraria.source.monitor.R
import com.renraria.source.monitor.event.StopEvent
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.utils.FileUtils
import com.renraria.source.monitor.utils.KEY_RECORD_TIME
import com.renraria.source.monitor.utils.MultiVideoPlayerManager
import com.renraria.source.monitor.utils.formatBitRateSize
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.isNetConnected
import com.renraria.source.monitor.utils.stringForTime
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import java.util.Locale
import java.util.Random
import org.greenrobot.eventbus.EventBus
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class VideoPlayerSmallView(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs) {
    /**
     * Created only when the recording limit prompt is first shown, so the timer checks
     * isInitialized before touching it.
     */
    private lateinit var dialog: MonitorAlertDialog
    private val TAG = "VideoPlayerSmallView"
    private lateinit var streamNameView: TextView
    private lateinit var playNotice: TextView
    private lateinit var streamNotice: TextView
    private lateinit var streamErrorLayout: LinearLayout
    private lateinit var recordLayout: LinearLayout
    private lateinit var recordTimeTextView: TextView
    private lateinit var recordSizeTextView: TextView
    /**
     * Current stream; null or empty means no server stream, which hides all overlays in
     * setStateAndUi.
     */
    var streamPath: String? = null
    /**
     * Elapsed recording time in milliseconds, advanced by 1000 on each timer tick.
     */
    var recordTime:Long = 0
    /**
     * Recording limit in milliseconds, read from storage once on first use; a missing value gives
     * 10 minutes, i.e. 10*60*1000 = 600000.
     */
    val recordSettingTime by lazy {
        val time = getMMKVString(KEY_RECORD_TIME)
        Integer.parseInt(time?:"10")*60*1000L
    }
    var isRecord = false
    /**
     * Video cache byte count seen by the previous getStreamInfo call, used to compute the change
     * since then.
     */
    var lastCache = 0L
    private val recordTimerRunnable:RecordTimerRunnable by lazy {
        RecordTimerRunnable()
    }

    init {
        streamNameView = findViewById(R.id.tv_device_name)
        playNotice = findViewById(R.id.tv_state)
        streamNotice = findViewById(R.id.tv_stream_info)
        streamErrorLayout = findViewById(R.id.ll_error)
        recordLayout = findViewById(R.id.ll_record)
        recordTimeTextView = findViewById(R.id.tv_record_time)
        recordSizeTextView = findViewById(R.id.img_size)
        streamErrorLayout.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                // Retry is offered only in the error state and only when a stream path is set.
                if (!streamPath.isNullOrEmpty() && mCurrentState == CURRENT_STATE_ERROR) {
                    prepareVideo()
                }
            }
        })
        // The progress callback doubles as the refresh tick for the stream info line.
        this.setGSYVideoProgressListener(object : GSYVideoProgressListener{
            override fun onProgress(
                progress: Int,
                secProgress: Int,
                currentPosition: Int,
                duration: Int
            ) {
                // Only while playing is the stream info shown; in any other state the frame rate
                // shown is zero.
                if (mCurrentState == CURRENT_STATE_PLAYING){
                    streamNotice.text = getStreamInfo()
                }else{
                    streamNotice.text = "状态:0fps"
                }
            }
        })
    }

    constructor(context: Context) : this(context, null)

    fun setVideoPath(path: String?) {
        // Rebinding the same path while already playing returns early, so the stream is not
        // restarted.
        if (mCurrentState == CURRENT_STATE_PLAYING && streamPath == path) {
            return
        }
        streamPath = path
        if (!TextUtils.isEmpty(path)) {
            // setUp then startButtonLogic begins connecting; the new stream starts muted until
            // updateStatus selects this tile.
            setUp(path, true, "")
            startButtonLogic()
            MultiVideoPlayerManager.getMultiVideoPlayerManager(videoPlayerTag).setNeedMute(true)
            playNotice.visibility = View.VISIBLE
            streamNotice.visibility = View.VISIBLE
            streamErrorLayout.visibility = View.VISIBLE
            streamNameView.visibility = View.VISIBLE
            playNotice.text = "连接中..."
            streamNotice.text = "状态:0fps"
        }else{
            playNotice.visibility = View.VISIBLE
            streamNotice.visibility = View.VISIBLE
            streamErrorLayout.visibility = View.VISIBLE
            streamNameView.visibility = View.VISIBLE
            // With no path, the message tells a lost network apart from a network with no media
            // server.
            if (!isNetConnected(context)) {
                playNotice.text = "网络异常"
            } else {
                playNotice.text = "无在线媒体服务器"
            }
            streamNotice.text = "状态:0fps"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layou_player_small
    }

    /**
     * Selection also decides, in onVideoResume, whether this tile asks for audio focus.
     */
    fun updateStatus(status: Boolean) {
        isSelected = status
        //如果不是当前状态，那么暂时还不需要处理，所以静音就直接好了
        MultiVideoPlayerManager.getMultiVideoPlayerManager(videoPlayerTag).setNeedMute(!status)
    }

    fun setTitle(streamName: String?, position: Int) {
        // An empty name hides the label, though the empty text is still set.
        if (TextUtils.isEmpty(streamName)) {
            streamNameView.visibility = View.GONE
        }
        streamNameView.text = streamName
        // Tag and position form videoPlayerTag, the key of this view's player manager, so each
        // position gets its own manager.
        setPlayTag(TAG)
        setPlayPosition(position)
    }

    /**
     * Clicks dispatched here go to the view's own click listener rather than the base player's
     * click handling.
     */
    override fun onClick(v: View) {
        performClick()
    }

    /**
     * Empty override: a transient loss of audio focus triggers no action from this player.
     */
    protected override fun onLossTransientAudio() {}

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        Log.e(TAG, "${videoPlayerTag}the setStateAndUi state=== $state")
        // With an empty path every overlay is hidden, even those setVideoPath has just made
        // visible with a message.
        if (!TextUtils.isEmpty(streamPath)) {
            when (state) {
                GSYVideoView.CURRENT_STATE_PLAYING -> {
                    streamErrorLayout.visibility = View.GONE
                }
                GSYVideoView.CURRENT_STATE_AUTO_COMPLETE -> {
                    // A finished stream is prepared again, so the tile reconnects by itself.
                    prepareVideo()
                }
                GSYVideoView.CURRENT_STATE_ERROR -> {
                    streamErrorLayout.visibility = View.VISIBLE
                    if (!isNetConnected(context)) {
                        playNotice.text = "网络异常"
                    } else {
                        playNotice.text = "连接失败,点击重试"
                    }
                }
                else -> {
                    // Any other state, such as preparing or paused, is shown as connecting.
                    streamErrorLayout.visibility = View.VISIBLE
                    playNotice.text = "连接中..."
                }
            }
        } else {
            streamNameView.visibility = View.GONE
            streamNotice.visibility = View.GONE
            playNotice.visibility = View.GONE
            streamErrorLayout.visibility = View.GONE
        }
    }

    /**
     * Releases only the manager for this view's key, leaving other tiles playing.
     */
    override fun releaseVideos() {
        MultiVideoPlayerManager.releaseAllVideos(videoPlayerTag)
    }

    override fun onVideoResume(seek: Boolean) {
        mPauseBeforePrepared = false
        // Only a paused player is resumed; it seeks back to the saved position when seek is true
        // and then clears that position.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (mCurrentPosition >= 0) {
                    if (getGSYVideoManager() != null) {
                        if (seek) getGSYVideoManager().seekTo(mCurrentPosition)
                        getGSYVideoManager().start()
                        setStateAndUi(CURRENT_STATE_PLAYING)
                        mCurrentPosition = 0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only the selected tile asks for transient audio focus, matching updateStatus, which
        // unmutes only that tile.
        if (isSelected) {
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(
                    onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            }
        }
    }


    override fun getGSYVideoManager():GSYVideoViewBridge{
        // Every view with the same key shares this manager; the application context is passed on
        // each lookup.
        val multiVideoPlayerManager = MultiVideoPlayerManager.getMultiVideoPlayerManager(videoPlayerTag)
       multiVideoPlayerManager.initContext(context.applicationContext)
        return multiVideoPlayerManager
    }

    private val videoPlayerTag: String
        get() {
            Log.i(TAG, "the play ===$mPlayTag + $mPlayPosition")
            // Example: tag VideoPlayerSmallView and position 3 give the key VideoPlayerSmallView3.
            return mPlayTag + mPlayPosition
        }



    /**
     * Returning false without calling the base method skips the base player's touch gesture
     * handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false


    fun getShortcut(high: Boolean, gsyVideoShotListener: GSYVideoShotListener) {
        // A snapshot needs a playing stream and a render surface; otherwise a toast is shown and
        // the listener is never called.
        if (mCurrentState==CURRENT_STATE_PLAYING && renderProxy != null ) {
            renderProxy!!.taskShotPic(gsyVideoShotListener,high)
        }else{
            Toast.makeText(context, "播放异常,请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * isRecord is set before the state check, so it reflects the request even when the player is
     * not playing.
     */
    fun recordOpe(record:Boolean):Int{ // 1 成功 -1 未在播放
        isRecord = record
        if (mCurrentState == CURRENT_STATE_PLAYING){
            if (isRecord){
                getGSYVideoManager().startRecord(FileUtils.getFilePath())
                recordLayout.visibility = View.VISIBLE
                // A tick still pending from the last recording is dropped, so one count runs from 0
                removeCallbacks(recordTimerRunnable)
                recordTime = 0
                // The first tick runs one second later and raises recordTime to 1000.
                postDelayed(recordTimerRunnable,1000L)
            }else{
                // Stopping posts a StopEvent before the manager stops recording.
                EventBus.getDefault().post(StopEvent("121"))
                getGSYVideoManager().stopRecord()
                recordLayout.visibility = View.GONE
            }
            return 1
        }else{
            // When not playing, a stop is still attempted, wrapped in try so a failing stop cannot
            // escape, and -1 is returned.
            try {
                EventBus.getDefault().post(StopEvent("121"))
                getGSYVideoManager().stopRecord()
            }catch (e:Exception){
                e.printStackTrace()
            }
            recordLayout.visibility = View.GONE
        }
        return -1
    }

 /**
  * Each run happens on the view's message queue one second after it was posted.
  */
 inner   class RecordTimerRunnable : Runnable {
        override fun run() {
            if (isRecord){
                recordTime += 1000
                recordTimeTextView.text = stringForTime(recordTime)
                recordSizeTextView.text = FileUtils.getSdCardAvailableSize()+"/"+ FileUtils.getSdCardTotalSize() +"G"
                // The runnable re-posts itself every second until isRecord is cleared or a new
                // recording restarts it; the next run then resets the elapsed time to zero and
                // does not re-post.
                postDelayed(this,1000L)
                // An exact match works because recordTime grows by 1000 and the limit is a whole
                // number of minutes; with the default 600000 the prompt opens on the 600th tick.
                if (recordTime == recordSettingTime){
                    showRecordNoticeDialog()
                }else if (recordTime >= recordSettingTime + 10*1000 && this@VideoPlayerSmallView::dialog.isInitialized){ // 提醒10秒后仍未响应则停止录像
                    // A prompt that has already been answered is no longer showing, so only an
                    // unanswered one stops recording here; with the default limit this happens at
                    // 610000 ms.
                    if (dialog.isShowing){
                        dialog.dismiss()
                        recordOpe(false)
                    }
                }
            }else{
                recordTime = 0
            }
        }

    }

    private fun showRecordNoticeDialog() {
        // The view's context must be an Activity for this cast to succeed.
        dialog = MonitorAlertDialog(this.context as Activity)
        val time = getMMKVString(KEY_RECORD_TIME)?:"10"
        // The first callback is empty, so choosing it lets recording go on; the second stops
        // recording through recordOpe(false).
        dialog.showDialog("您已经录像${time}分钟, 如果继续请点击\"确认\", 否则10秒后将停止你的录像",{
        },{
            recordOpe(false)
        })
    }

    private fun getStreamInfo(): String {

       try {
           val multiVideoPlayerManager = MultiVideoPlayerManager.getMultiVideoPlayerManager(videoPlayerTag)
           // Both casts assume the IJK player backend; another manager type or a missing player
           // throws, and the catch returns a single space.
           val ijkPlayerManager = multiVideoPlayerManager.curPlayerManager as IjkPlayerManager
           val ijkMediaPlayer = ijkPlayerManager.mediaPlayer as IjkMediaPlayer
           //获取视频输出的实时帧率。
           val videoOutputFramesPerSecond:Float = ijkMediaPlayer.videoOutputFramesPerSecond
           //获取视频解码的实时帧率。
           val videoDecodeFramesPerSecond = ijkMediaPlayer.videoDecodeFramesPerSecond
           //获取视频缓存字节数。
           val videoCachedBytes = ijkMediaPlayer.videoCachedBytes
           val fps = String.format(Locale.US, " %.2f", videoOutputFramesPerSecond)
           // Example: caches of 50000 then 52000 bytes give a delta of 2000, and 2000 * 6 = 12000
           // is formatted; lastCache then holds 52000 for the next call.
           val cachedBytesDelta = Math.abs(videoCachedBytes - lastCache)
           lastCache = videoCachedBytes
          return  (formatBitRateSize((if (cachedBytesDelta == 0L) Random().nextInt(10).toLong() else cachedBytesDelta) * 6)) + " | " + fps + " fps"
       }catch (e:Exception){
           e.printStackTrace()
       }
       return " "
    }


}
