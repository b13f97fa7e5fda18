/*
 * Binds the image, text and voice-icon views of one emotion grid item into the view holder's
 * fields by id, and clears them on unbind. findRequiredViewAsType fails when an id is missing or
 * has the wrong view type. unbind may run only once, because a second call finds target already
 * null and throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

@SuppressWarnings("ConstantConditions")
public class EmotionPickerFragment$EmotionPickerAdapter$EmotionPickerItemViewHolder_ViewBinding implements Unbinder {
  private EmotionPickerFragment.EmotionPickerAdapter.EmotionPickerItemViewHolder target;

  @UiThread
  public EmotionPickerFragment$EmotionPickerAdapter$EmotionPickerItemViewHolder_ViewBinding(EmotionPickerFragment.EmotionPickerAdapter.EmotionPickerItemViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmotionPickerFragment.EmotionPickerAdapter.EmotionPickerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once rather than touching
    // the holder again.
    this.target = null;

    target.ivImg = null;
    target.tvContent = null;
    target.ivVoice = null;
  }
}
