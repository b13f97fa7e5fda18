/*
 * Binds VipMealItemView's fields to views under the source view and forwards clicks on the root
 * layout to choose. unbind clears the fields and the listener, and throws if the bindings were
 * already cleared.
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

public class VipMealItemView_ViewBinding implements Unbinder {
  private VipMealItemView target;

  private View rootClickView;

  public VipMealItemView_ViewBinding(final VipMealItemView target, View source) {
    this.target = target;

    View view;
    target.vipTimeInfo = Utils.findRequiredViewAsType(source, R.id.vip_time_info, "field 'vipTimeInfo'", TextView.class);
    target.vipNowPrice = Utils.findRequiredViewAsType(source, R.id.vip_now_price, "field 'vipNowPrice'", TextView.class);
    target.vipOriginPrice = Utils.findRequiredViewAsType(source, R.id.vip_origin_price, "field 'vipOriginPrice'", TextView.class);
    // Each required lookup throws if its id is missing or has the wrong type, so the row's layout
    // must contain all five ids.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootView' and method 'choose'");
    target.rootView = Utils.castView(view, R.id.root_layout, "field 'rootView'", RelativeLayout.class);
    // Kept separately so the click listener can be removed in unbind once rootView is nulled.
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipMealItemView target = this.target;
    // target is set to null first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipTimeInfo = null;
    target.vipNowPrice = null;
    target.vipOriginPrice = null;
    target.rootView = null;
    target.chooseImg = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
