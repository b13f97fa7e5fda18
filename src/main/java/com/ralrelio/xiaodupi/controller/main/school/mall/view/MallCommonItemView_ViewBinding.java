/*
 * Wires the eight view fields of MallCommonItemView. ButterKnife.bind in the view's constructor
 * creates this class, and the constructor here looks up each id under source and assigns it to
 * target; unbind clears them again. Each lookup throws, naming the field, if the inflated layout
 * lacks that id or holds a view of another type.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MallCommonItemView_ViewBinding implements Unbinder {
    private MallCommonItemView target;

    public MallCommonItemView_ViewBinding(MallCommonItemView target, View source) {
        this.target = target;

        // The quoted field description is used only in the failure message.
        target.imgIsHave = Utils.findRequiredViewAsType(source, R.id.img_is_have, "field 'imgIsHave'", ImageView.class);
        target.imgClothes = Utils.findRequiredViewAsType(source, R.id.img_clothes, "field 'imgClothes'", ImageView.class);
        target.tvClothesPrice = Utils.findRequiredViewAsType(source, R.id.tv_clothes_price, "field 'tvClothesPrice'", XDPTextView.class);
        target.tvClothesName = Utils.findRequiredViewAsType(source, R.id.tv_clothes_name, "field 'tvClothesName'", XDPTextView.class);
        target.ivNewSign = Utils.findRequiredViewAsType(source, R.id.iv_new_sign, "field 'ivNewSign'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        MallCommonItemView target = this.target;
        // unbind may run only once; a second call throws, because target is nulled here before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the cell's references to its child views.
        target.imgIsHave = null;
        target.imgClothes = null;
        target.tvClothesPrice = null;
        target.tvClothesName = null;
        target.ivNewSign = null;
        target.rootLayout = null;
        target.llPrice = null;
        target.tvOriginPrice = null;
    }
}
