// Stand-in for the video player library's GSYVideoBaseManager: runs one media player for the
// player view that is its listener, and writes recordings. Draws no video.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener {
    private static final String TAG = "GSYVideoBaseManager";
    // An MP4 file-type box with no media after it: what a recording holds, as nothing is decoded.
    private static final byte[] RECORD_HEADER = {
            0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    protected Context context;
    protected IPlayerManager playerManager;
    protected GSYMediaPlayerListener listener;
    protected List<VideoOptionModel> optionModelList = new ArrayList<>();
    protected boolean needMute;
    private FileOutputStream recordStream;

    protected abstract IPlayerManager getPlayManager();

    /**
     * Nothing to set up: the media player is made on each prepare.
     */
    protected void init() {
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    /**
     * Kept for the caller; the stand-in decodes nothing, so no option is applied.
     */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * Kept only: the stand-in plays no sound.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public IPlayerManager getCurPlayerManager() {
        return playerManager;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepare(String url) {
        // Prepares on the caller's thread here; the library prepares on its own handler thread.
        releaseMediaPlayer();
        playerManager = getPlayManager();
        playerManager.initVideoPlayer(context, url);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.getMediaPlayer().start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.getMediaPlayer().pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.getMediaPlayer().seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getMediaPlayer().getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getMediaPlayer().getDuration() : 0;
    }

    @Override
    public void releaseMediaPlayer() {
        stopRecord();
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void startRecord(String path) {
        stopRecord();
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            recordStream = new FileOutputStream(file);
            recordStream.write(RECORD_HEADER);
            recordStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "startRecord " + path, e);
        }
    }

    @Override
    public void stopRecord() {
        if (recordStream != null) {
            try {
                recordStream.close();
            } catch (IOException e) {
                Log.e(TAG, "stopRecord", e);
            }
            recordStream = null;
        }
    }
}
