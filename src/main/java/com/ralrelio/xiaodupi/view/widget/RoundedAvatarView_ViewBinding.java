/*
 * Wires the view fields of a RoundedAvatarView to children of a source view by id, and clears them
 * again on unbind.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.NiceImageView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;
import com.ralrelio.xiaodupi.view.widget.textView.MagicTextView;

public class RoundedAvatarView_ViewBinding implements Unbinder {
  private RoundedAvatarView target;

  public RoundedAvatarView_ViewBinding(RoundedAvatarView target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing or the view has another type,
    // so a layout lacking one of these views fails at bind time.
    target.ivUserHeadBg = Utils.findRequiredViewAsType(source, 2131823083, "field 'ivUserHeadBg'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, 2131823081, "field 'ivUserHead'", NiceImageView.class);
    target.ivOldUserHead = Utils.findRequiredViewAsType(source, 2131823082, "field 'ivOldUserHead'", RoundImageView.class);
    target.llCertificateName = Utils.findRequiredViewAsType(source, 2131823085, "field 'llCertificateName'", LinearLayout.class);
    target.ivCertificateName = Utils.findRequiredViewAsType(source, 2131823086, "field 'ivCertificateName'", ImageView.class);
    target.certificateName = Utils.findRequiredViewAsType(source, 2131823087, "field 'certificateName'", MagicTextView.class);
  }

  @Override
  public void unbind() {
    RoundedAvatarView target = this.target;
    // A second unbind throws because target is cleared on the first; the fields are nulled so the
    // target no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeadBg = null;
    target.ivUserHead = null;
    target.ivOldUserHead = null;
    target.llCertificateName = null;
    target.ivCertificateName = null;
    target.certificateName = null;
  }
}
