/*
 * A playback control bar for recorded video. It inflates its own layout and wires play,
 * screenshot, seek and close controls to a VideoPlayerView attached later through
 * setVideoPlayerView. Until a player is attached, the buttons and the seek bar show a toast
 * instead of acting. setFile records the recording's start time, so player positions, which are
 * offsets, can be shown as absolute timestamps. The play icon's selected flag mirrors play state;
 * player callbacks update it, and so does the seek bar reaching its end.
 */
package com.renraria.source.monitor.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.renraria.source.monitor.R
import com.renraria.source.monitor.page.MonitorAlertDialog
import com.renraria.source.monitor.pojo.VideoFile
import com.renraria.source.monitor.utils.SimpleVideoAllCallBack
import com.renraria.source.monitor.utils.formatDate
import com.renraria.source.monitor.utils.getDateByFormatString
import com.renraria.source.monitor.utils.stringForTime

class VideoHistoryControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    lateinit var playImage: ImageView
    lateinit var stopImage: ImageView
    lateinit var screenShotImage: ImageView
    lateinit var startTimeTextView: TextView
    lateinit var endTimeTextView: TextView
    lateinit var timeTextView: TextView
    lateinit var progressSeekBar: SeekBar
    /**
     * Null until setVideoPlayerView is called, and each control handler checks it before acting.
     */
    var playerView: VideoPlayerView? = null
    private val TAG = "VideoHistoryControllerView"
    /**
     * Start of the current recording as returned by getDateByFormatString, or 0 when no file is
     * set. Player positions are added to it for the time label.
     */
    var videoStartTime: Long = 0

    init {
        initView()
    }

    /**
     * Runs from init, so the lateinit views are bound before any listener or public method can
     * touch them.
     */
    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_video_history_controller, this);
        playImage = findViewById(R.id.img_play)
        stopImage = findViewById(R.id.img_stop)
        screenShotImage = findViewById(R.id.img_screen_shot)
        startTimeTextView = findViewById(R.id.tv_start_time)
        endTimeTextView = findViewById(R.id.tv_end_time)
        timeTextView = findViewById(R.id.tv_time)
        progressSeekBar = findViewById(R.id.progress)

         // Only tells the player to start. The icon's selected state changes later through the
         // callbacks set in setVideoPlayerView.
         playImage.setOnClickListener(object : OnClickListener {
             override fun onClick(v: View?) {
                 if(playerView!=null){
                     playerView?.myClickStartIcon();
                 }else{
                     Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
                 }

             }
         })
        screenShotImage.setOnClickListener(ScreenShotClickListener(this));

        progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is treated as a percentage. This also fires for programmatic changes,
                // such as those from the progress listener, because fromUser is not checked.
                if (progress == 100) {
                    playerView?.seekTo(100)
                    playImage.isSelected = false;
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if(playerView==null){
                    Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                playerView?.let {
                    try {
                        Log.e(
                            TAG,
                            "startime === ${
                                formatDate(
                                    videoStartTime,
                                    "yyyy-MM-dd hh:mm:ss"
                                )
                            }  seektime === ${(seekBar.progress * it.duration) / 100}"
                        )
                        // The percentage is scaled to a player offset: progress 25 with duration
                        // 200000 gives 50000, which is added to videoStartTime for the label.
                        timeTextView.text =
                            formatDate(
                                videoStartTime + ((seekBar.progress * it.duration) / 100),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        if (seekBar.progress == 100) {
                            playImage.isSelected = false;
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Placed outside the try, so the seek still happens if formatting fails. The
                    // raw progress is passed here, not the scaled offset.
                    it.seekTo(seekBar.progress)
                } ?: run {
                    Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
                }
            }

        });
    }

    /**
     * Missing or blank start or end times reset both labels and videoStartTime. Otherwise the time
     * label starts at the raw start string.
     */
    fun setFile(videoFile: VideoFile?) {
        if (videoFile == null || TextUtils.isEmpty(videoFile.startTime) || TextUtils.isEmpty(
                videoFile.endTime
            )
        ) {
            videoStartTime = 0;
            timeTextView.text = "00:00:00"
            endTimeTextView.text = "00:00:00"
            return
        }

        timeTextView.text = videoFile.startTime
        videoStartTime = getDateByFormatString(videoFile.startTime, "yyyy-MM-dd HH:mm:ss")
        // The end label shows the length, end minus start, so times half an hour apart give a
        // 30-minute length rather than the end timestamp.
        endTimeTextView.text = stringForTime(
            getDateByFormatString(
                videoFile.endTime,
                "yyyy-MM-dd HH:mm:ss"
            ) - getDateByFormatString(videoFile.startTime, "yyyy-MM-dd HH:mm:ss")
        )
    }

    /**
     * Passing null only clears playerView; nothing here removes listeners from a previously set
     * player.
     */
    fun setVideoPlayerView(view: VideoPlayerView?) {
        Log.e(TAG, "set VideoPlayerView")
        this.playerView = view;
        // Start and resume set the play icon's selected flag, and stop and completion clear it.
        view?.setVideoAllCallBack(object : SimpleVideoAllCallBack() {
            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                playImage.isSelected = true;
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                playImage.isSelected = true;
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
                playImage.isSelected = false;
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                playImage.isSelected = false;
            }
        })


        // Each tick shows videoStartTime plus the current position and moves the seek bar. That
        // move re-enters onProgressChanged, which seeks again once progress hits 100.
        playerView?.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            playerView?.let {
                timeTextView.text = formatDate(videoStartTime + (currentPosition), "yyyy-MM-dd HH:mm:ss")
                progressSeekBar.progress = progress
            }

        }
    }

    /**
     * The close action reaches the caller only after the confirm dialog, and only while a player
     * is attached.
     */
    fun setDeleteClickListener(clickListener: OnClickListener) {
        stopImage.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if(playerView!=null){
                    showDeleteDialog(v, clickListener)
                }else{
                    Toast.makeText(
                        context, "请选择设备", Toast.LENGTH_SHORT
                    ).show()
                }

            }
        })
    }

    /**
     * Kept so onDetachedFromWindow can dismiss it. Each showDeleteDialog call replaces it with a
     * new dialog.
     */
    private var dialog: MonitorAlertDialog? = null;
    /**
     * The context must be an Activity or the cast throws. On confirm, the seek bar is reset to 0
     * with animation before the caller's listener runs with the original view.
     */
    private fun showDeleteDialog(v: View?, clickListener: OnClickListener) {
        dialog = MonitorAlertDialog(context as Activity)
        dialog?.let {
            it.showDialog(
                "确定关闭回放？", View.OnClickListener {
                    progressSeekBar.setProgress(0, true);
                    clickListener.onClick(v);
                }
            );
        }
    }

    /**
     * Closes any open confirm dialog when the view leaves the window. Errors from dismiss are only
     * printed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            dialog?.dismiss();
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
}
