/*
 * Binds a MineGiftHeadView to its layout. The constructor assigns the six gift item views, then
 * looks up each of the two layouts once. It uses that single lookup both to fill the layout field
 * and to attach a click handler that calls showBox. unbind clears all eight fields, removes both
 * click handlers and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class MineGiftHeadView_ViewBinding implements Unbinder {
  private MineGiftHeadView target;

  /**
   * Both layout views are held here so that unbind can remove their click listeners.
   */
  private View oneGiftLayoutView;

  private View twoGiftLayoutView;

  public MineGiftHeadView_ViewBinding(MineGiftHeadView target, View source) {
    this.target = target;

    View view;
    target.oneGiftView = Utils.findRequiredViewAsType(source, R.id.one_gift_view, "field 'oneGiftView'", MineHeadItemView.class);
    target.twoGiftView = Utils.findRequiredViewAsType(source, R.id.two_gift_view, "field 'twoGiftView'", MineHeadItemView.class);
    target.threeGiftView = Utils.findRequiredViewAsType(source, R.id.three_gift_view, "field 'threeGiftView'", MineHeadItemView.class);
    target.fourGiftView = Utils.findRequiredViewAsType(source, R.id.four_gift_view, "field 'fourGiftView'", MineHeadItemView.class);
    target.fiveGiftView = Utils.findRequiredViewAsType(source, R.id.five_gift_view, "field 'fiveGiftView'", MineHeadItemView.class);
    target.sixGiftView = Utils.findRequiredViewAsType(source, R.id.six_gift_view, "field 'sixGiftView'", MineHeadItemView.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that an error for a missing id mentions each use.
    view = Utils.findRequiredView(source, R.id.one_gift_layout, "field 'oneGiftLayout' and method 'showBox'");
    // castView throws if the view with this id is not a RelativeLayout.
    target.oneGiftLayout = Utils.castView(view, R.id.one_gift_layout, "field 'oneGiftLayout'", RelativeLayout.class);
    oneGiftLayoutView = view;
    // The debouncing listener turns quick repeated taps into a single showBox call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBox();
      }
    });
    // The second layout goes through the same steps and also ends in showBox.
    view = Utils.findRequiredView(source, R.id.two_gift_layout, "field 'twoGiftLayout' and method 'showBox'");
    target.twoGiftLayout = Utils.castView(view, R.id.two_gift_layout, "field 'twoGiftLayout'", RelativeLayout.class);
    twoGiftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBox();
      }
    });
  }

  @Override
  public void unbind() {
    MineGiftHeadView target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneGiftView = null;
    target.twoGiftView = null;
    target.threeGiftView = null;
    target.fourGiftView = null;
    target.fiveGiftView = null;
    target.sixGiftView = null;
    target.oneGiftLayout = null;
    target.twoGiftLayout = null;

    // Removing the listeners stops later taps from calling showBox on a view that has been
    // unbound.
    oneGiftLayoutView.setOnClickListener(null);
    oneGiftLayoutView = null;
    twoGiftLayoutView.setOnClickListener(null);
    twoGiftLayoutView = null;
  }
}
