/*
 * Records a voice clip while a button is held. A press starts the wave animation and schedules a
 * recording task 200 ms later; a release stops the recorder and, for clips of at least 500 ms,
 * measures the file and shows it in the playback view. The VoiceMessageRecorder and VoicePlayer
 * singletons hold the recording and playback state, and recordFinished tells the touch handler
 * whether the delayed task has started. Finish passes the playback view's clip to finishCallback;
 * back and root taps ask first before a new clip over 15 seconds is lost.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatVoiceBaseView;
import com.ralrelio.xiaodupi.model.event.SendVoiceMessageEvent;

import java.lang.ref.WeakReference;
import java.util.Date;

import unnamed.BaseDialogFragment;
import unnamed.TipsDialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.VoicePlayer;
import unnamed.VoiceMessageRecorder;

public class RecordingDialog extends BaseDialogFragment implements View.OnTouchListener {

    @BindView(R.id.btn_finish)
    ScaleButton btnFinish;
    @BindView(R.id.btn_delete)
    ScaleButton btnDelete;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.tv_tip)
    public XDPTextView tvTip;
    @BindView(R.id.view_wave)
    public LineWaveVoiceView viewWave;
    @BindView(R.id.view_play_recording)
    RecordingPlayView viewPlayRecording;
    @BindView(R.id.record_notice)
    TextView recordNotice;
    @BindView(R.id.tx_duration)
    XDPTextView txDuration;

    private Vibrator vibrator;//震动
    private Handler handler = new Handler();
    private RecordStartTask recordTask = new RecordStartTask("test");
    /**
     * Set true by RecordStartTask once recording has begun and cleared on each press; release uses
     * it to choose between stopping the recorder and cancelling the pending task.
     */
    private boolean recordFinished;
    /**
     * Path and duration of a clip supplied through setRecordInfo; onResume shows it, and
     * dismissWithConfirm compares against it to tell whether a new clip replaced it.
     */
    private String recordPath;
    private int recordDuration;
    public boolean showDelete;
    public DeleteListener deleteCallback;
    public FinishListener finishCallback;
    public boolean autoStart = true;
    private boolean recoverBgm = false;

    public interface FinishListener {
        void onFinish(String path, int duration);

        void onClosed();
    }

    public interface DeleteListener {
        void onDelete();
    }

    @OnClick(R.id.ll_content)
    void clickVoteRl() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        btnRecord.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // It is registered here and unregistered in onDestroyView, so onEventMainThread only
        // receives events while the view exists.
        EventBus.getDefault().register(this);
        // Finish stays disabled until showRecordedResult finds a recorded file, and onResume
        // decides delete from recordPath.
        btnFinish.setEnabled(false);
        viewPlayRecording.setRecoverBGMusic(false);
        btnDelete.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);
        btnDelete.setEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(recordPath)) {
            viewPlayRecording.showRecording(recordPath, recordDuration, recoverBgm);
            btnDelete.setEnabled(true);
        } else {
            btnDelete.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_recording;
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected final boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//按住说话
            // If the recorder reports recording unavailable, the press does nothing, and the later
            // release falls to the !recordFinished branch.
            if (VoiceMessageRecorder.getInstance(getContext()).checkRecordAvailable()) {
                tvTip.setText("松开停止");
                viewWave.start();
                viewWave.setVisibility(View.VISIBLE);
                recordFinished = false;
                VoicePlayer.getInstance().stop();
                // A millisecond timestamp plus .amr names the file, so each press records to a new
                // name, and the 200 ms delay lets a quick tap be cancelled before recording
                // starts.
                recordTask = new RecordStartTask(new Date().getTime() + ".amr");
                handler.postDelayed(recordTask, 200);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            viewWave.stopAndHide();//语音波纹
            // recordFinished true means the task ran, so the recorder is stopped. A clip under 500
            // ms, for example 300 ms, is rejected with a toast, while 500 ms or more is measured
            // and shown.
            if (recordFinished && VoiceMessageRecorder.getInstance(getContext()).recording) {
                VoiceMessageRecorder.getInstance(getContext()).stopRecording();
                if (VoiceMessageRecorder.getInstance(getContext()).elapsedMs < 500) {
                    ToastUtils.INSTANCE.showToast("说话时间太短啦，一直按住说话就可以发语音咯～");
                    tvTip.setText("按住录音");
                } else {
                    tvTip.setText("录音完成，按住重录");
                    showRecordedResult();
                }
            } else if (!recordFinished) {
                tvTip.setText("按住录音");
                handler.removeCallbacks(recordTask);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(recordTask);
            viewWave.stopAndHide();
            if (VoiceMessageRecorder.getInstance(getContext()).recording) {
                VoiceMessageRecorder.getInstance(getContext()).stopRecording();
            }
            tvTip.setText("按住录音");
        }
        return false;
    }

    public void onEventMainThread(SendVoiceMessageEvent event) {
        // An active recording is stopped from outside the touch flow, and the result is shown
        // without the 500 ms length check.
        if (VoiceMessageRecorder.getInstance(getContext()).recording) {
            VoiceMessageRecorder.getInstance(getContext()).stopRecording();
            tvTip.setText("录音完成，按住重录");
            viewWave.stopAndHide();
            showRecordedResult();
        }
    }

    private void showRecordedResult() {
        String path;
        if (VoiceMessageRecorder.getInstance(getContext()).getOutputFile() != null
                && VoiceMessageRecorder.getInstance(getContext()).getOutputFile().exists()) {
            path = VoiceMessageRecorder.getInstance(getContext()).getOutputFile().getAbsolutePath();
        } else {
            return;
        }
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(path));
            // The clip is opened with MediaPlayer only to read its length, which
            // ChatVoiceBaseView.msToSeconds converts to seconds, and the player is released at
            // once. Any failure, such as create returning null, is printed and leaves the buttons
            // unchanged.
            int duration = ChatVoiceBaseView.msToSeconds(mediaPlayer.getDuration());
            mediaPlayer.release();
            viewPlayRecording.showRecording(path, duration, false);
            if (!TextUtils.isEmpty(path)) {
                btnFinish.setEnabled(true);
                btnDelete.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Call this before the dialog resumes, since onResume reads these values to display an
     * existing clip.
     */
    public final void setRecordInfo(String recordPath, int recordDuration, boolean recoverBgm) {
        this.recordPath = recordPath;
        this.recordDuration = recordDuration;
        this.recoverBgm = recoverBgm;
    }

    @OnClick(R.id.btn_finish)
    void clickFinish() {
        if (finishCallback != null) {
            finishCallback.onFinish(viewPlayRecording.getRecordingPath(), viewPlayRecording.getRecordingDuration());
        }
        dismiss();
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        dismissWithConfirm();
    }

    @OnClick(R.id.btn_delete)
    void clickDelete() {
        if (deleteCallback != null) {
            deleteCallback.onDelete();
        }
        VoicePlayer.getInstance().stop();
    }

    @OnClick(R.id.root_dialog_recording)
    void clickRoot() {
        dismissWithConfirm();
    }

    private void dismissWithConfirm() {
        // Confirmation is needed only when the playback view holds a clip other than recordPath
        // that is longer than 15 seconds: a new 20-second clip asks first, while a 10-second one
        // dismisses at once.
        if (!TextUtils.equals(viewPlayRecording.getRecordingPath(), recordPath) && viewPlayRecording.getRecordingDuration() > 15) {
            String message = getResources().getString(R.string.photo_cancel_text);
            TipsDialogUtils.showMiddleDialog(getContext(),
                    message, this::dismiss, null);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal path, including finish, reaches onClosed and stops any playback.
        finishCallback.onClosed();
        VoicePlayer.getInstance().stop();
    }

    /**
     * It is static and holds a weak reference, so the recorder singleton that stores it as
     * durationListener does not keep the dialog alive.
     */
    static final class RecordTimeListener implements VoiceMessageRecorder.DurationListener {
        private WeakReference<RecordingDialog> recordRef;

        public RecordTimeListener(RecordingDialog ref) {
            this.recordRef = new WeakReference<>(ref);
        }

        @Override
        public final void onDurationChanged(int duration) {
            if (recordRef != null && recordRef.get() != null) {
                // The notice becomes visible once duration exceeds 55000 and is hidden otherwise.
                recordRef.get().recordNotice.setVisibility(duration > 55000 ? View.VISIBLE : View.INVISIBLE);
                recordRef.get().viewPlayRecording.setRecordTime(duration);
            }
        }
    }

    final class RecordStartTask implements Runnable {
        private String fileName;

        RecordStartTask(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public final void run() {
            // Recording starts first, then a fresh duration listener is attached and the phone
            // vibrates for 200 ms; only after that is recordFinished set, which the release
            // handler checks.
            VoiceMessageRecorder.getInstance(getContext()).startRecording(fileName);
            VoiceMessageRecorder.getInstance(getContext()).durationListener = new RecordingDialog.RecordTimeListener(RecordingDialog.this);
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(200);
            recordFinished = true;
        }
    }
}
