/*
 * ButterKnife binding for MallBaseItemView. The constructor looks up the four child views by id in
 * the source view and stores them in the target's fields, and unbind clears those fields and the
 * target reference.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MallBaseItemView_ViewBinding implements Unbinder {
  private MallBaseItemView target;

  public MallBaseItemView_ViewBinding(MallBaseItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different class, and the field name appears in the message.
    target.imgClothes =
        Utils.findRequiredViewAsType(source, R.id.img_clothes, "field 'imgClothes'", ImageView.class);
    target.tvClothesPrice = Utils.findRequiredViewAsType(source, R.id.tv_clothes_price, "field 'tvClothesPrice'", TextView.class);
    target.tvClothesName = Utils.findRequiredViewAsType(source, R.id.tv_clothes_name, "field 'tvClothesName'", TextView.class);
    target.imgIsHave = Utils.findRequiredViewAsType(source, R.id.img_is_have, "field 'imgIsHave'", ImageView.class);
  }

  @Override public void unbind() {
    MallBaseItemView target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClothes = null;
    target.tvClothesPrice = null;
    target.tvClothesName = null;
    target.imgIsHave = null;
  }
}
