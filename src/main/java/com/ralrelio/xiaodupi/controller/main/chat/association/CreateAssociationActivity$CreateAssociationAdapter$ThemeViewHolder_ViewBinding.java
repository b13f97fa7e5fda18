/*
 * Binds the three image views of a theme row into a ThemeViewHolder's fields and clears them
 * again. The constructor looks up each id in the row view and casts it to ImageView, failing if
 * any is absent. unbind nulls the fields and may run only once, since a second call finds target
 * null and throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class CreateAssociationActivity$CreateAssociationAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private CreateAssociationActivity.CreateAssociationAdapter.ThemeViewHolder target;

  public CreateAssociationActivity$CreateAssociationAdapter$ThemeViewHolder_ViewBinding(CreateAssociationActivity.CreateAssociationAdapter.ThemeViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateAssociationActivity.CreateAssociationAdapter.ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivContent = null;
    target.ivSelect = null;
  }
}
