/*
 * Looks up the whisper message's text view and VIP icon in the inflated layout after the parent
 * binding has filled its own fields. On unbind it nulls these two before handing back to the
 * parent binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView_ViewBinding;

import unnamed.R;

public class ChatWhisperTextBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatWhisperTextBaseView target;

  public ChatWhisperTextBaseView_ViewBinding(ChatWhisperTextBaseView target, View source) {
    super(target, source);

    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'textView'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatWhisperTextBaseView target = this.target;
    // Clearing twice throws, because the first unbind has already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.ivVip = null;

    super.unbind();
  }
}
