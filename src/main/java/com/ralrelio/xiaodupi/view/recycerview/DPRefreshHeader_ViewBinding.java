/*
 * Fills DPRefreshHeader's two image fields from a view tree and clears them again.
 * findRequiredViewAsType fails when an id is missing or points to a view of the wrong type, and
 * unbind may be called only once.
 */
package com.ralrelio.xiaodupi.view.recycerview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class DPRefreshHeader_ViewBinding implements Unbinder {
  private DPRefreshHeader target;

  public DPRefreshHeader_ViewBinding(DPRefreshHeader target, View source) {
    this.target = target;

    target.ivAntenna = Utils.findRequiredViewAsType(source, R.id.iv_antenna, "field 'ivAntenna'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    DPRefreshHeader target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAntenna = null;
    target.ivAnim = null;
  }
}
