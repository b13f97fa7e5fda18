/*
 * Wires a MineGiftView to its layout: the constructor looks up the gift item views and two
 * RelativeLayouts plus an ImageView from the source view and assigns them to the target's fields.
 * It also attaches click handlers that call the target's clickGiftBox and clickSendGift. unbind
 * reverses this, clearing the fields and listeners, and may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class MineGiftView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MineGiftView target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View mineGiftBoxView;

  private View giftBoxNameView;

  public MineGiftView_ViewBinding(final MineGiftView target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent from source or the view has the
    // wrong type.
    target.giftFlower = Utils.findRequiredViewAsType(source, R.id.view_gift_flower, "field 'giftFlower'", MineGiftItemView.class);
    target.giftOne = Utils.findRequiredViewAsType(source, R.id.view_gift_one, "field 'giftOne'", MineGiftItemView.class);
    target.giftTwo = Utils.findRequiredViewAsType(source, R.id.view_gift_two, "field 'giftTwo'", MineGiftItemView.class);
    target.giftThree = Utils.findRequiredViewAsType(source, R.id.view_gift_three, "field 'giftThree'", MineGiftItemView.class);
    target.giftRl = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'giftRl'", RelativeLayout.class);
    // Looked up once and then cast, because the same view serves both as a field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_mine_gift_box, "field 'mineGiftRL' and method 'clickGiftBox'");
    target.mineGiftRL = Utils.castView(view, R.id.rl_mine_gift_box, "field 'mineGiftRL'", RelativeLayout.class);
    mineGiftBoxView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so rapid taps
    // trigger clickGiftBox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickGiftBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_box_name, "field 'giftBoxNameIV' and method 'clickSendGift'");
    target.giftBoxNameIV = Utils.castView(view, R.id.iv_gift_box_name, "field 'giftBoxNameIV'", ImageView.class);
    giftBoxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickSendGift();
      }
    });
  }

  @Override
  public void unbind() {
    MineGiftView target = this.target;
    // A second unbind call fails here instead of hitting null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftFlower = null;
    target.giftOne = null;
    target.giftTwo = null;
    target.giftThree = null;
    target.giftRl = null;
    target.mineGiftRL = null;
    target.giftBoxNameIV = null;

    // Detaching the listeners stops these views from holding on to the target after unbinding.
    mineGiftBoxView.setOnClickListener(null);
    mineGiftBoxView = null;
    giftBoxNameView.setOnClickListener(null);
    giftBoxNameView = null;
  }
}
