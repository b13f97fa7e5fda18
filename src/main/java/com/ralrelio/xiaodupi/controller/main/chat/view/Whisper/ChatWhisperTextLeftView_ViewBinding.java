/*
 * Extends the whisper binding with the left view's extra fields and wires a tap on the message
 * text to clickContent. The parent constructor runs first, so the shared text and VIP fields exist
 * before these. Unbind nulls this class's fields and detaches the listener before calling the
 * parent unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatWhisperTextLeftView_ViewBinding extends ChatWhisperTextBaseView_ViewBinding {
  private ChatWhisperTextLeftView target;

  private View contentText;

  public ChatWhisperTextLeftView_ViewBinding(final ChatWhisperTextLeftView target, View source) {
    super(target, source);

    this.target = target;

    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", TextView.class);
    target.warnView = Utils.findRequiredView(source, R.id.warn_view, "field 'warnView'");
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", XDPTextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'countTimeView'", CountTimeView.class);
    target.ivEnvelope = Utils.findRequiredViewAsType(source, R.id.iv_envelope, "field 'ivEnvelope'", ImageView.class);
    View view;
    // The same content_text view that the parent binds as textView is looked up again here, only
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.content_text, "method 'clickContent'");
    contentText = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap from
    // sending two read requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.clickContent();
      }
    });
  }

  @Override
  public void unbind() {
    ChatWhisperTextLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;
    target.warnView = null;
    target.tvWarn = null;
    target.rlContent = null;
    target.countTimeView = null;
    target.ivEnvelope = null;

    // The listener holds the target, so it is removed here.
    contentText.setOnClickListener(null);
    contentText = null;

    super.unbind();
  }
}
