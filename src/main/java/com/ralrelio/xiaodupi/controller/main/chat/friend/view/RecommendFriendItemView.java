/*
 * A recommended-friend card that inflates its layout, binds its child views and handles two taps.
 * A tap anywhere on the card opens the user's profile. A tap on the voice icon toggles playback of
 * the user's voice signature through the shared VoicePlayer. The playing state in voicePlaying is
 * set from the player's result callback, not at the moment of the tap. While playback runs, the
 * icon's background switches to an animation.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.ProfileNavigator;

/**
 * 推荐好友卡片
 */

public class RecommendFriendItemView extends RelativeLayout {

    @BindView(R.id.total_view)
    RelativeLayout totalView;
    @BindView(R.id.item_space)
    RelativeLayout itemSpace;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.user_head_iv)
    RoundedAvatarView userHeadIV;
    @BindView(R.id.nick_name_tv)
    VipNameView tvUserName;
    @BindView(R.id.tv_signature)
    XDPTextView tvUserSignature;
    @BindView(R.id.iv_voice_sign)
    ImageView ivVoiceSign;
    @BindView(R.id.add_friend_btn)
    DPButton addFriendBtn;
    @BindView(R.id.tag_tv)
    XDPTextView tvTagName;
    @BindView(R.id.photo_text_tv)
    XDPTextView photoTextTV;
    @BindView(R.id.photo_image_iv)
    ImageView photoImageIV;


    /**
     * Held for the inflater lookup and for opening the profile.
     */
    private Context context;
    private String userId;
    /**
     * Source of the voice URL. While it is null, or has no user info, a tap on the voice icon
     * starts nothing.
     */
    private RecommendInfo recommendInfo;
    /**
     * True only after the player has reported success; a tap while it is true stops playback
     * instead of starting it.
     */
    private boolean voicePlaying = false;

    public RecommendFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recommend_friend_item_view, this, true);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.total_view)
    void clickUserHead() {
        // Opens the profile with the userId stored on this view and false as the last argument.
        ProfileNavigator.openUserProfile(context, userId, false);
    }

    @OnClick(R.id.iv_voice_sign)
    void clickVoiceSign() {
        // Example: the first tap starts playback, and on success voicePlaying becomes true. The
        // second tap then takes this branch and stops the player.
        if (voicePlaying) {
            VoicePlayer.getInstance().stop();
            voicePlaying = false;
        } else {
            if (recommendInfo != null && recommendInfo.getUserInfo() != null) {
                // Plays the user's voice content URL; the listener receives a boolean result that
                // decides the icon state and the flag.
                VoicePlayer.getInstance().playFromUrl(recommendInfo.getUserInfo().getVoiceContent(), getContext(), new VoicePlayer.PlaybackResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        // The animation drawable is set before the branch, so the cast on the next
                        // line yields an AnimationDrawable in both cases.
                        ivVoiceSign.setBackgroundResource(R.drawable.animation_mine_voice_sign);
                        final AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceSign.getBackground();
                        if (success) {
                            animationDrawable.start();
                        } else {
                            // On failure the animation is stopped and the static speaker image is
                            // put back, leaving voicePlaying false so the next tap tries again.
                            animationDrawable.stop();
                            ivVoiceSign.setBackgroundResource(R.drawable.xz_btn_bofangxiaolaba1);
                        }
                        voicePlaying = success;
                    }
                });
            }
        }
    }
}
