/*
 * Binds EmojiStoreBuyButton's three annotated fields to views found by id in the inflated layout,
 * and fails at once when one is absent or of the wrong class. unbind sets them back to null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class EmojiStoreBuyButton_ViewBinding implements Unbinder {
  private EmojiStoreBuyButton target;

  public EmojiStoreBuyButton_ViewBinding(EmojiStoreBuyButton target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so changing a view's class in the layout
    // breaks here rather than later.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_buy_btn, "field 'priceTv'", XDPTextView.class);
    target.ivGoldBuy = Utils.findRequiredViewAsType(source, R.id.iv_gold_buy_btn, "field 'ivGoldBuy'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmojiStoreBuyButton target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.ivGoldBuy = null;
    target.rootView = null;
  }
}
