/*
 * Binds MissionFriendView's fields by id and sends clicks on four views, one of them a spacer with
 * no field, to enterMap. unbind undoes both.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class MissionFriendView_ViewBinding implements Unbinder {
  private MissionFriendView target;

  /**
   * References to the clickable views are kept so that unbind can remove their listeners.
   */
  private View friendFinishTextView;

  private View friendArrowView;

  private View noFriendView;

  private View spaceView;

  public MissionFriendView_ViewBinding(final MissionFriendView target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used for both the field and the click listener. castView throws
    // if the view has a different type.
    view = Utils.findRequiredView(source, R.id.friend_finish_text, "field 'friendFinishText' and method 'enterMap'");
    target.friendFinishText = Utils.castView(view, R.id.friend_finish_text, "field 'friendFinishText'", TextView.class);
    friendFinishTextView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap calls enterMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMap();
      }
    });
    target.friendView = Utils.findRequiredViewAsType(source, R.id.friend_view, "field 'friendView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.friend_arrow, "field 'friendArrow' and method 'enterMap'");
    target.friendArrow = Utils.castView(view, R.id.friend_arrow, "field 'friendArrow'", ImageView.class);
    friendArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_friend, "field 'noFriend' and method 'enterMap'");
    target.noFriend = Utils.castView(view, R.id.no_friend, "field 'noFriend'", MagicTextView.class);
    noFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMap();
      }
    });
    // space_view is looked up only for its click; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.space_view, "method 'enterMap'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMap();
      }
    });
  }

  @Override
  public void unbind() {
    MissionFriendView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendFinishText = null;
    target.friendView = null;
    target.friendArrow = null;
    target.noFriend = null;

    // Listeners are removed so the views no longer hold this binding and its target.
    friendFinishTextView.setOnClickListener(null);
    friendFinishTextView = null;
    friendArrowView.setOnClickListener(null);
    friendArrowView = null;
    noFriendView.setOnClickListener(null);
    noFriendView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
