/*
 * Binds the budget fragment's no-data view from a source view and clears it on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class XDPCoinMineBugetFragment_ViewBinding implements Unbinder {
  private XDPCoinMineBugetFragment target;

  public XDPCoinMineBugetFragment_ViewBinding(XDPCoinMineBugetFragment target, View source) {
    this.target = target;

    // Throws if no_data_view is missing or is not a RelativeLayout.
    target.noDateView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDateView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XDPCoinMineBugetFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDateView = null;
  }
}
