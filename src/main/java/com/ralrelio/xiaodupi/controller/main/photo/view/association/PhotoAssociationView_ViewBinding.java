/*
 * Connects PhotoAssociationView's annotated fields to the views inside its inflated layout, and
 * releases them again. The constructor looks up each id under source and checks it against the
 * field type, throwing if a view is missing or has another type. unbind nulls those fields and may
 * run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.association;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class PhotoAssociationView_ViewBinding implements Unbinder {
  private PhotoAssociationView target;

  public PhotoAssociationView_ViewBinding(PhotoAssociationView target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'avatarView'", RoundedAvatarView.class);
    target.viewTheme = Utils.findRequiredView(source, R.id.view_theme, "field 'viewTheme'");
    target.tvAssociationName = Utils.findRequiredViewAsType(source, R.id.tv_association_name, "field 'tvAssociationName'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvAssociationDesc = Utils.findRequiredViewAsType(source, R.id.tv_association_desc, "field 'tvAssociationDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAssociationView target = this.target;
    // target is cleared on the first call, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.viewTheme = null;
    target.tvAssociationName = null;
    target.tvOwnerName = null;
    target.tvRole = null;
    target.tvAssociationDesc = null;
  }
}
