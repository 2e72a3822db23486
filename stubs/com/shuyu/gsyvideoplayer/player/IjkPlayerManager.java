// Stand-in for the video player library's IjkPlayerManager: holds the stand-in IjkMediaPlayer,
// which draws no video.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager implements IPlayerManager {
    private IjkMediaPlayer mediaPlayer;

    @Override
    public void initVideoPlayer(Context context, String url) {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setDataSource(url);
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
