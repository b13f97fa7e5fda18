/*
 * Binds the inner and outer images of PickItemView by ID and clears both on unbind, throwing if
 * unbind runs twice.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PickItemView_ViewBinding implements Unbinder {
  private PickItemView target;

  public PickItemView_ViewBinding(PickItemView target, View source) {
    this.target = target;

    // Either lookup throws if its ID is missing from the inflated layout or the view is not an
    // ImageView.
    target.innerRound = Utils.findRequiredViewAsType(source, R.id.inner_round, "field 'innerRound'", ImageView.class);
    target.outerRound = Utils.findRequiredViewAsType(source, R.id.outer_round, "field 'outerRound'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.innerRound = null;
    target.outerRound = null;
  }
}
