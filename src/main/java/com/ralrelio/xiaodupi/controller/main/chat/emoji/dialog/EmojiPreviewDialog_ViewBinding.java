/*
 * Connects EmojiPreviewDialog's annotated fields to views found in a source view, and routes
 * clicks on the play and close buttons to clickPlayVoice and close. The clickable views are kept
 * in fields so unbind can detach their listeners. Unbind clears every bound field and may run only
 * once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;

public class EmojiPreviewDialog_ViewBinding implements Unbinder {
  private EmojiPreviewDialog target;

  /**
   * Held only so unbind can remove the listener; the dialog's own field is nulled separately.
   */
  private View emotionPlayBtnView;

  private View closeBtnView;

  public EmojiPreviewDialog_ViewBinding(final EmojiPreviewDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, so a layout change that
    // drops one of these ids fails at bind time.
    target.xdpRoundImageView = Utils.findRequiredViewAsType(source, R.id.riv_emoji_buy_dialog, "field 'xdpRoundImageView'", XdpRoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_emoji_buy_dialog, "field 'nameTv'", XDPTextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
    target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
    emotionPlayBtnView = view;
    // Debouncing listeners drop a repeat click until the main thread has handled the first, so a
    // double tap starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clickPlayVoice();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close_emoji_buy_dialog, "method 'close'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.close();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiPreviewDialog target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xdpRoundImageView = null;
    target.nameTv = null;
    target.mainView = null;
    target.emotionPlayBtn = null;
    target.rootView = null;

    emotionPlayBtnView.setOnClickListener(null);
    emotionPlayBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
