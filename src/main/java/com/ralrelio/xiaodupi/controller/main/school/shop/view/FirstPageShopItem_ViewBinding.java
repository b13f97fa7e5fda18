/*
 * Connects a FirstPageShopItem to its inflated views: it fills the eight view fields and routes
 * clicks on the shop image and the avatar to onViewClicked. It keeps its own references to those
 * two clickable views so that unbind can remove their listeners after it has cleared the target's
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

public class FirstPageShopItem_ViewBinding implements Unbinder {
  private FirstPageShopItem target;

  /**
   * These are kept apart from the target's fields because unbind nulls those fields before it
   * detaches the listeners.
   */
  private View shopImgView;
  private View avatarView;

  public FirstPageShopItem_ViewBinding(final FirstPageShopItem target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast in a separate step because the same object is needed both
    // as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.shop_img, "field 'shopImg' and method 'onViewClicked'");
    target.shopImg = Utils.castView(view, R.id.shop_img, "field 'shopImg'", RoundedImageView.class);
    shopImgView = view;
    // Passing the clicked view on lets onViewClicked tell the image and the avatar apart by id.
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
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade_view, "field 'gradeView'", GradeView.class);
    // No type cast is done here because the field is declared as a plain View.
    target.diliver = Utils.findRequiredView(source, R.id.diliver, "field 'diliver'");
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", RelativeLayout.class);
    target.coverCustomIV = Utils.findRequiredViewAsType(source, R.id.iv_store_cover_custom, "field 'coverCustomIV'", ImageView.class);
    target.storeCoverRL = Utils.findRequiredViewAsType(source, R.id.rl_store_cover, "field 'storeCoverRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FirstPageShopItem target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImg = null;
    target.avatar = null;
    target.shopName = null;
    target.gradeView = null;
    target.diliver = null;
    target.avatarLayout = null;
    target.coverCustomIV = null;
    target.storeCoverRL = null;

    // Detaching the listeners drops the anonymous classes, which hold the target.
    shopImgView.setOnClickListener(null);
    shopImgView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
