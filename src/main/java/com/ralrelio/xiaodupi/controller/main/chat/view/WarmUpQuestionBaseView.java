/*
 * Shows a warm-up question chat message. setData fills the question text and the sender's avatar;
 * a tap on the avatar opens the sender's profile, and a tap on the message opens
 * WarmUpQuestionDialog for it. Left and right subclasses supply the layout through getResId, and
 * both click handlers read the message field inherited from ChatBaseView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WarmUpQuestionMessage;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.WarmUpQuestionDialog;

import unnamed.R;
import android.support.v4.app.FragmentActivity;
import unnamed.ProfileNavigator;

public class WarmUpQuestionBaseView extends ChatBaseView {

    @BindView(R.id.avatar)
    RoundedAvatarView avatarView;
    @BindView(R.id.content_text)
    TextView question;

    public WarmUpQuestionBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(DPMessage msg) {
        super.setData(msg);
        // Other content types leave the question text untouched, so a reused view keeps its
        // earlier text.
        if ((msg.getMsgContent() instanceof WarmUpQuestionMessage)) {
            question.setText(((WarmUpQuestionMessage) msg.getMsgContent()).getQuestion());
        }

        DPFriend friend = msg.getUser();
        // Without a user object the avatar is not reset.
        if (null != friend) {
            UserInfo userInfo = friend.getUserInfo();
            String avatarBorder = userInfo.getAvatarBorder();
            String avatarUrl = userInfo.getAvatarUrl();
            userInfo.getVipLevel();
            avatarView.setAvatar(avatarBorder, avatarUrl, "");
        }
    }

    @OnClick(R.id.avatar)
    void clickAvatar() {
        if (null == message) {
            return;
        }
        long friendId = message.getSenderUid();
        // A sender uid of 0 opens nothing. Otherwise the uid is passed as a decimal string, so 42
        // becomes "42", and the last argument is true only when the conversation type is 0.
        if (friendId != 0) {
            ProfileNavigator.openUserProfile(getContext(), friendId + "", message.getConvType() == 0);
        }
    }

    @OnClick(R.id.rl_message)
    void clickQuestion() {
        if (!(message.getMsgContent() instanceof WarmUpQuestionMessage)) {
            return;
        }
        WarmUpQuestionDialog dialog = new WarmUpQuestionDialog();
        // The dialog is handed the message through its public field before it is shown.
        dialog.message = message;
        // The view's context must be a FragmentActivity for the cast to succeed.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
    }
}
