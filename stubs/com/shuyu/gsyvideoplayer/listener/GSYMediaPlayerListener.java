// Stand-in for the video player library's GSYMediaPlayerListener: what a player manager tells the
// player view that currently uses it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    /**
     * The view's playback ends: another view took the manager, or the manager is released.
     */
    void onCompletion();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
