/*
 * Looks up the four views of one association row by ID in the row's view and assigns them to the
 * holder's fields, then clears them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class OtherUserAssociationView$OtherUserAssociationAdapter$AssociationHolder_ViewBinding implements Unbinder {
  private OtherUserAssociationView.OtherUserAssociationAdapter.AssociationHolder target;

  public OtherUserAssociationView$OtherUserAssociationAdapter$AssociationHolder_ViewBinding(OtherUserAssociationView.OtherUserAssociationAdapter.AssociationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row or the view is not of the given class,
    // and puts the quoted field name in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_association_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", XDPTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", XDPTextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedAvatarView.class);
  }

  @Override
  public void unbind() {
    OtherUserAssociationView.OtherUserAssociationAdapter.AssociationHolder target = this.target;
    // A second unbind throws rather than silently doing nothing, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.ivUserAvatar = null;
  }
}
