/*
 * Binds the detail layout of XdpCoinProductDescActivity and wires the back button, which has no
 * field of its own, to clickBack through a debounced listener. unbind clears both and throws if it
 * is called twice.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class XdpCoinProductDescActivity_ViewBinding implements Unbinder {
  private XdpCoinProductDescActivity target;

  /**
   * Held only so that unbind can remove the back button's listener.
   */
  private View backBtnView;

  public XdpCoinProductDescActivity_ViewBinding(final XdpCoinProductDescActivity target,
      View source) {
    this.target = target;

    View view;
    target.produceDetailLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_layout, "field 'produceDetailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'clickBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    XdpCoinProductDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.produceDetailLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
