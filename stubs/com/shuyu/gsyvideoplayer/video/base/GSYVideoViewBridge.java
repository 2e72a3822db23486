// Stand-in for the video player library's GSYVideoViewBridge: what a player view asks of its
// player manager. startRecord/stopRecord are the recording calls the app makes on the manager.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    /**
     * Replaces any current media player with a new one for url and starts preparing it; the
     * listener hears onPrepared (already playing) or onError on the main thread.
     */
    void prepare(String url);

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    void releaseMediaPlayer();

    /**
     * Creates the file at path and keeps it open until stopRecord or release.
     */
    void startRecord(String path);

    void stopRecord();
}
