/*
 * Drives one ExoPlayer for a jzvd video view. prepare() drops any earlier player, then builds a
 * new one on a main-looper handler, points it at the data source's current url, follows the
 * looping flag and attaches the saved surface texture. Player.Listener callbacks are forwarded to
 * jzvd through handler, so jzvd learns of state, errors, size and the first frame on the main
 * thread. The texture callbacks keep one SurfaceTexture in SAVED_SURFACE: the first texture
 * triggers prepare(), and later ones are replaced with the saved texture.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import app.listener.TabSelectOrBufferTask;
import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JiaoZi player engine on ExoPlayer: plays the player's current url and reports preparing,
 * buffering, playing, completion, video size and errors back to jzvd on the main thread.
 */
public class VideoMediaInterface extends JZMediaInterface implements Player.Listener {

    /**
     * Null until prepare's posted block runs, and null again after release(). start, pause,
     * isPlaying, setVolume, setSpeed and setSurface use it without a check, so they need a player
     * that has already been built.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /** Re-posted while buffering until the buffer is full. */
    public Runnable updateRunnable;

    public VideoMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void prepare() {
        Context context = jzvd.getContext();
        // Releasing first means a repeat prepare() queues the old player and HandlerThread for
        // teardown before the fields are replaced.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        // Both handlers use the main looper, not the new thread's. The block below, the player's
        // creation and every forwarded callback therefore run on the main thread. The
        // HandlerThread is only started here and quit in release().
        mMediaHandler = new Handler(context.getMainLooper());
        handler = new Handler(context.getMainLooper());
        mMediaHandler.post(() -> {
            simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
            simpleExoPlayer.addListener(this);
            simpleExoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            // The url is read when the posted block runs, not when prepare() is called.
            simpleExoPlayer.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
            simpleExoPlayer.prepare();
            simpleExoPlayer.setPlayWhenReady(true);
            // A fresh progress runnable for each prepare. It is assigned here but not posted; once
            // run, it re-posts itself while buffering is under 100%.
            updateRunnable = new VideoPlayerProgressHolder();
            // Without a saved texture, the player starts with no video surface until setSurface is
            // called.
            if (SAVED_SURFACE != null) {
                simpleExoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
            }
        });
    }

    @Override
    public void pause() {
        simpleExoPlayer.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready flag, so it is true right after start() even while the
        // player is still preparing or buffering.
        return simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        // Seeks made before the player exists or after release() are dropped, and
        // jzvd.seekToInAdvance is left as it was.
        if (simpleExoPlayer == null) {
            return;
        }
        simpleExoPlayer.seekTo(time);
        jzvd.seekToInAdvance = time;
    }

    @Override
    public void release() {
        // Does nothing until a player has been built, so a release() before prepare's block has
        // run leaves nothing to tear down.
        if (mMediaHandler != null && mMediaHandlerThread != null && simpleExoPlayer != null) {
            // The player and thread are copied to locals so the posted task tears down these
            // instances, even after the field is nulled below or prepare() installs new ones.
            HandlerThread thread = mMediaHandlerThread;
            SimpleExoPlayer player = simpleExoPlayer;
            // Clearing the saved texture makes the next onSurfaceTextureAvailable store its
            // texture and call prepare() again.
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.release();
                thread.quit();
            });
            simpleExoPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Both position and duration return 0 while no player exists.
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer takes a single volume, so only leftVolume is applied and rightVolume is not
        // read.
        simpleExoPlayer.setVolume(leftVolume);
    }

    @Override
    public void setSpeed(float speed) {
        // Pitch stays at 1.0, so a speed of 2.0 plays twice as fast without raising the pitch.
        simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
    }

    @Override
    public void setSurface(Surface surface) {
        simpleExoPlayer.setVideoSurface(surface);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Hands the raw state and play flag to StateChangeRunnable on the main-thread handler;
        // what each state means to jzvd is decided there.
        handler.post(new StateChangeRunnable(this, playbackState, playWhenReady));
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every ExoPlayer error reaches jzvd as the same pair of codes, whatever its cause.
        handler.post(() -> jzvd.onError(1000, 1000));
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        handler.post(() -> jzvd.onVideoSizeChanged(videoSize.width, videoSize.height));
    }

    @Override
    public void onRenderedFirstFrame() {
        // jzvd is told the video is prepared only once the first frame has been drawn.
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept and starts playback through prepare(). A later one, e.g. after
        // the view is re-created, is replaced on the view by the saved texture the player still
        // draws into.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture, which lets SAVED_SURFACE
        // be reattached later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** Reports the buffered percentage to the player every 300 ms until it reaches 100. */
    public class VideoPlayerProgressHolder implements Runnable {
        /**
         * Lets code that holds only this runnable reach the engine it belongs to.
         */
        public VideoMediaInterface owner() {
            return VideoMediaInterface.this;
        }

        @Override
        public void run() {
            // After release() the field is null and the chain ends, since nothing is re-posted.
            if (simpleExoPlayer != null) {
                int percent = simpleExoPlayer.getBufferedPercentage();
                handler.post(new TabSelectOrBufferTask(this, percent, 1));
                // Example: at 40% the report is sent and the check repeats in 300 ms. At 100% the
                // report is sent once more and any pending check is removed. What gets re-posted
                // is whatever updateRunnable holds, which after a new prepare() is the newer
                // holder.
                if (percent < 100) {
                    handler.postDelayed(updateRunnable, 300);
                } else {
                    handler.removeCallbacks(updateRunnable);
                }
            }
        }
    }
}
