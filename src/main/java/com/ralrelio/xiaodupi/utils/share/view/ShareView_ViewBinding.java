/*
 * Sets ShareView's gridView field to the GridView with id gridview under source, and fails at once
 * if that view is missing. unbind clears the field, and a second call throws.
 */
package com.ralrelio.xiaodupi.utils.share.view;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    ShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
