/*
 * Wires the shop icon, name and introduction children of a PhotoShareEmojiShopView into its fields
 * by looking them up in a source view, and clears them again on unbind. Each lookup is required,
 * so a layout that lacks one of the three ids fails at construction.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoShareEmojiShopView_ViewBinding implements Unbinder {
    private PhotoShareEmojiShopView target;

    public PhotoShareEmojiShopView_ViewBinding(PhotoShareEmojiShopView target, View source) {
        this.target = target;

        target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoShareEmojiShopView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShop = null;
        target.tvName = null;
        target.tvIntroduce = null;
    }
}
