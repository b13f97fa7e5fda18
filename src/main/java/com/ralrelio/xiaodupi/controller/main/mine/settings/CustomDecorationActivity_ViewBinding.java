/*
 * Binds the tab strip, the view pager and three badge dot images into CustomDecorationActivity by
 * resource id, and releases them again. Each lookup in the source view fails at bind time if the
 * view is missing or has the wrong type. unbind clears the same five fields and can run only once
 * per binding. The activity's onCreate reads these fields, so they must be set before it uses
 * them.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import unnamed.R;

public class CustomDecorationActivity_ViewBinding implements Unbinder {
  private CustomDecorationActivity target;

  public CustomDecorationActivity_ViewBinding(CustomDecorationActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.ivdot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot_2, "field 'ivdot2'", ImageView.class);
    target.ivdot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot_3, "field 'ivdot3'", ImageView.class);
    target.ivdot4 = Utils.findRequiredViewAsType(source, R.id.iv_dot_4, "field 'ivdot4'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CustomDecorationActivity target = this.target;
    // A null target means unbind already ran; a second call is rejected rather than clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivdot2 = null;
    target.ivdot3 = null;
    target.ivdot4 = null;
    target.viewPager = null;
  }
}
