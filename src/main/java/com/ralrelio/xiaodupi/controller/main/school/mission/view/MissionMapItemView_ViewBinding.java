/*
 * Binds MissionMapItemView's background ImageView by id, throwing if it is missing, and clears it
 * on unbind. unbind may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MissionMapItemView_ViewBinding implements Unbinder {
  private MissionMapItemView target;

  public MissionMapItemView_ViewBinding(MissionMapItemView target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MissionMapItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
  }
}
