/*
 * Shows a whisper message as a closed envelope until it is tapped, then reveals the text with an
 * expiry countdown. refreshSendStatus picks the closed or open look from the message's read flag.
 * A tap on an unread whisper posts a request, marks the message read with an expiry time built
 * from the returned duration, and saves it through the IM client. If the view still shows that
 * message, it then switches to the open look. The open look hands the message to the
 * CountTimeView, which counts down to that expiry time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.support.v4.content.ContextCompat;

import unnamed.R;
import unnamed.RequestManager;
import unnamed.ServerTime;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ListViewHolder;

public class ChatWhisperTextLeftView extends ChatWhisperTextBaseView {
    @BindView(R.id.tv_group_member_name)
    public TextView groupMemberName;

    @BindView(R.id.warn_view)
    View warnView;

    @BindView(R.id.tv_warn)
    XDPTextView tvWarn;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.time_view)
    CountTimeView countTimeView;

    @BindView(R.id.iv_envelope)
    ImageView ivEnvelope;

    /**
     * Created on the first tap and kept for later taps on this view.
     */
    private RequestManager whisperApi;

    public ChatWhisperTextLeftView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * The byte parameter only keeps this constructor's signature apart; it forwards null
     * attributes and style 0.
     */
    private ChatWhisperTextLeftView(Context context, byte unused) {
        this(context, null, 0);
    }

    public ChatWhisperTextLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_whisper_text_message_left;
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();

        // Runs on every refresh, so a reused view switches between the open and closed look purely
        // from the message's read flag.
        if (message.isWhisperRead()) {
            showWhisperText();
        } else {
            // Unread whisper: hide the text behind the closed envelope
            countTimeView.setVisibility(INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_detail_whisper_text_color_invisible));
            rlContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.talk_bg_qipao_left_huang));
            textView.setText(R.string.chat_detail_click_read_whisper);
            ivEnvelope.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.talk_image_qiaoqiaohua));
        }
    }

    private void showWhisperText() {
        ListViewHolder.setEmojiText(getContext(), textView, textContent.getContent(), "", true, null, null);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_detail_whisper_text_color_visible));
        rlContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.talk_bg_qipao_left_text));
        // The countdown view reads its expiry time from this message, so the message has to be
        // assigned before updateCountdown runs.
        countTimeView.whisperMessage = message;
        countTimeView.updateCountdown();
        countTimeView.setVisibility(VISIBLE);
        ivEnvelope.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.talk_image_dakaiqiaoqiaohua_left));
    }

    @OnClick(R.id.content_text)
    void clickContent() {
        // Read whispers ignore taps, so the request is sent only for an unread one.
        if (message.isWhisperRead()) {
            return;
        }
        if (whisperApi == null) {
            whisperApi = new RequestManager(getContext());
        }
        // Kept so the callback updates the message that was tapped, even if the view is rebound
        // meanwhile.
        final DPMessage clickedMessage = message;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("friend_uid", String.valueOf(message.getSenderUid()));
        params.put("message_id", message.getId());
        // num is the character count of the whisper text.
        params.put("num", textContent.getContent().length());

        whisperApi.postHTTPData("xdpFriend/deleteWhisperMessage", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object result) {
                JSONObject json = (JSONObject) result;
                int duration = IModel.optInt(json, "duration");

                // The whisper expires "duration" seconds after it has been read
                clickedMessage.setWhisperRead(true);
                // For example, a duration of 30 adds 30000 ms to the current server time; the
                // value is stored as a string and CountTimeView parses it back with Long.valueOf.
                clickedMessage.setWhisperInvalidTime(String.valueOf(ServerTime.getServerTime() + duration * 1000));

                // Saves the read flag and expiry through the IM client before the view changes.
                ImClient.InstanceHolder.instance.updateMessage(clickedMessage);

                // The view may have been recycled for another message while the request was in flight.
                if (message == clickedMessage) {
                    showWhisperText();
                }
            }
        }, null);
    }
}
