/*
 * Hilt application class that sets up MMKV storage and the GSY video player's IJK backend when the
 * process starts. initIjk builds one list of IJK options and installs it on the shared
 * GSYVideoManager after giving the manager the application context.
 */
package com.renraria.source.monitor.base

import android.app.Application
import com.renraria.source.monitor.utils.initMMKV
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import dagger.hilt.android.HiltAndroidApp
import tv.danmaku.ijk.media.player.IjkMediaPlayer

@HiltAndroidApp(Application::class)
class MonitorApplication : Hilt_MonitorApplication() {
    override fun onCreate() {
        super.onCreate()
        initMMKV(this)
        initIjk()
    }

    private fun initIjk() {
        GSYVideoManager.instance().initContext(applicationContext)
        val list = ArrayList<VideoOptionModel>()
        // Forces RTSP to run over TCP instead of UDP.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_delay", 0));
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5));
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek"));
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox-async", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100))
        // Together with analyzeduration below, a 4096-byte probe keeps stream probing short,
        // trading format detection for faster startup.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 4096))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1))
        // Disables player-side packet buffering, while framedrop below lets frames be dropped when
        // decoding falls behind.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 1500))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_read_error", 100))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1))
        // Disables audio decoding, so streams play video only.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "liveOptimize", 1))

        // Assigning replaces the manager's whole option list rather than adding to it.
        GSYVideoManager.instance().optionModelList = list
    }
}
