/*
 * Connects a DPPayDialog to its layout. The constructor finds each required child view, assigns it
 * to the dialog's fields and attaches debounced click handlers that call the dialog's buyBtn,
 * clickMorePayMethod and closeBtn methods. unbind reverses this and may be called only once.
 */
package com.ralrelio.xiaodupi.utils.pay.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class DPPayDialog_ViewBinding implements Unbinder {
  private DPPayDialog target;

  /**
   * Click targets are kept here so unbind can detach their listeners, which capture the dialog.
   */
  private View buyView;
  private View morePayView;
  private View closeView;

  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view has
   * the wrong type, so a layout mismatch fails at construction and not on a later click.
   */
  public DPPayDialog_ViewBinding(final DPPayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_object_name, "field 'tvObjectName'");
    target.tvObjectName = Utils.castView(view, R.id.tv_object_name, "field 'tvObjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_method, "field 'llPayMethod'");
    target.llPayMethod = Utils.castView(view, R.id.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_method_bottom, "field 'llPayMethodBottom'");
    target.llPayMethodBottom = Utils.castView(view, R.id.ll_pay_method_bottom, "field 'llPayMethodBottom'", LinearLayout.class);
    // The same view becomes the btnBuy field and also gets the buy click handler.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyBtn'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", ScaleButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_pay_show, "field 'tvMorePayShow'");
    target.tvMorePayShow = Utils.castView(view, R.id.tv_more_pay_show, "field 'tvMorePayShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_pay_hide, "field 'tvMorePayHide'");
    target.tvMorePayHide = Utils.castView(view, R.id.tv_more_pay_hide, "field 'tvMorePayHide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_more_pay_method, "field 'viewMorePayMethod' and method 'clickMorePayMethod'");
    target.viewMorePayMethod = view;
    morePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMorePayMethod();
      }
    });
    // The close button is not stored on the dialog; closeView is the only reference kept, and it
    // is used solely to remove the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeBtn'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtn();
      }
    });
  }

  @Override
  public void unbind() {
    DPPayDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObjectName = null;
    target.tvPrice = null;
    target.llPayMethod = null;
    target.llPayMethodBottom = null;
    target.btnBuy = null;
    target.tvMorePayShow = null;
    target.tvMorePayHide = null;
    target.viewMorePayMethod = null;

    // Clearing the listeners drops the anonymous handlers, so the views no longer reference the
    // dialog.
    buyView.setOnClickListener(null);
    buyView = null;
    morePayView.setOnClickListener(null);
    morePayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
