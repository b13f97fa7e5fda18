/*
 * Header for another user's shop page, with avatar, names, shop grade, banner and an optional link
 * to that user's emoji store. The constructor picks a tablet or phone layout and binds it. It then
 * positions the decoration image: on tablets it is shifted sideways after layout, and on phones it
 * is pulled up by a margin. setEmotionStore fills or hides the store row and keeps the EmojiInfo
 * that clickEmotionStore later reads to open the purchase screen.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiActivity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.LayoutWidthCalculator;

public class OtherShopHeader extends RelativeLayout {
    @BindView(2131492961)
    public RoundedAvatarView avatarView;
    @BindView(2131493012)
    public PercentRelativeLayout banner;
    @BindView(2131494030)
    RoundImageView emotionShopIV;
    @BindView(2131493456)
    RelativeLayout emotionStoreLayout;
    private EmojiInfo emojiInfo;
    @BindView(2131495398)
    TextView introduceTV;
    @BindView(2131493891)
    public ImageView ivFriendDecorate;
    @BindView(2131495450)
    TextView nameTV;
    @BindView(2131494362)
    public VipNameView nickName;
    @BindView(2131495024)
    public XDPTextView shopDescription;
    @BindView(2131495028)
    public XDPTextView shopNameText;
    @BindView(2131495541)
    public XDPTextView tvShopLevel;
    @BindView(2131495734)
    public GradeView viewShopGrade;
    @BindView(2131495757)
    public XDPTextView vipText;
    private Context context;
    private boolean isTableLayout;

    public OtherShopHeader(Context context) {
        this(context, null);
    }

    public OtherShopHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OtherShopHeader(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        this.isTableLayout = DeviceUtils.isPad(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(this.isTableLayout ? R.layout.view_other_shop_header_table : R.layout.view_other_shop_header_phone, this, true);
        ButterKnife.bind(this);
        if (DeviceUtils.isPad(getContext())) {
            // The width is read in a posted runnable because it is only known once the view has
            // been laid out.
            this.ivFriendDecorate.post(new Runnable() {
                @Override
                public final void run() {
                    int width = ivFriendDecorate.getWidth();
                    // With zero duration the animator jumps straight to its end value, moving the
                    // image right by 0.4348 of its width. For example, a 200 px wide image moves
                    // 86 px after the int cast.
                    ObjectAnimator.ofFloat(ivFriendDecorate, "translationX", 0.0f, (int) (width * 0.4348d)).setDuration(0L).start();
                }
            });
            return;
        }
        // On phones, the measured size of the iv_fangding image sets a negative top margin of 9%
        // of its height. A 300 px tall image lifts the decoration by 27 px.
        int[] imageSize = LayoutWidthCalculator.measureImageSize((ImageView) findViewById(R.id.iv_fangding));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.ivFriendDecorate.getLayoutParams();
        layoutParams.setMargins(0, -((int) (imageSize[1] * 0.09f)), 0, 0);
        this.ivFriendDecorate.setLayoutParams(layoutParams);
    }

    public void setEmotionStore(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
        // A null or empty image or name hides the whole store row and returns before any text or
        // image is set.
        if (TextUtils.isEmpty(emojiInfo.getImage()) || TextUtils.isEmpty(emojiInfo.getName())) {
            this.emotionStoreLayout.setVisibility(View.GONE);
            return;
        }
        this.emotionStoreLayout.setVisibility(View.VISIBLE);
        this.nameTV.setText(emojiInfo.getNickName() + "的表情商店");
        ImageRequestBuilder request = ImageLoader.with(getContext()).load(emojiInfo.getImage());
        request.placeholderRes = R.drawable.default_image;
        request.into(this.emotionShopIV);
        StringBuilder sb = new StringBuilder();
        // The name is repeated 20 times and the view is then limited to one line, so that line is
        // filled with repeats of the name.
        for (int i = 0; i < 20; i++) {
            sb.append(emojiInfo.getName());
        }
        this.introduceTV.setText(sb.toString());
        this.introduceTV.setMaxLines(1);
    }

    @OnClick({2131493456})
    void clickEmotionStore() {
        // emojiInfo must already be set by setEmotionStore, which is also the only path that makes
        // this row visible.
        Intent intent = new Intent(getContext(), BuyEmojiActivity.class);
        intent.putExtra("emojiId", this.emojiInfo.getId());
        this.context.startActivity(intent);
    }
}
