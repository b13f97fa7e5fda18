/*
 * Binds grade_text from the source view into ChestSaveDialog.textView, failing if that view is
 * missing or not a TextView. unbind clears the field and throws on a second call.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChestSaveDialog_ViewBinding implements Unbinder {
  private ChestSaveDialog target;

  public ChestSaveDialog_ViewBinding(ChestSaveDialog target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.grade_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChestSaveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
