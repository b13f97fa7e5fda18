/*
 * Binds MissionMapStartView's startBg to the view with id mission_start_bg, throwing if it is
 * missing or not an ImageView, and nulls it on unbind; a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MissionMapStartView_ViewBinding implements Unbinder {
  private MissionMapStartView target;

  public MissionMapStartView_ViewBinding(MissionMapStartView target, View source) {
    this.target = target;

    target.startBg = Utils.findRequiredViewAsType(source, R.id.mission_start_bg, "field 'startBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MissionMapStartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startBg = null;
  }
}
