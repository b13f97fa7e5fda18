/*
 * Records voice messages with a shared MediaRecorder into files in a voice directory under the app
 * root, and runs a one-second timer while recording. Each tick reports elapsed time to
 * durationListener. Past 50 s, a tick posts a VoiceCountDownEvent with the remaining seconds. At
 * maxDurationMs the timer stops and a SendVoiceMessageEvent is posted on the EventBus. The
 * recorder and output file are static, so getOutputFile and deleteOutputFile act on the file of
 * the last startRecording call.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ralrelio.xiaodupi.model.event.SendVoiceMessageEvent;
import com.ralrelio.xiaodupi.model.event.VoiceCountDownEvent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class VoiceMessageRecorder
{
    private static VoiceMessageRecorder instance;
    private static MediaRecorder recorder;
    public String voiceDir;
    private static File outputFile;
    public boolean recording;
    private final float amplitudeScale;
    /**
     * Elapsed time in milliseconds, set by the timer ticks and reset to 0 when a timer subscribes.
     */
    public int elapsedMs;
    public static int maxDurationMs;
    public DurationListener durationListener;
    /**
     * Only a successful microphone check is cached. A failed check runs again on the next
     * canRecord call.
     */
    private boolean recordCheckPassed;
    private Disposable timerDisposable;
    /**
     * The last remaining-seconds value posted, so each value is posted once.
     */
    private int lastCountdownSec;

    private VoiceMessageRecorder(final Context context) {
        this.amplitudeScale = 80.0f;
        this.recording = false;
        if (this.voiceDir == null) {
            // The path ends with a slash, so startRecording and VoicePlayer.playFromUrl can append
            // a bare file name.
            this.voiceDir = AppStorage.getRootDir(context).getAbsolutePath() + "/voice/";
        }
        final File file = new File(this.voiceDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static VoiceMessageRecorder getInstance(final Context context) {
        if (VoiceMessageRecorder.instance == null) {
            // The application context is used, so the singleton holds no shorter-lived context.
            VoiceMessageRecorder.instance = new VoiceMessageRecorder(context.getApplicationContext());
        }
        return VoiceMessageRecorder.instance;
    }
    
    public final void startRecording(final String fileName) {
        // Created lazily, because stopRecording releases the recorder and sets it to null.
        if (VoiceMessageRecorder.recorder == null) {
            VoiceMessageRecorder.recorder = new MediaRecorder();
        }
        ImageSizeUtil.setAudioFocus(true);
        // Both players are stopped first, so playback does not run during recording.
        VoicePlayer.getInstance().stop();
        AudioPlayer.getInstance().stop();
        // reset returns a reused recorder to its initial state. MediaRecorder then needs source,
        // format, encoder and output file set in this order before prepare.
        VoiceMessageRecorder.recorder.reset();
        VoiceMessageRecorder.recorder.setAudioSource(1);
        VoiceMessageRecorder.recorder.setOutputFormat(3);
        VoiceMessageRecorder.recorder.setAudioEncoder(1);
        VoiceMessageRecorder.outputFile = new File(this.voiceDir + fileName);
        VoiceMessageRecorder.recorder.setOutputFile(VoiceMessageRecorder.outputFile.getAbsolutePath());
        try {
            VoiceMessageRecorder.recorder.prepare();
            VoiceMessageRecorder.recorder.start();
            // recording becomes true only after start succeeds. If prepare throws IOException, no
            // timer is started.
            this.recording = true;
            // Ticks once per second; the recording is sent when the maximum duration is reached
            Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public final void onSubscribe(final Disposable disposable) {
                    elapsedMs = 0;
                    timerDisposable = disposable;
                }

                @Override
                public final void onNext(final Object tick) {
                    // The first tick (0) comes after one second, so elapsed is tick × 1000 + 1000:
                    // tick 0 gives 1000 ms, and tick 59 gives 60000 ms, which reaches the default
                    // maximum.
                    elapsedMs = (int)((Long)tick * 1000L) + 1000;
                    if (durationListener != null) {
                        durationListener.onDurationChanged(elapsedMs);
                    }
                    if (elapsedMs < VoiceMessageRecorder.maxDurationMs) {
                        if (VoiceMessageRecorder.recorder != null) {
                            final float amplitude = VoiceMessageRecorder.recorder.getMaxAmplitude() / amplitudeScale;
                            if (amplitude > 1.0f) {
                                // the result is not used
                                Math.log10(amplitude);
                            }
                        }
                        // Example with the 60000 ms maximum: at 51000 ms the remaining time is
                        // (60000 − 51000) / 1000 = 9, so events 9 down to 1 are posted for 51 to
                        // 59 s.
                        if (elapsedMs > 50000) {
                            final int remainingSec = (VoiceMessageRecorder.maxDurationMs - elapsedMs) / 1000;
                            if (lastCountdownSec != remainingSec) {
                                lastCountdownSec = remainingSec;
                                EventBus.getDefault().post(new VoiceCountDownEvent(lastCountdownSec));
                            }
                        }
                    }
                    else {
                        // Disposing stops further ticks. The recorder itself keeps running until
                        // stopRecording is called.
                        disposeTimer();
                        EventBus.getDefault().post(new SendVoiceMessageEvent());
                    }
                }

                @Override
                public final void onError(final Throwable t) {
                }

                @Override
                public final void onComplete() {
                    elapsedMs = 0;
                }
            });
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    public final boolean canRecord() {
        boolean passed = true;
        if (!this.recordCheckPassed) {
            // Probes the microphone once, and again only after a failure.
            this.recordCheckPassed = checkRecordAvailable();
            passed = this.recordCheckPassed;
        }
        return passed;
    }
    
    // Tries a short read from the microphone to find out whether recording works
    public static boolean checkRecordAvailable() {
        boolean available = true;
        // Opens a throwaway AudioRecord with its minimum buffer size. An IllegalStateException
        // from startRecording is logged, and the state check below then reports failure.
        final AudioRecord audioRecord = new AudioRecord(1, 44100, 12, 2, AudioRecord.getMinBufferSize(44100, 12, 2));
        try {
            audioRecord.startRecording();
        }
        catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
        // Recording state 3 means recording. Any other state, stopped (1) included, means the mic did
        // not start and is unusable.
        if (audioRecord.getRecordingState() != 3) {
            available = false;
            audioRecord.release();
        }
        else {
            final byte[] array = new byte[1024];
            final int read = audioRecord.read(array, 0, 1024);
            // A read of zero bytes or fewer, error codes included, counts as unusable.
            if (read == -3 || read <= 0) {
                available = false;
                audioRecord.release();
            }
            else {
                // Each branch releases the AudioRecord, so the probe leaves no open recorder.
                audioRecord.stop();
                audioRecord.release();
            }
        }
        return available;
    }
    
    public final void stopRecording() {
        if (VoiceMessageRecorder.recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when it is stopped right after start. The unusable file is then
                // deleted.
                VoiceMessageRecorder.recorder.stop();
            }
            catch (RuntimeException ex) {
                deleteOutputFile();
            }
            finally {
                // The finally block releases and clears the recorder even after a failed stop, so
                // the next startRecording builds a fresh one.
                VoiceMessageRecorder.recorder.release();
                VoiceMessageRecorder.recorder = null;
            }
        }
        this.recording = false;
        // The timer is disposed even when there was no recorder, so no tick can post after a stop.
        this.disposeTimer();
        ImageSizeUtil.setAudioFocus(false);
    }

    private void disposeTimer() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
        }
    }
    
    public static void deleteOutputFile() {
        if (VoiceMessageRecorder.outputFile != null && VoiceMessageRecorder.outputFile.exists()) {
            VoiceMessageRecorder.outputFile.delete();
        }
    }
    
    public static File getOutputFile() {
        // Returns the file of the last startRecording call, even after a stop or deletion.
        return VoiceMessageRecorder.outputFile;
    }
    
    static {
        VoiceMessageRecorder.instance = null;
        VoiceMessageRecorder.recorder = null;
        VoiceMessageRecorder.maxDurationMs = 60000;
    }
    
    public interface DurationListener
    {
        void onDurationChanged(int p0);
    }
}
