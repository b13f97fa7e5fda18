/*
 * Fills the three gift-slot fields of a MineGiftBoxItemView from its inflated view and clears them
 * again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MineGiftBoxItemView_ViewBinding implements Unbinder {
  private MineGiftBoxItemView target;

  public MineGiftBoxItemView_ViewBinding(MineGiftBoxItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a MineHeadItemView, so
    // a broken layout fails here and not at first use.
    target.oneGift = Utils.findRequiredViewAsType(source, R.id.one_gift, "field 'oneGift'", MineHeadItemView.class);
    target.twoGift = Utils.findRequiredViewAsType(source, R.id.two_gift, "field 'twoGift'", MineHeadItemView.class);
    target.threeGift = Utils.findRequiredViewAsType(source, R.id.three_gift, "field 'threeGift'", MineHeadItemView.class);
  }

  @Override
  public void unbind() {
    MineGiftBoxItemView target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneGift = null;
    target.twoGift = null;
    target.threeGift = null;
  }
}
