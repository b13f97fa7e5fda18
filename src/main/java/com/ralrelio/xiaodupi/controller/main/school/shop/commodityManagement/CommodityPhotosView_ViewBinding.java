/*
 * ButterKnife binding for CommodityPhotosView. It looks up each of the five child views by id and
 * stores it, cast to the declared type, in the view's fields. unbind clears them all and refuses a
 * second call.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class CommodityPhotosView_ViewBinding implements Unbinder {
  private CommodityPhotosView target;

  /**
   * Runs when the view calls ButterKnife.bind; it injects fields only and sets no listeners.
   */
  public CommodityPhotosView_ViewBinding(CommodityPhotosView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type; the
    // string names the field in that error.
    target.photoRoundImg = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'photoRoundImg'", RoundedImageView.class);
    target.markCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_commodity_add_mark_cover, "field 'markCoverImg'", ImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.iv_commodity_edit_delete, "field 'deleteImg'", ImageView.class);
    target.coverBackgroundRv = Utils.findRequiredViewAsType(source, R.id.rl_commodity_add_bac_cover, "field 'coverBackgroundRv'", RelativeLayout.class);
    target.rl_photos = Utils.findRequiredViewAsType(source, R.id.rl_photos, "field 'rl_photos'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommodityPhotosView target = this.target;
    // Clearing the target first makes any further unbind call fail right here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every injected field drops the cell's references to its child views.
    target.photoRoundImg = null;
    target.markCoverImg = null;
    target.deleteImg = null;
    target.coverBackgroundRv = null;
    target.rl_photos = null;
  }
}
