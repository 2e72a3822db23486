// Stand-in for the video player library's IjkMediaPlayer: draws no video and decodes nothing.
// "Preparing" only checks that the source can be reached (a TCP connection to the URL's host and
// port, or an existing local file); once started, the position follows the clock.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private boolean released;
    private boolean playing;
    // Position reached at the last pause or seek, and the clock time playback last (re)started.
    private long positionMs;
    private long startedAtMs;

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean reached = canReach(source);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A player released meanwhile reports nothing.
                        if (released) {
                            return;
                        }
                        if (reached) {
                            if (onPreparedListener != null) {
                                onPreparedListener.onPrepared(IjkMediaPlayer.this);
                            }
                        } else if (onErrorListener != null) {
                            onErrorListener.onError(IjkMediaPlayer.this,
                                    MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                        }
                    }
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    /**
     * True when a local file (plain path or file://) exists, or when a TCP connection to the
     * URL's host and port succeeds; without a port the scheme's default is used.
     */
    private static boolean canReach(String source) {
        if (source == null || source.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            String path = scheme == null ? source : uri.getPath();
            return path != null && new File(path).exists();
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        int port = uri.getPort();
        if (port < 0) {
            port = defaultPort(scheme);
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private static int defaultPort(String scheme) {
        switch (scheme.toLowerCase()) {
            case "rtsp":
                return 554;
            case "rtmp":
                return 1935;
            case "https":
                return 443;
            default:
                return 80;
        }
    }

    @Override
    public void start() {
        if (!playing) {
            playing = true;
            startedAtMs = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void seekTo(long msec) {
        positionMs = msec;
        startedAtMs = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentPosition() {
        return playing ? positionMs + SystemClock.uptimeMillis() - startedAtMs : positionMs;
    }

    /**
     * 0: nothing is decoded, so the length of the source is not known.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * 0: no frame is ever drawn.
     */
    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    /**
     * 0: no frame is ever decoded.
     */
    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    /**
     * 0: no stream data is read, so nothing is cached.
     */
    public long getVideoCachedBytes() {
        return 0L;
    }
}
