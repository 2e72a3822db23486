/*
 * Keeps one video player manager per string key in a static map, so several ijkplayer-backed
 * streams can play side by side with separate state. getMultiVideoPlayerManager creates and
 * registers a manager the first time a key is seen; each new manager gets the same fixed option
 * list in its constructor. The static helpers look managers up by key and forward pause, resume or
 * completion to each one's listener, or release its player. clearAllVideo releases every
 * registered manager and then empties the map, while removeManager only drops one entry.
 */
package com.renraria.source.monitor.utils;

import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MultiVideoPlayerManager extends GSYVideoBaseManager {


    public static String TAG = "GSYVideoManager";

    /**
     * A new IjkPlayerManager is returned on each call; the constructor's options use
     * IjkMediaPlayer categories, which fit this engine.
     */
    @Override
    protected IPlayerManager getPlayManager() {
        return new IjkPlayerManager();
    }

    /**
     * Maps each key to its manager; entries stay until removeManager or clearAllVideo removes
     * them.
     */
    private static Map<String, MultiVideoPlayerManager> sMap = new HashMap<>();

    public MultiVideoPlayerManager() {
        init();

        // Each option is a category, name and value triple for ijkplayer, and the whole list goes
        // to the base class through setOptionModelList.
        List<VideoOptionModel> optionModelList = new ArrayList<>(20);
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_delay", 0));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect",5));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek"));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox-async", 1));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 4096));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration",1500));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_read_error",100));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0));
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1));  // 无限读
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an",1));// 禁用音频
        optionModelList.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "liveOptimize",1));
        setOptionModelList(optionModelList);
    }


    /**
     * Hands out the live map, not a copy; the lock covers only this call, not later use of the
     * map.
     */
    public static synchronized Map<String, MultiVideoPlayerManager> instance() {
        return sMap;
    }

    /**
     * A null or empty key throws IllegalStateException, and an unknown key gets a new manager that
     * is stored before it is returned, so the result is never null.
     */
    public static synchronized MultiVideoPlayerManager getMultiVideoPlayerManager(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("key not be empty");
        }
        MultiVideoPlayerManager videoPlayerManager = sMap.get(key);
        if (videoPlayerManager == null) {
            videoPlayerManager = new MultiVideoPlayerManager();
            sMap.put(key, videoPlayerManager);
        }
        return videoPlayerManager;
    }

    /**
     * 释放所有视频
     */
    public static void releaseAllVideos(String key) {
        // Each step looks the manager up again by key, and a key not yet registered gets a new
        // manager created only to be released.
        if (getMultiVideoPlayerManager(key).listener() != null) {
            getMultiVideoPlayerManager(key).listener().onCompletion();
        }
        getMultiVideoPlayerManager(key).releaseMediaPlayer();
    }

    /**
     * 暂停播放
     */
    public void onPause(String key) {
        // Acts on the manager registered under the key, not on this instance, so it only matters
        // which key is passed.
        if (getMultiVideoPlayerManager(key).listener() != null) {
            getMultiVideoPlayerManager(key).listener().onVideoPause();
        }
    }

    /**
     * 恢复暂停状态
     */
    public void onResume(String key) {
        if (getMultiVideoPlayerManager(key).listener() != null) {
            getMultiVideoPlayerManager(key).listener().onVideoResume();
        }
    }

    public void onResume(String key, boolean seek) {
        if (getMultiVideoPlayerManager(key).listener() != null) {
            getMultiVideoPlayerManager(key).listener().onVideoResume(seek);
        }
    }

    /**
     * Each manager is paused using its own key, which resolves back to that same manager.
     */
    public static void onPauseAll() {
        if(sMap.size() > 0) {
            for (Map.Entry<String, MultiVideoPlayerManager> entry : sMap.entrySet()) {
                entry.getValue().onPause(entry.getKey());
            }
        }
    }

    public static void onResumeAll() {
        if(sMap.size() > 0) {
            for (Map.Entry<String, MultiVideoPlayerManager> entry : sMap.entrySet()) {
                entry.getValue().onResume(entry.getKey());
            }
        }
    }

    public static void onResumeAll(boolean seek) {
        if(sMap.size() > 0) {
            for (Map.Entry<String, MultiVideoPlayerManager> entry : sMap.entrySet()) {
                entry.getValue().onResume(entry.getKey(), seek);
            }
        }
    }

    public static void clearAllVideo() {
        if(sMap.size() > 0) {
            for (Map.Entry<String, MultiVideoPlayerManager> entry : sMap.entrySet()) {
                // Every key here is already registered, so releaseAllVideos adds no entries to the
                // map while it is iterated.
                releaseAllVideos(entry.getKey());
            }
        }
        // The map is emptied only after each player has been released.
        sMap.clear();
    }

    /**
     * Drops the entry without releasing its player or notifying its listener.
     */
    public static void removeManager(String key) {
        sMap.remove(key);
    }
}
