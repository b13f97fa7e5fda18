/*
 * Connects the activity's view fields and click methods to the inflated layout, and later
 * disconnects them. The constructor looks up each required view in source, casts it into the
 * matching target field, and gives the back button and coin layout debouncing listeners that call
 * clickBack and clickMyCoin. unbind nulls the fields and removes both listeners.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import unnamed.R;

public class XdpCoinMallActivity_ViewBinding implements Unbinder {
  private XdpCoinMallActivity target;

  /**
   * Kept so unbind can remove the listeners from the same views they were set on.
   */
  private View viewBackBtn;

  private View viewCoinLayout;

  public XdpCoinMallActivity_ViewBinding(final XdpCoinMallActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the layout lacks
    // the id.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'clickBack'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ScaleButton.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.coinCountTV = Utils.findRequiredViewAsType(source, R.id.coin_count_tv, "field 'coinCountTV'", XDPTextView.class);
    target.reducePriceShowTV = Utils.findRequiredViewAsType(source, R.id.reduce_price_show_tv, "field 'reducePriceShowTV'", XDPTextView.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'contentViewPager'", DPViewPager.class);
    view = Utils.findRequiredView(source, R.id.coin_layout, "method 'clickMyCoin'");
    viewCoinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyCoin();
      }
    });
  }

  @Override
  public void unbind() {
    XdpCoinMallActivity target = this.target;
    // The target is cleared after the first call, so a second unbind throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.coinCountTV = null;
    target.reducePriceShowTV = null;
    target.contentViewPager = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCoinLayout.setOnClickListener(null);
    viewCoinLayout = null;
  }
}
