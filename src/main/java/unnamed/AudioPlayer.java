/*
 * Plays one audio uri at a time through a single static MediaPlayer shared by the lazily created
 * singleton. play stops any VoicePlayer playback first. If the same uri is already playing, it
 * stops playback; otherwise it releases the old player, requests audio focus if not yet held, and
 * prepares a new player asynchronously. onPrepared starts the player. onCompletion and stop both
 * release it and report false to playStateListener. The audio focus listener updates focusGranted
 * and can stop playback.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AudioPlayer instance = null;
    /**
     * Null when nothing is prepared or playing; each successful play replaces it with a freshly
     * built player.
     */
    private static MediaPlayer player = null;
    /**
     * Set only when a new player is prepared. stop does not clear it, so isPlayingUri also
     * requires player.isPlaying().
     */
    private static Uri currentUri = null;
    /**
     * Once true, play skips the focus request. Only a -2 or -1 focus change, or a denied request,
     * sets it back to false.
     */
    boolean focusGranted = false;
    public PlayStateListener playStateListener;
    public String currentPath;

    /**
     * In this class it is only ever called with false, when playback stops or completes.
     */
    public interface PlayStateListener {
        void onStateChanged(boolean z);
    }

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Returns true only when a new player was handed to prepareAsync. It returns false when
     * toggling off, when focus is not granted, or on IOException. For example, a second play with
     * the same uri while it plays stops it and returns false.
     */
    public final boolean play(Context context, Uri uri) {
        if (player == null) {
            player = new MediaPlayer();
        }
        VoicePlayer.getInstance().stop();
        // Restarts unless this exact uri is currently playing.
        if (!player.isPlaying() || currentUri == null || !currentUri.equals(uri)) {
            // Releases the previous player and notifies the listener before the new source is set
            // up.
            stop();
            if (!this.focusGranted) {
                AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                boolean z = false;
                // Stream 3 is STREAM_MUSIC and duration 1 is AUDIOFOCUS_GAIN. A result of 1 is
                // AUDIOFOCUS_REQUEST_GRANTED. A null AudioManager leaves the flag false, so
                // nothing plays.
                if (audioManager != null && audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public final void onAudioFocusChange(int focusChange) {
                        // -3 (transient loss, may duck) and 1 (gain) keep focus. -2 (transient
                        // loss) clears the flag without stopping. -1 (permanent loss) clears it
                        // and stops playback.
                        switch (focusChange) {
                            case -3:
                            case 1:
                                AudioPlayer.this.focusGranted = true;
                                return;
                            case -2:
                                AudioPlayer.this.focusGranted = false;
                                return;
                            case -1:
                                AudioPlayer.this.focusGranted = false;
                                AudioPlayer.this.stop();
                                return;
                            default:
                                return;
                        }
                    }
                }, 3, 1) == 1) {
                    z = true;
                }
                this.focusGranted = z;
            }
            if (this.focusGranted) {
                player = new MediaPlayer();
                currentUri = uri;
                try {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(uri.toString());
                    player.setOnPreparedListener(this);
                    player.setOnCompletionListener(this);
                    // Returns at once; playback begins later in onPrepared, so a true result does
                    // not mean audio is already playing.
                    player.prepareAsync();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            // Playing the same uri again toggles playback off
            stop();
        }
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Nulls the static reference so the next play creates a new player.
        player.release();
        player = null;
        if (this.playStateListener != null) {
            this.playStateListener.onStateChanged(false);
        }
    }

    /**
     * With no player it still clears currentPath and notifies the listener, so it can be called at
     * any time.
     */
    public final void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        this.currentPath = "";
        if (this.playStateListener != null) {
            this.playStateListener.onStateChanged(false);
        }
    }

    public static boolean isPlayingUri(Uri uri) {
        return player != null && player.isPlaying() && currentUri != null && currentUri.equals(uri);
    }
}
