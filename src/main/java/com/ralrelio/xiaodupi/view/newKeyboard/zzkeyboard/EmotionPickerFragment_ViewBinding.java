/*
 * Assigns the fragment's rvEmotionPicker from R.id.rv_emotion_picker, which has to be an
 * EmotionPreviewRecyclerView, and nulls it on unbind. A second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.newKeyboard.EmotionPreviewRecyclerView;

import unnamed.R;

@SuppressWarnings("ConstantConditions")
public class EmotionPickerFragment_ViewBinding implements Unbinder {
  private EmotionPickerFragment target;

  @UiThread
  public EmotionPickerFragment_ViewBinding(EmotionPickerFragment target, View source) {
    this.target = target;

    target.rvEmotionPicker = Utils.findRequiredViewAsType(source, R.id.rv_emotion_picker, "field 'rvEmotionPicker'", EmotionPreviewRecyclerView.class);
  }

  @Override
  public void unbind() {
    EmotionPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at once.
    this.target = null;

    target.rvEmotionPicker = null;
  }
}
