/*
 * Binds the other-user shop header's views from its inflated layout and wires the emoji-store
 * row's click to the header's clickEmotionStore. Every view is a required lookup. The store row is
 * first fetched as a plain View so it can take the click listener and also be cast into its
 * RelativeLayout field. unbind nulls all the bound fields, then removes that listener and drops
 * the stored view.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class OtherShopHeader_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View emotionStoreView;
    private OtherShopHeader target;

    public OtherShopHeader_ViewBinding(final OtherShopHeader otherShopHeader, View view) {
        this.target = otherShopHeader;
        otherShopHeader.avatarView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        otherShopHeader.nickName = Utils.findRequiredViewAsType(view, R.id.nick_name, "field 'nickName'", VipNameView.class);
        otherShopHeader.vipText = Utils.findRequiredViewAsType(view, R.id.vip_text, "field 'vipText'", XDPTextView.class);
        otherShopHeader.tvShopLevel = Utils.findRequiredViewAsType(view, R.id.tv_shop_level, "field 'tvShopLevel'", XDPTextView.class);
        otherShopHeader.shopDescription = Utils.findRequiredViewAsType(view, R.id.shop_deco, "field 'shopDescription'", XDPTextView.class);
        otherShopHeader.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", PercentRelativeLayout.class);
        otherShopHeader.shopNameText = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'shopNameText'", XDPTextView.class);
        otherShopHeader.viewShopGrade = Utils.findRequiredViewAsType(view, R.id.view_shop_grade, "field 'viewShopGrade'", GradeView.class);
        otherShopHeader.ivFriendDecorate = Utils.findRequiredViewAsType(view, R.id.iv_friend_decorate, "field 'ivFriendDecorate'", ImageView.class);
        // The message names both the field and the click method, so a missing id reports both
        // uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.emotion_store_layout, "field 'emotionStoreLayout' and method 'clickEmotionStore'");
        otherShopHeader.emotionStoreLayout = Utils.castView(findRequiredView, R.id.emotion_store_layout, "field 'emotionStoreLayout'", RelativeLayout.class);
        this.emotionStoreView = findRequiredView;
        // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap does not open the store twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                // otherShopHeader is final so this anonymous listener can capture it and call the
                // package-private handler directly.
                otherShopHeader.clickEmotionStore();
            }
        });
        otherShopHeader.emotionShopIV = Utils.findRequiredViewAsType(view, R.id.iv_shop, "field 'emotionShopIV'", RoundImageView.class);
        otherShopHeader.nameTV = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'nameTV'", TextView.class);
        otherShopHeader.introduceTV = Utils.findRequiredViewAsType(view, R.id.tv_introduce, "field 'introduceTV'", TextView.class);
    }

    @Override
    public void unbind() {
        OtherShopHeader otherShopHeader = this.target;
        // A second unbind throws here, because target is null after the first.
        if (otherShopHeader == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        otherShopHeader.avatarView = null;
        otherShopHeader.nickName = null;
        otherShopHeader.vipText = null;
        otherShopHeader.tvShopLevel = null;
        otherShopHeader.shopDescription = null;
        otherShopHeader.banner = null;
        otherShopHeader.shopNameText = null;
        otherShopHeader.viewShopGrade = null;
        otherShopHeader.ivFriendDecorate = null;
        otherShopHeader.emotionStoreLayout = null;
        otherShopHeader.emotionShopIV = null;
        otherShopHeader.nameTV = null;
        otherShopHeader.introduceTV = null;
        // Without this the row would keep a listener that references the header after unbinding.
        this.emotionStoreView.setOnClickListener(null);
        this.emotionStoreView = null;
    }
}
