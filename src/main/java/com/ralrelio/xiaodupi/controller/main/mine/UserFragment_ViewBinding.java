/*
 * Binds UserFragment's three @BindView fields to views found in its inflated layout, failing if
 * any is missing, and unbind sets them back to null so the fragment stops holding those views.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.view.UserToolView;

import unnamed.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.bodyParticleParent = Utils.findRequiredViewAsType(source, R.id.body_particle_parent, "field 'bodyParticleParent'", RelativeLayout.class);
    target.userToolView = Utils.findRequiredViewAsType(source, R.id.user_tools_view, "field 'userToolView'", UserToolView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyParticleParent = null;
    target.userToolView = null;
    target.ivBg = null;
  }
}
