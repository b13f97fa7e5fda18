/*
 * Binds PhotoShareEmojiShopItemView's emoji shop view and routes its taps to clickEmojiShop. It
 * keeps the tapped view so unbind can detach the listener before the text item binding releases
 * its part.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareEmojiShopView;

import unnamed.R;

/**
 * 转发表情商店视图绑定
 *
 */

public class PhotoShareEmojiShopItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
    private PhotoShareEmojiShopItemView target;

    private View clickView;

    public PhotoShareEmojiShopItemView_ViewBinding(final PhotoShareEmojiShopItemView target, View source) {
        super(target, source);
        this.target = target;

        // A single lookup serves both the field and the click handler, which is why the message
        // names both.
        View view = Utils.findRequiredView(source, R.id.emoji_shop_view, "field 'emojiShopView' and method 'clickEmojiShop'");
        target.emojiShopView = Utils.castView(view, R.id.emoji_shop_view, "field 'emojiShopView'", PhotoShareEmojiShopView.class);
        clickView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one quick double tap
        // calls clickEmojiShop only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEmojiShop();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoShareEmojiShopItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emojiShopView = null;

        // Removing the listener stops taps on a recycled view from calling into a target that has
        // been released.
        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
