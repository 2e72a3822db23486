// Stand-in for the video player library's IPlayerManager: makes and holds one media player.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    /**
     * Creates the media player for url; it is prepared by the caller.
     */
    void initVideoPlayer(Context context, String url);

    IMediaPlayer getMediaPlayer();

    void release();
}
