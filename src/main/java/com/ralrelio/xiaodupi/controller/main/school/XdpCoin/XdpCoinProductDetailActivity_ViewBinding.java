/*
 * Wires an XdpCoinProductDetailActivity to its inflated layout with ButterKnife. The constructor
 * finds the two share buttons, the share tips text and the pay button under the source view, and
 * stores them on the activity. It also attaches click handlers that call the activity's clickShare
 * or clickPay. The three clickable views are kept here so that unbind can detach their listeners,
 * and each binding can be unbound only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class XdpCoinProductDetailActivity_ViewBinding implements Unbinder {
  private XdpCoinProductDetailActivity target;

  private View shareBigBtnView;

  private View shareSmallBtnView;

  private View payBtnView;

  public XdpCoinProductDetailActivity_ViewBinding(final XdpCoinProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is missing from the layout; the quoted description only
    // feeds that error message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.share_big_btn, "field 'shareBigBtn' and method 'clickShare'");
    // castView checks that the found view is a ScaleButton and throws with a similar message if it
    // is not.
    target.shareBigBtn = Utils.castView(view, R.id.share_big_btn, "field 'shareBigBtn'", ScaleButton.class);
    shareBigBtnView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, so a quick double tap calls clickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    target.tipsShareTV = Utils.findRequiredViewAsType(source, R.id.tips_share_tv, "field 'tipsShareTV'", XDPTextView.class);
    // The small share button is bound the same way and routes to the same clickShare, so both
    // buttons start the same share.
    view = Utils.findRequiredView(source, R.id.share_small_btn, "field 'shareSmallBtn' and method 'clickShare'");
    target.shareSmallBtn = Utils.castView(view, R.id.share_small_btn, "field 'shareSmallBtn'", ScaleButton.class);
    shareSmallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'clickPay'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", ScaleButton.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
  }

  @Override
  public void unbind() {
    XdpCoinProductDetailActivity target = this.target;
    // A null target marks a binding that is already spent, so a second unbind fails here instead
    // of touching the views below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareBigBtn = null;
    target.tipsShareTV = null;
    target.shareSmallBtn = null;
    target.payBtn = null;

    // The anonymous listeners capture the activity, so they are detached here; otherwise the views
    // would keep the activity reachable.
    shareBigBtnView.setOnClickListener(null);
    shareBigBtnView = null;
    shareSmallBtnView.setOnClickListener(null);
    shareSmallBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
