/*
 * Recording status dialog with two looks chosen by state. State 1 shows the microphone icon, the
 * volume bars and black info text. State 2 shows the cancel image and white text on a background.
 * Countdown events arrive from EventBus. In state 1 each one rewrites the info text and caches it
 * in countDownText, so a view built later shows the countdown instead of the default prompt.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.model.event.VoiceCountDownEvent;

import unnamed.FixedSizeDialogFragment;
import de.greenrobot.event.EventBus;
import unnamed.R;

public class VoiceRecordStatusDialog extends FixedSizeDialogFragment {
    /**
     * Only 1 and 2 change the layout. Any other value leaves the views as inflated.
     */
    public int state;
    @BindView(R.id.voice_icon)
    ImageView voiceIcon;
    @BindView(R.id.voice_volume)
    VoiceVolumeView voiceVolumeView;
    @BindView(R.id.voice_info_text)
    TextView infoText;
    @BindView(R.id.station_voice_cancel)
    ImageView voiceCancelImg;
    /**
     * Set by the first countdown event. Nothing in this class clears it again.
     */
    private boolean countingDown;
    private String countDownText;

    @Override
    protected final int getLayoutId() {
        return R.layout.station_chat_voice_status_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int state = this.state;
        this.state = state;
        if (state == 1) {
            voiceIcon.setVisibility(View.VISIBLE);
            voiceVolumeView.setVisibility(View.VISIBLE);
            voiceCancelImg.setVisibility(View.INVISIBLE);
            // Before any countdown the fixed recording prompt is shown. After one, the last cached
            // countdown text is shown.
            if (!countingDown) {
                infoText.setText("正在录音 松开发送");
            }else{
                infoText.setText(countDownText);
            }
            infoText.setTextColor(getResources().getColor(R.color.black));
            infoText.setBackgroundDrawable(null);
        } else if (state == 2) {
            voiceIcon.setVisibility(View.INVISIBLE);
            voiceVolumeView.setVisibility(View.INVISIBLE);
            voiceCancelImg.setVisibility(View.VISIBLE);
            infoText.setText("松开手指  取消发送");
            infoText.setTextColor(getResources().getColor(R.color.white));
            // The background is set for the cancel look and removed again in the recording look,
            // so switching states does not leave it behind.
            infoText.setBackgroundResource(R.drawable.station_chat_voice_info_bg);
        }
        return view;
    }

    public void onEventMainThread(VoiceCountDownEvent event) {
        countingDown = true;
        if (state == 1) {
            // For example, secondCount 10 gives the fixed prefix, then "10", then the fixed
            // suffix.
            countDownText = "还可以说"+event.getSecondCount()+"秒";
            infoText.setText(countDownText);
            // getResources fails on a fragment that is not attached, so the colour is set only
            // while it is added.
            if (isAdded()) {
                infoText.setTextColor(getResources().getColor(R.color.black));
            }
            infoText.setBackgroundDrawable(null);
        }
    }
}
