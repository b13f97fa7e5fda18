/*
 * Wires ChatCheckInView's five views and its container click through ButterKnife, and undoes both
 * on unbind. The constructor needs the view's layout to exist already, because every lookup is
 * required and throws when an id is missing or has the wrong type. unbind clears the fields,
 * detaches the listener and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class ChatCheckInView_ViewBinding implements Unbinder {
  private ChatCheckInView target;

  /**
   * Holds the container view so unbind can remove the click listener installed on it.
   */
  private View view2131493260;

  public ChatCheckInView_ViewBinding(final ChatCheckInView target, View source) {
    this.target = target;

    View view;
    target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The container is looked up as a plain View because only its click is used; the description
    // names the method for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.cl_container, "method 'clickContainer'");
    view2131493260 = view;
    // DebouncingOnClickListener ignores a click that arrives before the one already handled has
    // been re-enabled, so a quick double tap calls clickContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContainer();
      }
    });
  }

  @Override
  public void unbind() {
    ChatCheckInView target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ravUserHead = null;
    target.tvUserName = null;
    target.tvCheckIn = null;
    target.tvRole = null;
    target.tvTip = null;

    // Removing the listener drops the anonymous class's reference to target, so the container no
    // longer calls into the unbound view.
    view2131493260.setOnClickListener(null);
    view2131493260 = null;
  }
}
