/*
 * Looks up ProfessionProgressView's three image views by id in a source view and assigns them to
 * its fields. unbind nulls them again.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ProfessionProgressView_ViewBinding implements Unbinder {
  private ProfessionProgressView target;

  public ProfessionProgressView_ViewBinding(ProfessionProgressView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.progressDot = Utils.findRequiredViewAsType(source, R.id.progress_dot, "field 'progressDot'", ImageView.class);
    target.progressLine = Utils.findRequiredViewAsType(source, R.id.progress_line, "field 'progressLine'", ImageView.class);
    target.progressLineBlue = Utils.findRequiredViewAsType(source, R.id.progress_line_blue, "field 'progressLineBlue'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfessionProgressView target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressDot = null;
    target.progressLine = null;
    target.progressLineBlue = null;
  }
}
