/*
 * Dialog fragment that shows an animated wave ball while voice is recorded. It listens on EventBus
 * from onCreate until onDestroy. When status is 1, each countdown event hides the record notice
 * and shows the remaining seconds. The animation starts once the view exists and stops when the
 * dialog is dismissed.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.chat.view.RecordWaveBallView;
import com.ralrelio.xiaodupi.model.event.VoiceCountDownEvent;

import unnamed.BaseDialogFragment;
import de.greenrobot.event.EventBus;
import unnamed.R;

public class VoiceRecordBallDialog extends BaseDialogFragment {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.view_record_wave_ball)
    public RecordWaveBallView recordWaveBallView;
    /**
     * Nothing in this class writes it. Only the value 1 makes countdown events change the ball.
     */
    public int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events keep arriving for as long as the
        // fragment exists, even while dismissed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recordWaveBallView.startAnimation();
    }

    @Override
    protected final boolean isBlurEnabled() {
        // Turns off the base dialog's blur for this dialog.
        return false;
    }

    @Override
    protected final void onViewInflated() {
        super.onViewInflated();
        // Empty listener: clicks on the root are consumed and do nothing.
        this.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.voice_record_ball_dialog;
    }

    /**
     * In greenrobot EventBus, the onEventMainThread name means this runs on the UI thread, so
     * views can be touched directly. For example, an event with secondCount 7 shows the text "7"
     * in the countdown view.
     */
    public void onEventMainThread(VoiceCountDownEvent event) {
        if (this.status == 1) {
            RecordWaveBallView halBallView = this.recordWaveBallView;
            int secondCount = event.getSecondCount();
            halBallView.recordNoticeIv.setVisibility(View.GONE);
            halBallView.countDownLL.setVisibility(View.VISIBLE);
            halBallView.countDownTv.setText(String.valueOf(secondCount));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the animation started in onViewCreated.
        this.recordWaveBallView.stopAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
