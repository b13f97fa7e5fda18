/*
 * Binding for the screen of a past PK ranking: it reuses every view and click binding of the
 * current-rank screen through its superclass and adds only the tip-button container.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import unnamed.R;

public class PKLastRankActivity_ViewBinding extends PKRankActivity_ViewBinding {
  private PKLastRankActivity target;

  public PKLastRankActivity_ViewBinding(PKLastRankActivity target, View source) {
    // The superclass constructor runs first, so all shared views and click listeners are in place
    // before the one extra view is looked up.
    super(target, source);

    this.target = target;

    target.rlTipBtn = Utils.findRequiredViewAsType(source, R.id.rl_tip_btn, "field 'rlTipBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PKLastRankActivity target = this.target;
    // A second unbind finds the target already cleared and throws rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTipBtn = null;

    // Own field first, then the superclass clears the shared fields and detaches their listeners.
    super.unbind();
  }
}
