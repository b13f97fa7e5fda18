/*
 * Singleton that records voice to the file ImageFileUtils supplies and reports loudness while
 * recording. startRecording prepares and starts a MediaRecorder and starts a Timer that polls the
 * amplitude. stopRecording cancels the timer and releases the recorder, so the next start builds a
 * new one.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public final class VoiceRecorder {

    private static VoiceRecorder instance = null;
    private MediaRecorder recorder;
    private int lastAmplitude;
    private Timer timer;

    public interface VolumeListener {
        void onVolumeChanged(float volume);
    }

    private VoiceRecorder() {
    }

    public static synchronized VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }


    public final void startRecording(Context context, float interval, final VolumeListener listener) {
        // A recorder is configured only when none exists. It records AMR-NB voice-communication
        // audio, capped at 600000 ms (ten minutes).
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            String fileName = ImageFileUtils.getVoiceFile(context).getPath();
            recorder.setOutputFile(fileName);
            recorder.setMaxDuration(600000);
        }

        try {
            recorder.prepare();
            recorder.start();

            // discard the first amplitude reading
            recorder.getMaxAmplitude();

            timer = new Timer();
            // Timer tasks run on the timer's own thread, so the listener is called off the UI
            // thread. The period is interval seconds converted to milliseconds, for example 0.2
            // gives 200; a value that truncates to 0 makes schedule throw.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // getMaxAmplitude returns the peak since the previous call. A 0 reading keeps
                    // the last non-zero value, so the reported level does not drop to nothing
                    // between calls.
                    int amplitude = recorder.getMaxAmplitude();
                    if (amplitude != 0) {
                        lastAmplitude = amplitude;
                    }

                    // Maps amplitude onto 0..0.05: 9000 gives 0.025, while 36000 would give 0.1
                    // and is capped to 0.05.
                    float degree = 0.05f;
                    degree = (float) lastAmplitude / 18000.0f * degree;
                    degree = degree > 0.05f ? 0.05f : degree;
                    if (listener != null) {
                        listener.onVolumeChanged(degree);
                    }
                }
            }, 0, (int) (interval * 1000));

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    public final void stopRecording() {
        try {
            // The timer is cancelled before the recorder is released, so no new poll starts on a
            // released recorder.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (recorder != null) {
                try {
                    // stop throws a RuntimeException when nothing was recorded, for example when
                    // it is called right after start. The exception is only logged, so reset and
                    // release still run.
                    recorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
