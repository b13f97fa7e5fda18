/*
 * Binds a pay dialog's views and click handlers. The constructor looks up each required view in
 * the source view, stores it in the dialog's fields, and wires the buy, more-methods and close
 * views to debounced listeners that call the dialog's methods. unbind reverses this: it nulls the
 * dialog's view fields and removes the three listeners. It can run only once per binding, because
 * a second call finds the target already cleared and throws.
 */
package com.ralrelio.share.pay.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class DPPayDialog_ViewBinding implements Unbinder {
  private DPPayDialog target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the next
   * two fields.
   */
  private View btnBuyView;

  private View morePayMethodView;

  private View btnCloseView;

  public DPPayDialog_ViewBinding(final DPPayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout must
    // contain every one of these ids.
    target.tvObjectName = Utils.findRequiredViewAsType(source, R.id.tv_object_name, "field 'tvObjectName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    target.llPayMethodBottom = Utils.findRequiredViewAsType(source, R.id.ll_pay_method_bottom, "field 'llPayMethodBottom'", LinearLayout.class);
    // The buy view is looked up first as a plain View so it can be both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyBtn'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", ScaleButton.class);
    btnBuyView = view;
    // The debouncing listener drops rapid repeat clicks, so buyBtn is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyBtn();
      }
    });
    target.tvMorePayShow = Utils.findRequiredViewAsType(source, R.id.tv_more_show, "field 'tvMorePayShow'", TextView.class);
    target.tvMorePayHide = Utils.findRequiredViewAsType(source, R.id.tv_more_hide, "field 'tvMorePayHide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_more_pay_method, "field 'viewMorePayMethod' and method 'clickMorePayMethod'");
    // Stored as a plain View with no cast, because the field is of type View.
    target.viewMorePayMethod = view;
    morePayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMorePayMethod();
      }
    });
    // The close view has a handler but no field, so it is kept here and nowhere on the dialog.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeBtn'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeBtn();
      }
    });
  }

  @Override
  public void unbind() {
    DPPayDialog target = this.target;
    // A null target means unbind already ran; calling it again throws instead of clearing twice.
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog after unbind.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    morePayMethodView.setOnClickListener(null);
    morePayMethodView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
