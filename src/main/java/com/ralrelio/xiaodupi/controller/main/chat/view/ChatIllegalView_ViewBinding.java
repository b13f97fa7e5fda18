/*
 * Binds ChatIllegalView's three required views by id in the constructor and clears them on unbind.
 * A missing view or a wrong type fails at bind time, and the error names the field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatIllegalView_ViewBinding implements Unbinder {
  private ChatIllegalView target;

  public ChatIllegalView_ViewBinding(ChatIllegalView target, View source) {
    this.target = target;

    target.warnView = Utils.findRequiredView(source, R.id.warn_view, "field 'warnView'");
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", XDPTextView.class);
    target.tvOtherWarn = Utils.findRequiredViewAsType(source, R.id.tv_other_warn, "field 'tvOtherWarn'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ChatIllegalView target = this.target;
    // The first unbind nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warnView = null;
    target.tvWarn = null;
    target.tvOtherWarn = null;
  }
}
