/*
 * Plays short raw sound resources, keyed by resource id, through one MediaPlayer per id. players
 * holds the players in use. retainedPlayers holds players that stopSound must not release, so they
 * are reused. playSound loads the sound, prepares it asynchronously and starts it in onPrepared. A
 * finished non-looping sound triggers stopSound, which drops it from players and releases it
 * unless it is retained.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer implements MediaPlayer.OnPreparedListener {
    private static SoundPlayer instance = null;
    public Map<Integer, MediaPlayer> retainedPlayers = new HashMap();
    private Map<Integer, MediaPlayer> players = new HashMap();

    public interface Listener {
    }

    SoundPlayer() {
    }

    /**
     * Lazy singleton without synchronization, meant for one thread.
     */
    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Takes the active player for the id, then a retained one, and only then a new one. Reused
     * players are reset before the data source is set again. Errors while setting the source are
     * only logged, and the player is still returned.
     */
    public final MediaPlayer loadSound(Context context, final int soundId) {
        boolean reuse = true;
        MediaPlayer mp = this.players.get(Integer.valueOf(soundId));
        if (mp == null) {
            mp = this.retainedPlayers.get(Integer.valueOf(soundId));
            if (mp == null) {
                reuse = false;
                mp = new MediaPlayer();
            }
            this.players.put(Integer.valueOf(soundId), mp);
        }
        try {
            if (reuse) {
                mp.reset();
            }
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(soundId);
            // No descriptor means the resource can't be read, so the caller gets null and plays
            // nothing.
            if (afd == null) {
                return null;
            }
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                if (!mp.isLooping()) {
                    SoundPlayer.this.stopSound(soundId);
                }
            }
        });
        return mp;
    }

    public final void playSound(Context context, int soundId) {
        // Sounds play unless the "SoundOpen" preference is false; it defaults to true.
        if (PreferenceUtils.get(context, "SoundOpen", Boolean.valueOf(true)).booleanValue() && loadSound(context, soundId) != null) {
            try {
                MediaPlayer mediaPlayer = this.players.get(Integer.valueOf(soundId));
                // A player already playing is left alone, so a repeated call doesn't restart it.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    try {
                        mediaPlayer.setOnPreparedListener(this);
                        // Asynchronous preparation; onPrepared starts playback once it completes.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void stopSound(int soundId) {
        MediaPlayer mp = this.players.get(Integer.valueOf(soundId));
        if (mp != null) {
            try {
                mp.stop();
                this.players.remove(Integer.valueOf(soundId));
                // Retained players are stopped but kept for reuse; others are released and must
                // not be touched again.
                if (!this.retainedPlayers.containsKey(Integer.valueOf(soundId))) {
                    mp.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        try {
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
