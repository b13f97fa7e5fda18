/*
 * Binds PhotoShareShopItemView's shop view and its tap handler on top of the text item binding,
 * and reverses both on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareShopView;

import unnamed.R;

/**
 * 转发商店视图绑定
 *
 */

public class PhotoShareShopItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
    private PhotoShareShopItemView target;

    private View clickView;

    public PhotoShareShopItemView_ViewBinding(final PhotoShareShopItemView target, View source) {
        super(target, source);
        this.target = target;

        // One required lookup supplies both the shopView field and the view that carries the
        // clickShop listener.
        View view = Utils.findRequiredView(source, R.id.shop_view, "field 'shopView' and method 'clickShop'");
        target.shopView = Utils.castView(view, R.id.shop_view, "field 'shopView'", PhotoShareShopView.class);
        clickView = view;
        // The debouncing listener keeps one fast double tap from starting the shop activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShop();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoShareShopItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopView = null;

        // The listener is detached before the reference is dropped, so a tap after unbind no
        // longer reaches the released item.
        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
