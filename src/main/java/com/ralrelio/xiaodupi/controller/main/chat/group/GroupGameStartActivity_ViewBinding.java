/*
 * Attaches the activity's annotated view fields to the views found by id in the source view, and
 * sends clicks on the start button through a debouncing listener to clickGameStart. unbind clears
 * those fields and the click listener. It may run only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class GroupGameStartActivity_ViewBinding implements Unbinder {
  private GroupGameStartActivity target;

  /**
   * Keeps the start button so unbind can remove its click listener even after the target's field
   * has been cleared.
   */
  private View gameStartBtnView;

  public GroupGameStartActivity_ViewBinding(final GroupGameStartActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.game_start_btn, "field 'gameStartBtn' and method 'clickGameStart'");
    target.gameStartBtn = Utils.castView(view, R.id.game_start_btn, "field 'gameStartBtn'", Button.class);
    gameStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGameStart();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.game_bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupGameStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.titleIV = null;
    target.listView = null;
    target.gameStartBtn = null;
    target.bottomLayout = null;

    gameStartBtnView.setOnClickListener(null);
    gameStartBtnView = null;
  }
}
