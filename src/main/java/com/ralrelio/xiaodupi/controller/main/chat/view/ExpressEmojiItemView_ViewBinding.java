/*
 * Assigns the emoji image and name views of ExpressEmojiItemView and nulls both on unbind, which
 * may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class ExpressEmojiItemView_ViewBinding implements Unbinder {
  private ExpressEmojiItemView target;

  public ExpressEmojiItemView_ViewBinding(ExpressEmojiItemView target, View source) {
    this.target = target;

    // Required lookups throw on a missing id or a view of the wrong type rather than leaving the
    // field null.
    target.emojiRoundImg = Utils.findRequiredViewAsType(source, R.id.express_emoji_img, "field 'emojiRoundImg'", RoundedImageView.class);
    target.emojiName = Utils.findRequiredViewAsType(source, R.id.tv_emoji_name, "field 'emojiName'", MagicTextView.class);
  }

  @Override
  public void unbind() {
    ExpressEmojiItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiRoundImg = null;
    target.emojiName = null;
  }
}
