/*
 * Connects MineSignActivity's view fields to the views in a layout and sends taps on four views to
 * its handlers, and unbind undoes all of it. right_btn, iv_input_voice, iv_clear_text and
 * iv_clear_voice each fill a field and route taps to clickRightBtn, clickVoice, clearText and
 * clearVoice. The title, input, player and share views are only assigned to fields. Each tapped
 * view is also kept here so that unbind can detach its listener, and unbind may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import unnamed.R;

public class MineSignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind call is rejected.
   */
  private MineSignActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewRightBtn;

  private View viewInputVoice;

  private View viewClearText;

  private View viewClearVoice;

  public MineSignActivity_ViewBinding(final MineSignActivity target, View source) {
    this.target = target;

    View view;
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIv'", ImageView.class);
    // A single lookup supplies both the rightBtn field and the view whose taps reach
    // clickRightBtn, and it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'clickRightBtn'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ScaleButton.class);
    viewRightBtn = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRightBtn();
      }
    });
    target.inputET = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'inputET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_input_voice, "field 'inputVoiceIV' and method 'clickVoice'");
    target.inputVoiceIV = Utils.castView(view, R.id.iv_input_voice, "field 'inputVoiceIV'", ImageView.class);
    viewInputVoice = view;
    // Taps start the microphone permission request in clickVoice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVoice();
      }
    });
    // The player view is only assigned to its field and gets no click handler.
    target.recordingPlayViewSign = Utils.findRequiredViewAsType(source, R.id.RecordingPlayView_sign, "field 'recordingPlayViewSign'", RecordingPlayView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'clearTextIv' and method 'clearText'");
    target.clearTextIv = Utils.castView(view, R.id.iv_clear_text, "field 'clearTextIv'", ImageView.class);
    viewClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_voice, "field 'clearVoiceIv' and method 'clearVoice'");
    target.clearVoiceIv = Utils.castView(view, R.id.iv_clear_voice, "field 'clearVoiceIv'", ImageView.class);
    viewClearVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearVoice();
      }
    });
    target.shareToPostView = Utils.findRequiredViewAsType(source, R.id.share_to_post_sign, "field 'shareToPostView'", ShareToPostView.class);
  }

  @Override
  public void unbind() {
    MineSignActivity target = this.target;
    // A second call throws here, before the already cleared activity is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.rightBtn = null;
    target.inputET = null;
    target.inputVoiceIV = null;
    target.recordingPlayViewSign = null;
    target.clearTextIv = null;
    target.clearVoiceIv = null;
    target.shareToPostView = null;

    // Removing the listeners stops the detached views from calling back into the activity.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewInputVoice.setOnClickListener(null);
    viewInputVoice = null;
    viewClearText.setOnClickListener(null);
    viewClearText = null;
    viewClearVoice.setOnClickListener(null);
    viewClearVoice = null;
  }
}
