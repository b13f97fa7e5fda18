/*
 * Binds the single GIF view of ExpressEmojiPreviewView and clears it on unbind; a second unbind
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import unnamed.R;

public class ExpressEmojiPreviewView_ViewBinding implements Unbinder {
  private ExpressEmojiPreviewView target;

  public ExpressEmojiPreviewView_ViewBinding(ExpressEmojiPreviewView target, View source) {
    this.target = target;

    // Throws at bind time if image_gif_preview is absent or is not a GifImageView.
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.image_gif_preview, "field 'gifImg'", GifImageView.class);
  }

  @Override
  public void unbind() {
    ExpressEmojiPreviewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifImg = null;
  }
}
