/*
 * Plays one voice clip at a time through a shared static MediaPlayer, stopping AudioPlayer first.
 * playFromUrl maps a url to a file in the recorder's voice directory by its last path segment,
 * downloads the file when missing, then plays it. It reports to the result listener whether
 * playback was started, and a previous listener is told false before it is replaced. stop and
 * onCompletion release the player, report false and give up audio focus.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public final class VoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
    private static VoicePlayer instance;
    private static MediaPlayer player;
    private static Uri currentUri;
    public String currentPath;
    public PlaybackResultListener resultListener;
    public CompletionListener completionListener;
    public StopListener stopListener;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        if (VoicePlayer.instance == null) {
            VoicePlayer.instance = new VoicePlayer();
        }
        return VoicePlayer.instance;
    }

    // Playing the same uri again stops it instead of restarting
    public final boolean startPlayback(final Context context, final Uri voiceUri) {
        boolean started = false;
        if (VoicePlayer.player == null) {
            VoicePlayer.player = new MediaPlayer();
        }
        AudioPlayer.getInstance().stop();
        // isPlaying is false while prepareAsync is still running, so a second tap during
        // preparation restarts playback instead of stopping it. The toggle case returns false.
        if (VoicePlayer.player.isPlaying() && VoicePlayer.currentUri != null && VoicePlayer.currentUri.equals(voiceUri)) {
            this.stop();
        }
        else {
            // stop releases the old player and notifies the result and stop listeners, so starting
            // a new clip also reports the previous one as stopped.
            this.stop();
            VoicePlayer.player = new MediaPlayer();
            VoicePlayer.currentUri = voiceUri;
            try {
                VoicePlayer.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                VoicePlayer.player.setDataSource(context, voiceUri);
                VoicePlayer.player.setOnPreparedListener(this);
                VoicePlayer.player.setOnCompletionListener(this);
                // Playback begins in onPrepared. started = true means only that preparation was
                // requested.
                VoicePlayer.player.prepareAsync();
                started = true;
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return started;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        // Releases and clears the static player, so the next startPlayback creates a new one.
        VoicePlayer.player.release();
        VoicePlayer.player = null;
        if (this.resultListener != null) {
            this.resultListener.onResult(false);
        }
        if (this.completionListener != null) {
            this.completionListener.onComplete();
        }
        ImageSizeUtil.setAudioFocus(false);
    }

    public final void stop() {
        if (VoicePlayer.player != null) {
            if (VoicePlayer.player.isPlaying()) {
                VoicePlayer.player.stop();
            }
            VoicePlayer.player.release();
            VoicePlayer.player = null;
        }
        this.currentPath = "";
        if (this.resultListener != null) {
            this.resultListener.onResult(false);
        }
        if (this.stopListener != null) {
            this.stopListener.onStop();
        }
        ImageSizeUtil.setAudioFocus(false);
    }

    // Plays the cached file for the url, downloading it into the voice directory first if needed
    public final void playFromUrl(final String url, final Context context, final PlaybackResultListener playbackResultListener) {
        if (!TextUtils.isEmpty((CharSequence)url)) {
            // Example: a url ending in /a/b/clip.amr maps to voiceDir + clip.amr, so clips with
            // the same last segment share one cached file.
            final String[] split = url.split("/");
            final File file = new File(VoiceMessageRecorder.getInstance(context).voiceDir + split[split.length - 1]);
            if (this.resultListener != null) {
                // The previous requester is told false before its listener is replaced, so only
                // the newest request gets the playback result.
                this.resultListener.onResult(false);
            }
            this.resultListener = playbackResultListener;
            if (!file.exists()) {
                if (!TextUtils.isEmpty((CharSequence)url)) {
                    final String[] split2 = url.split("/");
                    // Downloads to the same path the cache check used, and plays the file once the
                    // download reports it ready.
                    FileDownloader.getInstance().download(context.getApplicationContext(), new File(VoiceMessageRecorder.getInstance(context).voiceDir + split2[split2.length - 1]), url, new FileDownloader.FileCallback() {
                        @Override
                        public final void onFileReady(final File file) {
                            playFile(file, context);
                        }
                    });
                }
            }
            else {
                this.playFile(file, context);
            }
        }
    }

    private void playFile(final File file, final Context context) {
        // The result is true when preparation was requested, and false for a toggle-off or a data
        // source error.
        final boolean startPlayback = this.startPlayback(context, Uri.fromFile(file));
        if (this.resultListener != null) {
            this.resultListener.onResult(startPlayback);
        }
    }

    static {
        VoicePlayer.instance = null;
        VoicePlayer.player = null;
        VoicePlayer.currentUri = null;
    }

    public interface CompletionListener
    {
        void onComplete();
    }

    public interface StopListener
    {
        void onStop();
    }

    public interface PlaybackResultListener
    {
        void onResult(boolean p0);
    }
}
