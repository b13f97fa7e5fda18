/*
 * Wires a CollectionShopItem to the views of its inflated layout. Each required view is looked up
 * by id in source, cast to the field's type and stored on the target. The shop image and the
 * avatar also get click listeners, and both forward to the same target.onViewClicked, passing the
 * clicked view so the handler can tell them apart. unbind reverses all of this once: it nulls the
 * fields and detaches the listeners.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class CollectionShopItem_ViewBinding implements Unbinder {
    private CollectionShopItem target;

    /**
     * These two views are kept only so unbind can remove the listeners attached here, because the
     * matching target fields are nulled before the listeners are detached.
     */
    private View shopImgView;
    private View avatarView;

    public CollectionShopItem_ViewBinding(final CollectionShopItem target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shop_img, "field 'shopImg' and method 'onViewClicked'");
        target.shopImg = Utils.castView(view, R.id.shop_img, "field 'shopImg'", RoundedImageView.class);
        shopImgView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has just delivered, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedAvatarView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views take no listeners. findRequiredViewAsType throws if the id is absent
        // from source or the view is of another type.
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", RelativeLayout.class);
        target.coverCustomIV = Utils.findRequiredViewAsType(source, R.id.iv_store_cover_custom, "field 'coverCustomIV'", ImageView.class);
        target.storeCoverRL = Utils.findRequiredViewAsType(source, R.id.rl_store_cover, "field 'storeCoverRL'", RelativeLayout.class);
        target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CollectionShopItem target = this.target;
        // A second unbind throws instead of doing nothing, since target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopImg = null;
        target.avatar = null;
        target.shopName = null;
        target.avatarLayout = null;
        target.coverCustomIV = null;
        target.storeCoverRL = null;
        target.rlStore = null;

        // The listeners are removed from the kept views so they no longer hold a reference to the
        // target.
        shopImgView.setOnClickListener(null);
        shopImgView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
