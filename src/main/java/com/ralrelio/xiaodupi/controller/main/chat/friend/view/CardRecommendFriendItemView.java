/*
 * A recommendation card that inflates its own layout, binds its header, tag, signature and photo
 * views, and handles two taps: opening the user's profile and toggling playback of the user's
 * voice signature. The voicePlaying flag, kept in line with playback by the VoicePlayer callback,
 * decides whether the next voice tap stops or starts playback. The profile tap reads uid and the
 * voice tap reads recommendInfo, so both must be set before those taps can act.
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

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.KeyboardUtil;
import unnamed.ScreenUtils;
import unnamed.R;
import unnamed.UserNavigator;
import unnamed.VoicePlayer;

public class CardRecommendFriendItemView extends RelativeLayout {
    @BindView(2131493228)
    public RelativeLayout changeOneView;
    @BindView(2131492920)
    public RelativeLayout addFriendView;

    /*顶部部件*/
    @BindView(2131495252)
    RelativeLayout topView;
    @BindView(2131495616)
    ImageView userHeadIV;
    @BindView(2131494366)
    VipNameView tvUserName;
    @BindView(2131493842)
    ImageView constellationIV;
    @BindView(2131494073)
    ImageView ivVoiceSign;

    /*标签部件*/
    @BindView(2131495262)
    RelativeLayout totalView;
    @BindView(2131495157)
    XDPTextView tvTagName;

    /*个性签名部件*/
    @BindView(2131495544)
    XDPTextView tvUserSignature;

    /*图片部件*/
    @BindView(2131494471)
    ImageView photoImageIV;
    @BindView(2131494474)
    XDPTextView photoTextTV;

    RecommendInfo recommendInfo;
    Context context;

    /**
     * Changed only by the playback callback and by the stop branch of clickVoiceSign.
     */
    private boolean voicePlaying = false;
    String uid;

    public CardRecommendFriendItemView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public CardRecommendFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.card_recommend_friend_item_view, this, true);
        ButterKnife.bind(this);

        // The photo caption gets three lines on large screens and two otherwise.
        photoTextTV.setMaxLines(ScreenUtils.isLargeScreen(getContext()) ? 3 : 2);
    }

    public String getUid(){
        return uid;
    }

    /**
     * Bound to the same id as totalView, so a tap on the tag area opens the profile. The keyboard
     * is hidden first.
     */
    @OnClick(2131495262)
    void clickUserHead() {
        KeyboardUtil.hideKeyboard(context);
        UserNavigator.openUserProfile(context, uid, false);
    }

    /**
     * 设置button透明度
     * @param changeOneViewAlpha 换一个按钮透明度
     * @param addFriendViewAlpha 加好友按钮透明度
     */
    public final void setButtonsAlpha(float changeOneViewAlpha, float addFriendViewAlpha) {
        // Each input is multiplied by 7 before it is applied; for example, 0.1 becomes 0.7.
        this.changeOneView.setAlpha(7f * changeOneViewAlpha);
        this.addFriendView.setAlpha(7f * addFriendViewAlpha);
    }

    @OnClick(2131494073)
    void clickVoiceSign() {
        if (voicePlaying) {
            VoicePlayer.getInstance().stop();
            voicePlaying = false;
        } else {
            // With no recommendInfo or no user info, a tap while nothing is playing does nothing.
            if (recommendInfo != null &&
                    recommendInfo.getUserInfo() != null) {
                VoicePlayer.getInstance().playFromUrl(
                        recommendInfo.getUserInfo().getVoiceContent(), getContext(),
                        new VoicePlayer.PlaybackResultListener() {
                            @Override
                            public void onResult(boolean isPlaying) {
                                // The background is reset to the animation drawable on every
                                // callback, so the cast below holds only while that resource is an
                                // animation list.
                                ivVoiceSign.setBackgroundResource(R.drawable.animation_mine_voice_sign);
                                AnimationDrawable animation =
                                        (AnimationDrawable) ivVoiceSign.getBackground();
                                if (isPlaying) {
                                    animation.start();
                                } else {
                                    animation.stop();
                                    // When playback stops, the static speaker image replaces the
                                    // animation, ready for the next start.
                                    ivVoiceSign.setBackgroundResource(R.drawable.xz_btn_bofangxiaolaba1);
                                }
                                voicePlaying = isPlaying;
                            }
                        });
            }
        }
    }

}
