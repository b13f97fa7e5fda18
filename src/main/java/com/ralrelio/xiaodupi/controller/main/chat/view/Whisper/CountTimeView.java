/*
 * Shows the seconds left before a read whisper expires and removes the message once it does. The
 * owning message view assigns whisperMessage and calls updateCountdown. Attaching to a window
 * restarts the countdown and detaching stops it. Expiry, whether found at once or reported by the
 * timer's onFinish, deletes the message through the IM client and posts an event on the bus.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.event.im.WhisperDeleteMessageEvent;

import unnamed.R;
import unnamed.ServerTime;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.CountdownManager;
import de.greenrobot.event.EventBus;

public class CountTimeView extends RelativeLayout implements CountdownManager.Listener {

    @BindView(R.id.time_tv)
    XDPTextView timeTV;

    /**
     * Assigned from the owning chat view; its invalid time is a millisecond time held as a string.
     */
    DPMessage whisperMessage;

    private Context context;

    private CountdownManager countDownTimer;

    public CountTimeView(Context context) {
        this(context, null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_count_time, this, true);
        ButterKnife.bind(this);

        countDownTimer = new CountdownManager();
    }

    // Shows the seconds left until the whisper expires, or deletes it if already expired
    final void updateCountdown() {
        // Attaching before a message is assigned leaves the view untouched.
        if (whisperMessage == null) {
            return;
        }
        // With an invalid time of 1030000 and a server time of 1005500, remain is 24500 ms, which
        // is shown as 24 because the division truncates.
        long remain = Long.valueOf(whisperMessage.getWhisperInvalidTime()) - ServerTime.getServerTime();
        if (remain <= 0) {
            deleteExpiredMessage();
        } else {
            timeTV.setText(String.valueOf(remain / 1000));
            countDownTimer.start(remain, this);
        }
    }

    private void deleteExpiredMessage() {
        ImClient.InstanceHolder.instance.deleteMessage(whisperMessage);
        EventBus.getDefault().post(new WhisperDeleteMessageEvent(whisperMessage));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public final void onTick(CountdownManager.TimeParts parts) {
        timeTV.setText(String.valueOf((int)(parts.totalMillis / 1000)));
    }

    @Override
    public final void onFinish() {
        deleteExpiredMessage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks for a view taken off screen; reattaching recomputes from the stored expiry
        // instead of resuming.
        countDownTimer.stop();
    }
}
