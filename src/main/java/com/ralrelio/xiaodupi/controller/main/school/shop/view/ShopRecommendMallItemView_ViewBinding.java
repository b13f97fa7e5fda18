/*
 * Connects a ShopRecommendMallItemView to the children of its inflated layout. The constructor
 * looks up each required view by id, checks its type and stores it in the matching field of the
 * target, and unbind clears those fields again. No click handlers are wired here, so unbind has
 * only field references to undo.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ShopRecommendMallItemView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which clears it so that a second unbind
     * can be detected.
     */
    private ShopRecommendMallItemView target;

    public ShopRecommendMallItemView_ViewBinding(ShopRecommendMallItemView target,
                                                 View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type; the quoted text names the field in that error.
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
        ShopRecommendMallItemView target = this.target;
        // unbind may run once; a second call throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
