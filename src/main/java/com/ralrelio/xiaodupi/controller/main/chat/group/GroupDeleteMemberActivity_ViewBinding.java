/*
 * Binds the views of a group member deletion screen to its activity's fields, and routes clicks on
 * the right button to the activity's rightBtnClick method. unbind clears those fields and the
 * listener again. The constructor has to run after the layout is inflated, because each lookup
 * fails when its id is absent from source.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class GroupDeleteMemberActivity_ViewBinding implements Unbinder {
  private GroupDeleteMemberActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view it was attached to.
   */
  private View rightBtnView2131493980;

  public GroupDeleteMemberActivity_ViewBinding(final GroupDeleteMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchET'", EditText.class);
    target.searchMarkLL = Utils.findRequiredViewAsType(source, R.id.ll_search_mark, "field 'searchMarkLL'", LinearLayout.class);
    target.friendListRV = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
    target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
    // Looked up as a plain View because only its click is needed; no field on the activity
    // receives it.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'rightBtnClick'");
    rightBtnView2131493980 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls rightBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.rightBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDeleteMemberActivity target = this.target;
    // Nulling target first makes a second unbind fail here rather than clear an already released
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIV = null;
    target.searchET = null;
    target.searchMarkLL = null;
    target.friendListRV = null;
    target.noSearchDataTV = null;

    rightBtnView2131493980.setOnClickListener(null);
    rightBtnView2131493980 = null;
  }
}
