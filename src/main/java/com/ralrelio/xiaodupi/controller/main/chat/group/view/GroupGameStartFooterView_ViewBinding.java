/*
 * Wires a GroupGameStartFooterView to its layout. Two child views go into the target's fields, and
 * two clickable views get listeners that forward to clickAddPlayer and clickShowPlayer. The
 * clickable views are kept in fields of this binding so that unbind can detach their listeners
 * after it nulls the target's fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class GroupGameStartFooterView_ViewBinding implements Unbinder {
  private GroupGameStartFooterView target;

  /**
   * Kept only so that unbind can remove the listener, since the target has no field for this view.
   */
  private View addPlayerView;

  private View showPlayerView;

  public GroupGameStartFooterView_ViewBinding(final GroupGameStartFooterView target, View source) {
    this.target = target;

    View view;
    target.gameStartPlayerShowBtn = Utils.findRequiredViewAsType(source, R.id.game_start_player_show_btn, "field 'gameStartPlayerShowBtn'", ImageView.class);
    target.gameStartPlayerNum = Utils.findRequiredViewAsType(source, R.id.game_start_total_num, "field 'gameStartPlayerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_start_player_add, "method 'clickAddPlayer'");
    addPlayerView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step, posted to the
    // main thread, has run, so a fast double tap triggers one call. target is final so the
    // anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.game_start_player_show_layout, "method 'clickShowPlayer'");
    showPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShowPlayer();
      }
    });
  }

  @Override
  public void unbind() {
    GroupGameStartFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameStartPlayerShowBtn = null;
    target.gameStartPlayerNum = null;

    // Each listener captures target, so clearing the listeners stops later taps from calling into
    // the unbound view.
    addPlayerView.setOnClickListener(null);
    addPlayerView = null;
    showPlayerView.setOnClickListener(null);
    showPlayerView = null;
  }
}
