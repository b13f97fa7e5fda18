/*
 * Binds the coin screen's tab group, its two radio buttons, the coin text and the right-button
 * click handler from a source view, and releases them on unbind. The right button is kept so its
 * listener can be removed later.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class XDPCoinMineActivity_ViewBinding implements Unbinder {
  private XDPCoinMineActivity target;

  private View rightBtn;

  public XDPCoinMineActivity_ViewBinding(XDPCoinMineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has a different type, naming the field in the
    // error.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbBudget = Utils.findRequiredViewAsType(source, R.id.rb_budget, "field 'rbBudget'", RadioButton.class);
    target.rbRecord = Utils.findRequiredViewAsType(source, R.id.rb_record, "field 'rbRecord'", RadioButton.class);
    target.coinText = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'clickRule'");
    rightBtn = view;
    // Debounced, so a quick double tap opens the rules page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule();
      }
    });
  }

  @Override
  public void unbind() {
    XDPCoinMineActivity target = this.target;
    // Unbinding twice fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbBudget = null;
    target.rbRecord = null;
    target.coinText = null;

    // The listener is removed so the button stops holding the activity after unbind.
    rightBtn.setOnClickListener(null);
    rightBtn = null;
  }
}
