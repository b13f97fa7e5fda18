/*
 * Binds an option item's five child views into its fields and makes a debounced click on the root
 * view call choose. unbind nulls those fields and removes the root listener, and a second call
 * throws because the target has already been cleared.
 */
package com.ralrelio.share.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class DPPayOptionItemView_ViewBinding implements Unbinder {
  private DPPayOptionItemView target;

  private View rootView;

  public DPPayOptionItemView_ViewBinding(final DPPayOptionItemView target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCheckState = Utils.findRequiredViewAsType(source, R.id.iv_check_state, "field 'ivCheckState'", ImageView.class);
    target.space2 = Utils.findRequiredViewAsType(source, R.id.space_2, "field 'space2'", Space.class);
    View view;
    // The whole root view is the click target, so a tap anywhere on the item selects it.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'choose'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    DPPayOptionItemView target = this.target;
    // Guards against a second unbind: the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivCheckState = null;
    target.space2 = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
