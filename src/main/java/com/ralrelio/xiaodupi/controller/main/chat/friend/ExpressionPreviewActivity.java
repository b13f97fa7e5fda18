/*
 * Shows an expression image passed in by URL, lets the user attach an optional short voice clip,
 * and returns the URL with the clip's path and duration to the caller as a result. The record
 * button asks for microphone permission and opens a recording dialog that is reused across taps.
 * The dialog's finish callback fills the play view and the voicePath/voiceDuration fields. The
 * delete button clears them, and the confirm button packs them into the result intent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import java.util.List;

import unnamed.BackActivity;
import unnamed.ImageUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.R;
import unnamed.SettingsRedirectListener;
import unnamed.VoicePlayer;
import unnamed.VoiceMessageRecorder;

public class ExpressionPreviewActivity extends BackActivity {

    /**
     * Null when the intent carried no "ExpressionPreview" extra; then no image is loaded and the
     * confirm button does nothing.
     */
    private String expressionUrl;

    @BindView(R.id.image_content)
    ImageView imageContent;
    @BindView(R.id.btn_publish_record)
    ScaleButton btnPublishRecord;
    @BindView(R.id.view_play_recording)
    RecordingPlayView btnPlayRecording;
    @BindView(R.id.btn_delete_recording)
    ScaleButton btnDeleteRecording;

    private RecordingDialog recordingDialog;
    /**
     * voicePath and voiceDuration stay null until a recording finishes and become empty strings
     * after delete; both go into the result as they stand.
     */
    String voicePath;
    String voiceDuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expression_preview);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        this.expressionUrl = getIntent().getStringExtra("ExpressionPreview");
        if (expressionUrl != null) {
            ImageUtils.with(this).load(this.expressionUrl).into(imageContent);
        }

        // Play and delete controls stay hidden until a recording exists.
        btnPlayRecording.setVisibility(View.INVISIBLE);
        btnPlayRecording.setRecoverBGMusic(false);
        btnDeleteRecording.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_publish_record)
    void clickRecord() {
        PermissionRequest.Builder builder = PermissionRequest.builder(btnPublishRecord.getContext())
                .permissions(Manifest.permission.RECORD_AUDIO);
        // Only the callback assigned to grantCallback opens the recording dialog; denyCallback,
        // set below, is a separate handler.
        builder.grantCallback = new PermissionCallback() {
            @Override
            public void onPermissionDenied(List<String> permissions) {
                // Stops any voice that is playing before a new recording starts.
                VoicePlayer.getInstance().stop();
                // The dialog is built once and kept, so later taps reuse it, and its callbacks
                // keep writing into this activity's fields.
                if (recordingDialog == null) {
                    recordingDialog = new RecordingDialog();
                    recordingDialog.autoStart = false;
                    recordingDialog.finishCallback = new RecordingDialog.FinishListener() {

                        @Override
                        public void onFinish(String path, int duration) {
                            btnPlayRecording.setVisibility(View.VISIBLE);
                            btnPlayRecording.showRecording(path, duration, false);
                            btnDeleteRecording.setVisibility(View.VISIBLE);
                            voicePath = path;
                            // Duration is kept as text, e.g. 3 becomes "3", because it is handed
                            // on as a string extra.
                            voiceDuration = String.valueOf(duration);
                        }

                        @Override
                        public void onClosed() {
                            VoicePlayer.getInstance().stop();
                            // maxDurationMs is static, so this puts back the 60000 ms (60 s) limit
                            // for every other recorder once this dialog is gone.
                            VoiceMessageRecorder.maxDurationMs = 60000;
                        }
                    };
                }
                // Shorter recording limit while this dialog is in use; restored when it closes
                VoiceMessageRecorder.maxDurationMs = 5 * 1000;
                recordingDialog.show(getSupportFragmentManager(), "recordingDialog");
                // Hands the dialog whatever clip the play view currently holds, so reopening it
                // works on the present recording.
                recordingDialog.setRecordInfo(btnPlayRecording.getRecordingPath(), btnPlayRecording.getRecordingDuration(), false);
            }
        };
        builder.denyCallback = new SettingsRedirectListener(btnPublishRecord.getContext(), "麦克风权限已被拒绝，请到权限中开启。");
        builder.request();
    }

    @OnClick(R.id.btn_delete_recording)
    void clcikDelete() {
        btnPlayRecording.setVisibility(View.INVISIBLE);
        btnDeleteRecording.setVisibility(View.INVISIBLE);
        // Also clears the play view's own clip, so it no longer holds the deleted recording.
        btnPlayRecording.showRecording("", 0, false);
        voicePath = "";
        voiceDuration = "";
    }

    @OnClick(R.id.sure_btn)
    void clickAdd() {
        // Without a URL the tap is ignored and the activity stays open.
        if (this.expressionUrl != null) {
            Intent intent = new Intent();
            intent.putExtra("ExpressionPreview", this.expressionUrl);
            intent.putExtra("ExpressionVoicePathPreview", voicePath);
            // These extra keys are what the caller reads back; the voice values may be null if
            // nothing was ever recorded.
            intent.putExtra("ExpressionVoiceDurationPreview", voiceDuration);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.back_btn)
    void clickBack() {
        // Leaves without calling setResult, unlike clickAdd.
        onBackPressed();
    }
}
