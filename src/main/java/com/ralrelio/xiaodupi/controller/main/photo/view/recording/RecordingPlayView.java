/*
 * A compact voice-message row that shows a duration and a horn icon and plays one audio recording
 * through the shared VoicePlayer. Callers hand it a path with showRecording, and a tap toggles
 * playback unless the rpv_click_play attribute is false. playRecording plays a local file
 * directly. When no file exists at that path, it downloads the recording into the recorder's voice
 * directory and recurses on the downloaded copy. The playing flag and the horn animation change
 * together only in updatePlayingState, which both local calls and VoicePlayer's onResult callback
 * feed.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.content.Context;
import unnamed.VoicePlayer;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.R;
import unnamed.AudioPlayer;
import unnamed.DeviceUtils;
import unnamed.FileDownloader;
import unnamed.VoiceMessageRecorder;

public class RecordingPlayView extends RelativeLayout implements VoicePlayer.PlaybackResultListener {

    @BindView(R.id.rl_root)
    RelativeLayout rootRl;

    @BindView(R.id.iv_horn)
    ImageView ivHorn;

    @BindView(R.id.tx_duration)
    XDPTextView txDuration;

    /**
     * Set by showRecording. When no file exists at this path, playRecording passes it to
     * FileDownloader as the download source.
     */
    private String recordingPath;
    /**
     * Stored as given and shown with an "s" suffix, so callers pass seconds here but milliseconds
     * to setRecordTime.
     */
    private int recordingDuration;
    /**
     * Mirrors whether the horn animation is running; updatePlayingState is its only writer.
     */
    private boolean playing = false;
    private boolean recoverBGMusic = true;

    public RecordingPlayView(Context context) {
        this(context, null);
    }

    public RecordingPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingPlayView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout as children of this view and returns this view itself.
        // ButterKnife.bind(this) then finds rl_root, iv_horn and tx_duration among those children.
        View contentView = inflater.inflate(R.layout.view_play_recording, this, true);
        ButterKnife.bind(this);
        // Tap-to-play defaults to on and is off only when the XML sets rpv_click_play to false.
        boolean clickToPlay = true;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecordingPlayView);
            clickToPlay = ta.getBoolean(R.styleable.RecordingPlayView_rpv_click_play, true);
            // TypedArray instances are pooled, so this one is recycled as soon as its single value
            // is read.
            ta.recycle();
        }
        if (clickToPlay) {
            // 如果属性允许,设但语音播放事件
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while playing stops playback; otherwise it plays recordingPath. That
                    // path is null until showRecording runs, and playRecording then does nothing.
                    if (playing) {
                        stopPlaying();
                    } else {
                        playRecording(recordingPath);
                    }
                }
            });
        }
        // The default box is half the screen width by a sixteenth of its height; on a 1080 by 1920
        // screen that is 540 by 120 pixels. setVoiceBoxWidth can replace the width later.
        rootRl.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtils.getScreenWidth() * 5 / 10, DeviceUtils.getScreenHeight() * 1 / 16));
    }

    private void playRecording(String url) {
        // Any current playback on the shared player is stopped first, and the horn is reset before
        // a new start.
        stopPlaying();
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                // startPlayback's return value decides the icon state. The listener is registered
                // only on success, so VoicePlayer's later onResult calls reach this view.
                boolean res = VoicePlayer.getInstance().startPlayback(getContext(), Uri.fromFile(file));
                updatePlayingState(res);
                if (res) {
                    VoicePlayer.getInstance().resultListener = this;
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    // The download target is named from the current epoch milliseconds plus
                    // ".amr", placed in the recorder's voice directory.
                    String voiceName = new Date().getTime() + ".amr";
                    String voicePath = VoiceMessageRecorder.getInstance(getContext()).voiceDir + voiceName;
                    File localFile = new File(voicePath);
                    FileDownloader.getInstance().download(getContext().getApplicationContext(), localFile, url, new FileDownloader.FileCallback() {
                        @Override
                        public void onFileReady(File file) {
                            // The downloaded file's own path is passed back in, so the local-file
                            // branch plays it if it now exists.
                            playRecording(file.getPath());
                        }
                    });
                }
            }
        }
    }

    public void setVoiceBoxWidth(int width) {
        // Keeps the constructor's height rule and replaces only the width, in pixels.
        rootRl.setLayoutParams(new RelativeLayout.LayoutParams(width, DeviceUtils.getScreenHeight() * 1 / 16));
    }
    public final void showRecording(final String path, int duration, boolean playAfterAttached) {
        recordingPath = path;
        recordingDuration = duration;
        // The duration is shown exactly as given with "s" appended; for example, 12 shows as
        // "12s".
        txDuration.setText(duration + "s");
        if (playAfterAttached) {
            // Posting delays playback to a later turn of the message loop. On an unattached view,
            // Android holds the runnable until attachment.
            post(new Runnable() {
                @Override
                public void run() {
                    playRecording(path);
                }
            });
        }
    }

    public void setRecoverBGMusic(boolean recover) {
        recoverBGMusic = recover;
    }

    public void setRecordTime(int milliSeconds) {
        // Integer division drops the remainder, so 12900 ms shows as "12s".
        txDuration.setText((milliSeconds / 1000) + "s");
    }

    public String getRecordingPath() {
        return recordingPath;
    }

    public int getRecordingDuration() {
        return recordingDuration;
    }

    public String getRecordingBase64() {
        // Returns null when recordingPath is empty, names no existing file, or nothing was read.
        return readAsBase64(recordingPath);
    }

    private static String readAsBase64(String url) {
        // The array is sized from file.length(). An IOException from opening the file leaves read
        // at 0, so null is returned. Base64.DEFAULT wraps its output with newlines every 76
        // characters.
        byte[] buffer = null;
        String base64 = null;
        int read = 0;
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    buffer = new byte[(int) file.length()];
                    read = inputStream.read(buffer);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (read != 0) {
                    base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
                }
            }
        }
        return base64;
    }

    /**
     * This clears the flag and resets the horn icon. The icon changes only through
     * updatePlayingState.
     */
    public final void stopPlaying() {
        // Stops the singleton player even if another view started the current playback.
        VoicePlayer.getInstance().stop();
        updatePlayingState(false);
    }

    final void updatePlayingState(boolean res) {
        // Same-state calls return early, so a repeated true does not restart the animation and a
        // repeated false does not reset the icon again.
        if (playing == res) {
            return;
        }
        playing = res;
        if (res) {
            // The background is set first and then fetched back, because the drawable the
            // ImageView holds is the one that must be started. The instanceof check skips starting
            // when the resource is not an animation.
            ivHorn.setBackgroundResource(R.drawable.animation_photo_voice);
            Drawable d = ivHorn.getBackground();
            if (d instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) d;
                ad.start();
            }
        } else {
            ivHorn.setBackgroundResource(R.drawable.yf_image_yuyin2);
        }
    }

    @Override
    public final void onResult(boolean res) {
        // Applies VoicePlayer's reported state through the same path as local calls; this listener
        // is set only after a successful start.
        updatePlayingState(res);
    }
}
