/*
 * Binds GameLoadingActivity's progress text and tips text by id, throwing if either is missing,
 * and nulls both on unbind; a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class GameLoadingActivity_ViewBinding implements Unbinder {
  private GameLoadingActivity target;

  public GameLoadingActivity_ViewBinding(GameLoadingActivity target, View source) {
    this.target = target;

    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_percent_text, "field 'loadingText'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    GameLoadingActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingText = null;
    target.tvTips = null;
  }
}
