/*
 * Connects GuideActivity to its inflated layout. The constructor finds root_view and view_guide in
 * the source view, stores them in the activity's fields and routes clicks on the root through a
 * debouncing listener to clickRootView. unbind clears those fields and the listener.
 */
package com.ralrelio.xiaodupi.controller.guide;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.guide.view.GuideView;

import unnamed.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View boundRootView;

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // Kept so that unbind can detach the click listener after the target's fields are cleared.
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.clickRootView();
      }
    });
    target.guideView = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'guideView'", GuideView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.guideView = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;
  }
}
