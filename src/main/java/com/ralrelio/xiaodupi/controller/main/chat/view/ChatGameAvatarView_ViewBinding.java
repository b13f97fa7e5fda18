/*
 * Binds ChatGameAvatarView's five child fields and its root click handler from a source view, and
 * undoes both in unbind. The constructor fails through Utils if a required id is missing or has
 * the wrong type. unbind works once: target is set to null, so a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatGameAvatarView_ViewBinding implements Unbinder {
  private ChatGameAvatarView target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View rootView;

  public ChatGameAvatarView_ViewBinding(final ChatGameAvatarView target, View source) {
    this.target = target;

    View view;
    target.tvGoldToday = Utils.findRequiredViewAsType(source, R.id.tv_gold_today, "field 'tvGoldToday'", XDPTextView.class);
    target.tvGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_gold_sum, "field 'tvGoldSum'", XDPTextView.class);
    target.roundedUserHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedUserHead'", RoundedAvatarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", XDPTextView.class);
    target.viewReceive = Utils.findRequiredViewAsType(source, R.id.view_receive, "field 'viewReceive'", ChatReceiveGoldView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'clickContent'");
    rootView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
    // runs clickContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
  }

  @Override
  public void unbind() {
    ChatGameAvatarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldToday = null;
    target.tvGoldSum = null;
    target.roundedUserHead = null;
    target.tvName = null;
    target.viewReceive = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
