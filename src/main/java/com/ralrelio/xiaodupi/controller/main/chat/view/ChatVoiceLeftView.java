/*
 * Left-aligned variant of the voice message view. It supplies the left layout and voice drawables
 * to ChatVoiceBaseView, and adds a sender name with role and an unread marker that follows the
 * message's read state.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatVoiceLeftView extends ChatVoiceBaseView {
    /**
     * Assigned by ChatVoiceLeftView_ViewBinding in the same package, which is why these fields are
     * package-visible rather than private.
     */
    @BindView(2131495522)
    TextView tvRole;
    @BindView(2131495388)
    VipNameView groupMemberName;
    @BindView(2131494798)
    RelativeLayout rlMessage;
    @BindView(2131494378)
    ImageView noReadView;

    public ChatVoiceLeftView(Context context) {
        super(context);
    }

    public ChatVoiceLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_voice_message_left;
    }

    @Override
    protected int getVoicePlayingImg() {
        return R.drawable.animation_chat_voice_left;
    }

    @Override
    protected int getVoiceUnPlayingImg() {
        return R.drawable.talk_image_qipao_left_yuyin3;
    }

    /**
     * After the base refresh, this fills the sender name and role and turns the playing state on
     * only when this message's id matches IMChatActivity.playingVoiceMsgId.
     */
    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        bindVipName(groupMemberName, tvRole);
        // An empty or null id never counts as playing, even when playingVoiceMsgId is also empty
        // or null and TextUtils.equals alone would report a match.
        setVoicePlaying((!TextUtils.isEmpty(message.getId()) && TextUtils.equals(message.getId(), IMChatActivity.playingVoiceMsgId)));
    }

    /**
     * The unread marker follows message.isRead(): it is hidden once the message is read and
     * visible otherwise.
     */
    @Override
    protected final void onPlayStateChanged() {
        if (message.isRead()) {
            noReadView.setVisibility(View.GONE);
        } else {
            noReadView.setVisibility(View.VISIBLE);
        }
    }

}
