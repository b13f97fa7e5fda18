/*
 * One row of the new-friends list: it inflates list_new_friend_item into itself, and setData fills
 * the avatar, name, signature, voice icon, a status-dependent action button and up to six shared
 * events split across two columns. Tapping the voice icon toggles playback of the friend's voice
 * content through the shared VoicePlayer, whose callback swaps the icon between an animation and a
 * still image. Several bound views are public so code outside the row can reach the swipe layout
 * and buttons.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.Friend;
import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DensityUtil;
import unnamed.R;
import unnamed.VoicePlayer;

public class NewFriendItemView extends LinearLayout {

    @BindView(2131495827)
    public LinearLayout wrapLayout;
    @BindView(2131493349)
    public LinearLayout contentLayout;
    @BindView(2131492937)
    public RelativeLayout allView;
    @BindView(2131494904)
    public RoundedAvatarView roundedAvatarView;
    @BindView(2131495220)
    public VipNameView titleText;
    @BindView(2131493039)
    public ScaleButton btn;
    @BindView(2131495148)
    public SwipeMenuLayout swipeLayout;
    @BindView(2131493070)
    public ImageButton btnDelete;

    @BindView(2131493325)
    LinearLayout commonLayout;
    @BindView(2131494125)
    LinearLayout leftCommonLayout;
    @BindView(2131494680)
    LinearLayout rightCommonLayout;

    @BindView(2131494073)
    ImageView ivVoiceSign;
    @BindView(2131495544)
    XDPTextView signTV;

    /**
     * Set by setData; until then clickVoiceSign does nothing.
     */
    private Friend friend;

    private Context context;

    /**
     * Root returned by inflate; with attachToRoot true this is the row view itself.
     */
    private View itemView;

    /**
     * Holds the last playing state reported by the VoicePlayer callback, or false after a tap
     * stops playback.
     */
    private boolean voicePlaying = false;

    public NewFriendItemView(Context context) {

        this(context, null);
    }

    /**
     * This constructor is private, so outside code uses the one- or three-argument forms.
     */
    private NewFriendItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public NewFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.list_new_friend_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(Friend friend) {

        this.friend = friend;
        // userInfo and eventList are dereferenced without checks, so both must be non-null.
        roundedAvatarView.loadAvatar(this.friend.userInfo.avatarBorder, this.friend.userInfo.image, "");
        titleText.setNameWithGender(this.friend.userInfo.vipLevel, this.friend.userInfo.getNickName(), this.friend.userInfo.gender);
        titleText.setNamePadding(DensityUtil.dpToPx(getContext(), 2.0F), DensityUtil.dpToPx(getContext(), 2.0F));
        btn.setGrayOnDisabled(false);
        // Only the three listed statuses change the button; for any other value its enabled state
        // and background carry over from the previous setData call.
        switch (this.friend.status) {
            case "apply":
                btn.setEnabled(true);
                btn.setBackgroundResource(R.drawable.new_friend_accept_btn);
                break;
            case "receive":
                btn.setEnabled(false);
                btn.setBackgroundResource(R.drawable.new_friend_added);
                break;
            case "reject":
                btn.setEnabled(false);
                btn.setBackgroundResource(R.drawable.new_friend_refused);
                break;
        }
        // An empty or null sign falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(friend.getUserInfo().sign)) {
            signTV.setText(friend.getUserInfo().sign);
        } else {
            signTV.setText("这个家伙很懒，什么也没有写");
        }
        // The voice icon shows only when there is voice content to play.
        if (!TextUtils.isEmpty(friend.getUserInfo().voiceContent)) {
            ivVoiceSign.setVisibility(VISIBLE);
        } else {
            ivVoiceSign.setVisibility(GONE);
        }
        if (friend.eventList.size() > 0) {
            commonLayout.setVisibility(VISIBLE);
            // Both columns are cleared first so a second setData call does not stack events from
            // the previous friend.
            rightCommonLayout.removeAllViews();
            leftCommonLayout.removeAllViews();
            // Events alternate between columns and only the first six are shown: with 7 events,
            // indexes 0, 2 and 4 go left, 1, 3 and 5 go right, and index 6 is skipped.
            for (int i = 0; i < friend.eventList.size(); i++) {
                if (i < 6) {
                    if ((i + 1) % 2 == 0) {
                        rightCommonLayout.addView(new FriendCommonEventItemView(context, friend.eventList.get(i)));
                    } else {
                        leftCommonLayout.addView(new FriendCommonEventItemView(context, friend.eventList.get(i)));
                    }
                }
            }
        } else {
            commonLayout.setVisibility(GONE);
        }
        itemView.requestLayout();
        itemView.invalidate();
    }

    @OnClick(2131494073)
    void clickVoiceSign() {
        // A tap while playing stops the player and clears the flag; otherwise it starts the
        // friend's voice content from its URL.
        if (voicePlaying) {
            VoicePlayer.getInstance().stop();
            voicePlaying = false;
        } else if (friend != null && friend.getUserInfo() != null) {
            VoicePlayer.getInstance().playFromUrl(friend.getUserInfo().getVoiceContent(), getContext(), new VoicePlayer.PlaybackResultListener() {
                @Override
                public void onResult(boolean voiceIsPlaying) {
                    // The animation background is set on every result so the cast below always
                    // sees an AnimationDrawable; when playback ends, the animation stops and the
                    // still icon replaces it.
                    ivVoiceSign.setBackgroundResource(R.drawable.animation_mine_voice_sign);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceSign.getBackground();
                    if (voiceIsPlaying) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                        ivVoiceSign.setBackgroundResource(R.drawable.xz_btn_bofangxiaolaba1);
                    }
                    voicePlaying = voiceIsPlaying;
                }
            });
        }
    }
}
