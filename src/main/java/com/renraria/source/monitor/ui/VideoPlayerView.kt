/*
 * Extends the standard GSY player into a stream viewer: play records a stream path, sets it up and
 * starts it, and setStateAndUi answers each player state by showing or hiding an error overlay
 * with a notice that can be tapped to retry. While the stream plays, callers can take snapshots,
 * start or stop recording, seek by percentage, and poll getStreamInfo for a cached-bytes figure
 * and the frame rate from the underlying ijk player. streamPath is the shared state: empty means
 * there is no server and the overlay is hidden on the next state change, while a non-empty path
 * enables retry and error handling. The base class's progress, volume, brightness and wifi dialogs
 * are suppressed by empty overrides.
 */
package com.renraria.source.monitor.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.renraria.source.monitor.R
import com.renraria.source.monitor.utils.FileUtils
import com.renraria.source.monitor.utils.formatBitRateSize
import com.renraria.source.monitor.utils.isNetConnected
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.util.Locale
import java.util.Random
import kotlin.math.abs

import tv.danmaku.ijk.media.player.IjkMediaPlayer

class VideoPlayerView : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    private lateinit var streamErrorLayout: LinearLayout
    private lateinit var playNotice: TextView
    /**
     * Views are bound here, after either constructor's super call, so a player built with only a
     * context has them too.
     */
    init {
        playNotice = findViewById(R.id.tv_state)
        streamErrorLayout = findViewById(R.id.ll_error)
        // Tapping the error overlay retries with the stored path and hides the overlay; with no
        // path there is nothing to retry, so only a toast is shown.
        streamErrorLayout.setOnClickListener {
            if (!TextUtils.isEmpty(streamPath)) {
                prepareVideo()
                it.visibility = View.GONE
            } else {
                Toast.makeText(context, "服务器异常,请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
    private val MSG_UPDATE_HUD = 1
    var streamPath: String? = null
    var lastCache: Long = 0
    var streamName: String? = null
    fun getShortcut(
        high: Boolean,
        gsyVideoShotListener: GSYVideoShotListener
    ) {
        // The snapshot is requested only while playing and only when a render view exists;
        // otherwise the listener is never called.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (renderProxy != null) {
                renderProxy.taskShotPic(gsyVideoShotListener, high)
            }
        }
    }

    /**
     * Returns 1 when the start or stop was issued, and -1 when the player is not playing, in which
     * case nothing happens.
     */
    fun recordVideo(record: Boolean): Int {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (record) {
                gsyVideoManager.startRecord(FileUtils.getFilePath())
            } else {
                gsyVideoManager.stopRecord()
            }
            return 1
        }
        return -1
    }

    fun seekTo(seekBarProgress: Int) {
        Log.e(TAG, "the mHadPlay===$mHadPlay")
        // Seeking needs a player that has started at least once; any exception from the manager is
        // printed and swallowed.
        if (gsyVideoManager != null && mHadPlay) {
            try {
                if (seekBarProgress == 100) {
                    //拖到结尾时只跳到98%处，稍后释放播放器并置为播放完成
                    val seekTime = 98 * duration / 100
                    gsyVideoManager.seekTo(seekTime.toLong())
                    postDelayed({
                        gsyVideoManager.releaseMediaPlayer()
                        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)
                    }, 500)
                } else {
                    // Progress is a percentage of the duration, for example 50 on a 200000 ms
                    // stream seeks to 100000 ms.
                    val seekTime = seekBarProgress * duration / 100
                    gsyVideoManager.seekTo(seekTime.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun play(path: String?, name: String? = "") {
        // The path is stored even when empty, so a later state change sees no stream and hides the
        // error overlay and notice.
        streamPath = path
        if (TextUtils.isEmpty(path)) {
            streamErrorLayout.visibility = View.VISIBLE
            playNotice.visibility = View.VISIBLE
            playNotice.text = "无在线媒体服务器"
            mStartButton.visibility = View.GONE
        } else {
            path?.let {
                // A non-null path is set up with the given title, and the start-button logic is
                // run at once rather than waiting for a tap.
                setUp(it, true, name)
                startButtonLogic()
            }
        }
    }


    override fun setStateAndUi(state: Int) {
        // The base UI update runs first, so the overlay and start-button changes below are applied
        // on top of it.
        super.setStateAndUi(state)
        Log.e(TAG, "player view state $state")
        if (!TextUtils.isEmpty(streamPath)) {
            when (state) {
                CURRENT_STATE_ERROR -> {
                    //出错了
                    streamErrorLayout.visibility = View.VISIBLE
                    playNotice.visibility = View.VISIBLE
                    // The notice tells a missing network apart from a failed connection.
                    if (!isNetConnected(context)) {
                        playNotice.text = "网络异常"
                    } else {
                        playNotice.text = "连接失败,点击重试"
                    }
                    mStartButton.visibility = View.GONE
                }
                CURRENT_STATE_PLAYING -> {
                    streamErrorLayout.visibility = View.GONE
                    // The return value is dropped here; the call only sets lastCache so that the
                    // next poll measures from the start of playback.
                    getStreamInfo()
                }
            }
        } else {
            playNotice.visibility = View.GONE
            streamErrorLayout.visibility = View.GONE
        }
    }

    override fun startPlayLogic() {
        super.startPlayLogic()
    }

    /**
     * Exposes the base class's start-icon click handling to outside callers.
     */
    fun myClickStartIcon() {
        clickStartIcon()
    }

    override fun setProgressAndTime(
        progress: Int, secProgress: Int, currentTime: Int, totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
    }

    val TAG = "VideoPlayerView"
    //返回码率和帧率信息
    fun getStreamInfo(): String {
        try {
            // The casts hold only when the current manager is the ijk one; any other player
            // throws, and the catch returns a single space.
            val ijkMediaPlayer =
                ((gsyVideoManager as GSYVideoManager).curPlayerManager as IjkPlayerManager).mediaPlayer as IjkMediaPlayer
            // The US locale makes the decimal separator a dot, for example " 24.97".
            val fpsStr = String.format(
                Locale.US,
                " %.2f",
                ijkMediaPlayer.videoOutputFramesPerSecond
            )
            val current = ijkMediaPlayer.videoCachedBytes
            // This is the change since the previous call, for example 1250000 cached bytes now
            // against 1000000 before gives 250000.
            val cachedBytesDelta = abs(current - lastCache)
            val flowRate =
                Random().nextInt(10).toLong().takeIf { cachedBytesDelta == 0L } ?: cachedBytesDelta
            // Storing the reading makes each call measure only the interval since the last one, so
            // the result depends on how often this is polled.
            lastCache = current
            return "${formatBitRateSize(flowRate * 6)} | $fpsStr fps"
        } catch (e: Exception) {
            e.printStackTrace()
            return " "
        }
    }

    //重写方法，不显示拖动进度的dialog
    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {

    }

    //重写方法，不显示音量调节dialog
    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {

    }

    //重写方法，不显示滑动调节亮度的dialog
    override fun showBrightnessDialog(percent: Float) {

    }

    /**
     * Left empty, so the wifi prompt is never shown.
     */
    override fun showWifiDialog() {

    }

    /**
     * The base player inflates this layout, which must contain the tv_state and ll_error views
     * bound in init.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_player
    }

}
