/*
 * Binds the interaction row's single text view and clears it later. The constructor throws if the
 * layout lacks friendevents_value, and unbind throws if it has already run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CommonEventsInteractionView_ViewBinding implements Unbinder {
  private CommonEventsInteractionView target;

  public CommonEventsInteractionView_ViewBinding(CommonEventsInteractionView target, View source) {
    this.target = target;

    target.friendeventsValue = Utils.findRequiredViewAsType(source, R.id.friendevents_value, "field 'friendeventsValue'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    CommonEventsInteractionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendeventsValue = null;
  }
}
