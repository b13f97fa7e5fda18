/*
 * Looks up the pager and the page indicator by id in the given source view, checks that they have
 * the expected types, and stores them into the target activity's fields. unbind later clears both
 * fields and releases the target.
 */
package com.ralrelio.xiaodupi.controller.start;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

public class CartoonSplashActivity_ViewBinding implements Unbinder {
  private CartoonSplashActivity target;

  public CartoonSplashActivity_ViewBinding(CartoonSplashActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", DPViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pageControl'", PageControl.class);
  }

  @Override
  public void unbind() {
    CartoonSplashActivity target = this.target;
    // The target is nulled just after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageControl = null;
  }
}
