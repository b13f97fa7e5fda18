/*
 * Binds a GroupGameStartItemView. Five child views are stored in the target's fields, and three of
 * them (delete, decrease, increase) also get click listeners that forward to the matching row
 * methods. A view that is both a field and a click target is looked up once and then cast; a plain
 * field uses a single typed lookup. unbind nulls the five fields, then detaches and drops the
 * three listened views, and it throws if the binding was already cleared.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class GroupGameStartItemView_ViewBinding implements Unbinder {
  private GroupGameStartItemView target;

  /**
   * These three fields hold the same objects as the target's button fields. They survive the
   * nulling of the target's fields in unbind, so their listeners can still be removed.
   */
  private View deletePlayerView;

  private View decreasePlayerView;

  private View increasePlayerView;

  public GroupGameStartItemView_ViewBinding(final GroupGameStartItemView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message says which use
    // required the view.
    view = Utils.findRequiredView(source, R.id.game_start_player_edit_delete, "field 'gameStartPlayerEditDelete' and method 'clickDeletePlayer'");
    // castView checks that the view is a ScaleButton and fails with the field description
    // otherwise. The listener is attached to the untyped view.
    target.gameStartPlayerEditDelete = Utils.castView(view, R.id.game_start_player_edit_delete, "field 'gameStartPlayerEditDelete'", ScaleButton.class);
    deletePlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeletePlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.game_start_player_decrease, "field 'gameStartPlayerDecrease' and method 'clickDecreasePlayerNum'");
    target.gameStartPlayerDecrease = Utils.castView(view, R.id.game_start_player_decrease, "field 'gameStartPlayerDecrease'", ScaleButton.class);
    decreasePlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDecreasePlayerNum();
      }
    });
    // The count text and the edit root have no click handler, so a single typed lookup is enough.
    target.gameStartPlayerNum = Utils.findRequiredViewAsType(source, R.id.game_start_player_num, "field 'gameStartPlayerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_start_player_increase, "field 'gameStartPlayerIncrease' and method 'clickIncreasePlayerNum'");
    target.gameStartPlayerIncrease = Utils.castView(view, R.id.game_start_player_increase, "field 'gameStartPlayerIncrease'", ScaleButton.class);
    increasePlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIncreasePlayerNum();
      }
    });
    target.llEditRoot = Utils.findRequiredViewAsType(source, R.id.ll_edit_root, "field 'llEditRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupGameStartItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameStartPlayerEditDelete = null;
    target.gameStartPlayerDecrease = null;
    target.gameStartPlayerNum = null;
    target.gameStartPlayerIncrease = null;
    target.llEditRoot = null;

    // Removing the listeners after nulling the fields is safe in either order, because the saved
    // views are used here, not the target's fields.
    deletePlayerView.setOnClickListener(null);
    deletePlayerView = null;
    decreasePlayerView.setOnClickListener(null);
    decreasePlayerView = null;
    increasePlayerView.setOnClickListener(null);
    increasePlayerView = null;
  }
}
