/*
 * Binds the order fragment's no-data view from a source view and clears it again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class XDPCoinMineOrderFragment_ViewBinding implements Unbinder {
  private XDPCoinMineOrderFragment target;

  public XDPCoinMineOrderFragment_ViewBinding(XDPCoinMineOrderFragment target, View source) {
    this.target = target;

    // Throws if no_data_view is missing or is not a RelativeLayout.
    target.noDateView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDateView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XDPCoinMineOrderFragment target = this.target;
    // Unbinding a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDateView = null;
  }
}
