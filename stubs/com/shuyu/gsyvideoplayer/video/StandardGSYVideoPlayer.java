// Stand-in for the video player library's StandardGSYVideoPlayer: the start button, the cover
// and the once-a-second progress over the GSYVideoView state machine. Draws no video, has no
// touch gestures, so the gesture dialogs are hooks that nothing opens here.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public abstract class StandardGSYVideoPlayer extends GSYVideoView
        implements View.OnClickListener, View.OnTouchListener {
    private static final int PROGRESS_INTERVAL_MS = 1000;

    // Found in the subclass's layout by the ids "start", "thumb" and "surface_container";
    // null when the layout has none.
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mTextureViewContainer;

    private final Handler mProgressHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            int position = (int) getGSYVideoManager().getCurrentPosition();
            int duration = getDuration();
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            setProgressAndTime(progress, 0, position, duration, false);
            mProgressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        findViews();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    private void findViews() {
        mStartButton = findViewByName("start");
        View thumb = findViewByName("thumb");
        mThumbImageViewLayout = thumb instanceof ViewGroup ? (ViewGroup) thumb : null;
        mTextureViewContainer = findViewByName("surface_container");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
    }

    private View findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /**
     * Sets the state; the start button hides while preparing, and the progress runs while
     * playing.
     */
    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mStartButton != null) {
            mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        }
        mProgressHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            mProgressHandler.postDelayed(mProgressTask, PROGRESS_INTERVAL_MS);
        }
    }

    /**
     * Passes the progress to the progress listener.
     */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime,
                                      int totalTime, boolean forceChange) {
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Puts the cover view into the layout's "thumb" container.
     */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Nothing to switch off: the stand-in never warns about mobile data.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    protected void showWifiDialog() {
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void showBrightnessDialog(float percent) {
    }
}
