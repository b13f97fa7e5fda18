/*
 * Binds PayTypeItemView's fields to views under the source view and sends clicks on the root
 * layout to choose. unbind reverses this and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class PayTypeItemView_ViewBinding implements Unbinder {
  private PayTypeItemView target;

  private View rootClickView;

  public PayTypeItemView_ViewBinding(final PayTypeItemView target, View source) {
    this.target = target;

    View view;
    target.payIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'payIcon'", ImageView.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", TextView.class);
    target.payChooseImg = Utils.findRequiredViewAsType(source, R.id.pay_choose_img, "field 'payChooseImg'", ImageView.class);
    // The root view is kept in rootClickView, so unbind can still remove its click listener after
    // the field is cleared.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootView' and method 'choose'");
    target.rootView = Utils.castView(view, R.id.root_layout, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeItemView target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payIcon = null;
    target.payName = null;
    target.payChooseImg = null;
    target.rootView = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
