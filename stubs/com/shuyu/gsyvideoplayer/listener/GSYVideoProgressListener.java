// Stand-in for the video player library's GSYVideoProgressListener: called about once a second
// while playing. progress is a percentage of duration; times are in milliseconds.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
