/*
 * Looks up the five display views of the row by id and assigns them to the matching fields. It
 * also routes clicks on rl_root to clickItemView through a debouncing listener. unbind clears all
 * of these again and throws if it is called twice.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ReceiveRedPacketItemView_ViewBinding implements Unbinder {
  private ReceiveRedPacketItemView target;

  private View rootView;

  public ReceiveRedPacketItemView_ViewBinding(final ReceiveRedPacketItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or its view has a different type, and the message
    // names the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedAvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
    target.tvReceiveGold = Utils.findRequiredViewAsType(source, R.id.tv_receive_gold, "field 'tvReceiveGold'", XDPTextView.class);
    target.tvReceiveDate = Utils.findRequiredViewAsType(source, R.id.tv_receive_date, "field 'tvReceiveDate'", XDPTextView.class);
    target.tvLucky = Utils.findRequiredViewAsType(source, R.id.tv_lucky, "field 'tvLucky'", XDPTextView.class);
    // The view is kept only to hold the click listener, and no field on the item view gets it.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'clickItemView'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveRedPacketItemView target = this.target;
    // The target is cleared on the first call, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvReceiveGold = null;
    target.tvReceiveDate = null;
    target.tvLucky = null;

    // Removing the listener breaks the root view's link back to the item view.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
