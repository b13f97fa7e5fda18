/*
 * Connects XdpCoinMallProductFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the fragment, then wires the
 * rule and share/pay buttons to clickRule and clickShareOrPay. unbind undoes this by nulling every
 * view field and removing the two listeners, and it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class XdpCoinMallProductFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private XdpCoinMallProductFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View ruleBtnView;

  private View sharePayBtnView;

  public XdpCoinMallProductFragment_ViewBinding(final XdpCoinMallProductFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the field description in its message, if the id is
    // missing from the layout or the view has a different type.
    target.productImageIV = Utils.findRequiredViewAsType(source, R.id.product_image_iv, "field 'productImageIV'", ImageView.class);
    target.newProductView = Utils.findRequiredViewAsType(source, R.id.new_product_view, "field 'newProductView'", RelativeLayout.class);
    // The rule button is looked up once and used for both the field and the listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.rule_btn, "field 'ruleBtn' and method 'clickRule'");
    target.ruleBtn = Utils.castView(view, R.id.rule_btn, "field 'ruleBtn'", ScaleButton.class);
    ruleBtnView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap calls clickRule only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule();
      }
    });
    target.productNameTV = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTV'", TextView.class);
    target.productOriginPriceTV = Utils.findRequiredViewAsType(source, R.id.product_origin_price_tv, "field 'productOriginPriceTV'", TextView.class);
    target.productOriginPriceLineView = Utils.findRequiredViewAsType(source, R.id.product_origin_price_line_layout, "field 'productOriginPriceLineView'", RelativeLayout.class);
    target.productNowPriceTV = Utils.findRequiredViewAsType(source, R.id.product_now_price_tv, "field 'productNowPriceTV'", TextView.class);
    target.priceProgressView = Utils.findRequiredViewAsType(source, R.id.price_progress_view, "field 'priceProgressView'", RelativeLayout.class);
    target.originPriceProgressTV = Utils.findRequiredViewAsType(source, R.id.origin_price_progress_tv, "field 'originPriceProgressTV'", TextView.class);
    target.reducePriceProgressTV = Utils.findRequiredViewAsType(source, R.id.reduce_price_progress_tv, "field 'reducePriceProgressTV'", TextView.class);
    target.finalPriceProgressTV = Utils.findRequiredViewAsType(source, R.id.final_price_progress_tv, "field 'finalPriceProgressTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_pay_btn, "field 'sharePayBtn' and method 'clickShareOrPay'");
    target.sharePayBtn = Utils.castView(view, R.id.share_pay_btn, "field 'sharePayBtn'", ScaleButton.class);
    sharePayBtnView = view;
    // The same debounced wiring for the share/pay button matters here, since each accepted click
    // sends a server request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareOrPay();
      }
    });
    target.tipsShareTV = Utils.findRequiredViewAsType(source, R.id.tips_share_tv, "field 'tipsShareTV'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    XdpCoinMallProductFragment target = this.target;
    // A second unbind throws here instead of failing later on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old views while the fragment itself stays alive.
    target.productImageIV = null;
    target.newProductView = null;
    target.ruleBtn = null;
    target.productNameTV = null;
    target.productOriginPriceTV = null;
    target.productOriginPriceLineView = null;
    target.productNowPriceTV = null;
    target.priceProgressView = null;
    target.originPriceProgressTV = null;
    target.reducePriceProgressTV = null;
    target.finalPriceProgressTV = null;
    target.sharePayBtn = null;
    target.tipsShareTV = null;

    // Removing the listeners drops their references back to the fragment.
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    sharePayBtnView.setOnClickListener(null);
    sharePayBtnView = null;
  }
}
