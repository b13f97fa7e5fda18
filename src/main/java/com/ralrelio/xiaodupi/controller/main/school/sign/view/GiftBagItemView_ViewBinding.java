/*
 * Connects a GiftBagItemView to its inflated children: it assigns nine view fields by id and hooks
 * the left and right arrows to clickPageUp and clickPageDown through debouncing click listeners. A
 * lookup throws through Utils when a required id is missing or has the wrong type. The two arrow
 * views are also kept in their own fields, so unbind can detach their listeners after clearing the
 * target's fields. A second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class GiftBagItemView_ViewBinding implements Unbinder {
  private GiftBagItemView target;

  /**
   * Left arrow view, kept so unbind can remove its click listener.
   */
  private View view2131493903;

  /**
   * Right arrow view, kept for the same reason.
   */
  private View view2131493904;

  public GiftBagItemView_ViewBinding(GiftBagItemView target, View source) {
    this.target = target;

    View view;
    target.giftBagItemRL = Utils.findRequiredViewAsType(source, R.id.rl_gift_bag_item, "field 'giftBagItemRL'", RelativeLayout.class);
    target.giftPreviewIV = Utils.findRequiredViewAsType(source, R.id.riv_gift_preview, "field 'giftPreviewIV'", RoundedImageView.class);
    target.giftDetailRL = Utils.findRequiredViewAsType(source, R.id.rl_gift_detail, "field 'giftDetailRL'", RelativeLayout.class);
    target.arrowDownIV = Utils.findRequiredViewAsType(source, R.id.iv_gift_bag_arrow_down, "field 'arrowDownIV'", ImageView.class);
    target.getGiftViewPager = Utils.findRequiredViewAsType(source, R.id.vp_get_gift, "field 'getGiftViewPager'", ViewPager.class);
    target.giftItemBadgeIV = Utils.findRequiredViewAsType(source, R.id.iv_gift_item_badge, "field 'giftItemBadgeIV'", ImageView.class);
    // The left arrow is looked up once and serves as both the field value and the click source;
    // the quoted text names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_gift_bag_arrow_left, "field 'arrowLeftIV' and method 'clickPageUp'");
    target.arrowLeftIV = Utils.castView(view, R.id.iv_gift_bag_arrow_left, "field 'arrowLeftIV'", ImageView.class);
    view2131493903 = view;
    // DebouncingOnClickListener merges clicks that arrive in quick succession into one doClick, so
    // one page step runs per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageUp();
      }
    });
    // The right arrow follows the same pattern, wired to clickPageDown.
    view = Utils.findRequiredView(source, R.id.iv_gift_bag_arrow_right, "field 'arrowRightIV' and method 'clickPageDown'");
    target.arrowRightIV = Utils.castView(view, R.id.iv_gift_bag_arrow_right, "field 'arrowRightIV'", ImageView.class);
    view2131493904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageDown();
      }
    });
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftBagItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftBagItemRL = null;
    target.giftPreviewIV = null;
    target.giftDetailRL = null;
    target.arrowDownIV = null;
    target.getGiftViewPager = null;
    target.giftItemBadgeIV = null;
    target.arrowLeftIV = null;
    target.arrowRightIV = null;
    target.ivFinish = null;

    // Removing the listeners stops the arrow views from calling into the old target after the
    // fields are cleared.
    view2131493903.setOnClickListener(null);
    view2131493903 = null;
    view2131493904.setOnClickListener(null);
    view2131493904 = null;
  }
}
