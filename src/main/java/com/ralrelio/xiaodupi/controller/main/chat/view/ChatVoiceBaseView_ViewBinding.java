/*
 * Binds the voice-bubble views onto a ChatVoiceBaseView after the parent binding has bound the
 * shared message views, and wires a debounced click on the voice layout to clickPlayVoice. unbind
 * clears these fields, detaches that click listener, and then lets the parent unbind. A second
 * unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatVoiceBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatVoiceBaseView target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View voiceLayoutView;

  public ChatVoiceBaseView_ViewBinding(ChatVoiceBaseView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.voice_content_layout, "field 'rlContent'", RelativeLayout.class);
    // Looked up once as a plain View because it serves both the field and the click listener;
    // castView then checks its type and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout' and method 'clickPlayVoice'");
    target.voiceLayout = Utils.castView(view, R.id.voice_layout, "field 'voiceLayout'", RelativeLayout.class);
    voiceLayoutView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // has been handled, so a burst of taps reaches clickPlayVoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.clickPlayVoice();
      }
    });
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'messageContent'", TextView.class);
    target.voiceImg = Utils.findRequiredViewAsType(source, R.id.voice_img, "field 'voiceImg'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatVoiceBaseView target = this.target;
    // A null target marks a binding already undone, so a second unbind fails fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.voiceLayout = null;
    target.messageContent = null;
    target.voiceImg = null;
    target.ivVip = null;

    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;

    // The parent unbind runs last, after this level's fields and listener are cleared.
    super.unbind();
  }
}
