/*
 * Connects a DPPayOptionItemView to its inflated children. The constructor fills the five view
 * fields and routes clicks on one view to choose through a debounced listener, and unbind clears
 * the fields and that listener.
 */
package com.ralrelio.xiaodupi.utils.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class DPPayOptionItemView_ViewBinding implements Unbinder {
  private DPPayOptionItemView target;

  private View chooseView;

  public DPPayOptionItemView_ViewBinding(final DPPayOptionItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, so an incomplete
    // layout fails when the row is created.
    view = Utils.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = Utils.castView(view, R.id.ivBg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCheckState, "field 'ivCheckState'");
    target.ivCheckState = Utils.castView(view, R.id.ivCheckState, "field 'ivCheckState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.space2, "field 'space2'");
    target.space2 = Utils.castView(view, R.id.space2, "field 'space2'", Space.class);
    // This numeric id matches the one in the row's @OnClick annotation, so the click goes to
    // choose.
    view = Utils.findRequiredView(source, 2131820817, "method 'choose'");
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    DPPayOptionItemView target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivCheckState = null;
    target.space2 = null;

    // Removing the listener drops the handler that holds the row.
    chooseView.setOnClickListener(null);
    chooseView = null;
  }
}
