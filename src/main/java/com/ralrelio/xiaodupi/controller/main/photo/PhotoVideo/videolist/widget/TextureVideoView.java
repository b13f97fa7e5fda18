/*
 * A TextureView that plays one video through a MediaPlayer. play() throws away any old player,
 * builds a new one, forwards all its events to the optional callback and starts playback once
 * async preparation completes. The surface and the player can appear in either order: whichever
 * comes second attaches the surface. When the texture is destroyed, the player is detached and the
 * Surface is released, while the player itself lives on until stop() or the next play().
 */
package com.ralrelio.xiaodupi.controller.main.photo.PhotoVideo.videolist.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video on a TextureView with a MediaPlayer: play() opens the path set last and starts
 * once prepared; the player's events go to the MediaPlayerCallback.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    /**
     * Read each time an event fires, so setting it after play() still affects the current player.
     */
    private MediaPlayerCallback callback;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * Read only by play(); changing it does not affect a player that is already playing.
     */
    private String videoPath;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    /**
     * Always starts from a fresh player, so calling it twice restarts the video rather than
     * resuming it.
     */
    public void play() {
        // Releasing first means only one player ever holds the surface.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts automatically before the callback hears about it.
                mp.start();
                if (callback != null) {
                    callback.onPrepared(mp);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (callback != null) {
                    callback.onBufferingUpdate(mp, percent);
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (callback != null) {
                    callback.onVideoSizeChanged(mp, width, height);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // With no callback, false is returned, so the info event is left unhandled.
                return callback != null && callback.onInfo(mp, what, extra);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false with no callback leaves the error unhandled, and MediaPlayer
                // then goes on to call the completion listener.
                return callback != null && callback.onError(mp, what, extra);
            }
        });
        // A surface is attached here only if the texture already exists; otherwise
        // onSurfaceTextureAvailable attaches it later.
        try {
            mediaPlayer.setDataSource(videoPath);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The failed player is left in the field, so the next stop() or play() releases it.
            if (callback != null) {
                callback.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * Resumes the current player; a no-op when no player exists.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not yet prepared; release() below still frees the player
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept so that a player created later in play() can be pointed at it.
        surface = new Surface(surfaceTexture);
        // A player already preparing or playing gets the new surface at once.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface is released, so it never draws into a released
        // surface.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
