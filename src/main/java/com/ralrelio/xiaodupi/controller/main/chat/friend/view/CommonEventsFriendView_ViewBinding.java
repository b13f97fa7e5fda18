/*
 * Assigns the row's two text views from the inflated layout and clears them again on unbind. A
 * missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CommonEventsFriendView_ViewBinding implements Unbinder {
  private CommonEventsFriendView target;

  public CommonEventsFriendView_ViewBinding(CommonEventsFriendView target, View source) {
    this.target = target;

    target.friendeventsName = Utils.findRequiredViewAsType(source, R.id.friendevents_name, "field 'friendeventsName'", XDPTextView.class);
    target.friendeventsValue = Utils.findRequiredViewAsType(source, R.id.friendevents_value, "field 'friendeventsValue'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    CommonEventsFriendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.friendeventsName = null;
    target.friendeventsValue = null;
  }
}
