/*
 * Finds the send item's root layout and two text views by id and stores them in its fields for
 * showItem to use. unbind nulls all three and throws if called after the bindings are cleared.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ScripSendItemView_ViewBinding implements Unbinder {
  private ScripSendItemView target;

  public ScripSendItemView_ViewBinding(ScripSendItemView target, View source) {
    this.target = target;

    // root_view must be a RelativeLayout, since showItem sets its background through this field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", XDPTextView.class);
    target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_arrive_date, "field 'tvArriveDate'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ScripSendItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvIndex = null;
    target.tvArriveDate = null;
  }
}
