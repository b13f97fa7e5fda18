/*
 * Fills the icon, name and introduction fields of a PhotoShareShopView from the given source view
 * and nulls them on unbind, so the view drops its references to the children. If any of the three
 * ids is missing from the layout, the constructor fails.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoShareShopView_ViewBinding implements Unbinder {
    private PhotoShareShopView target;

    public PhotoShareShopView_ViewBinding(PhotoShareShopView target, View source) {
        this.target = target;

        target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoShareShopView target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShop = null;
        target.tvName = null;
        target.tvIntroduce = null;
    }
}
