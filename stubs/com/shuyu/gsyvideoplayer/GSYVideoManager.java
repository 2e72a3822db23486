// Stand-in for the video player library's GSYVideoManager: the shared player manager used by
// player views that do not bring their own. Draws no video.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    @Override
    protected IPlayerManager getPlayManager() {
        // Always Ijk here; the library asks its PlayerFactory, whose choice can be switched.
        return new IjkPlayerManager();
    }
}
