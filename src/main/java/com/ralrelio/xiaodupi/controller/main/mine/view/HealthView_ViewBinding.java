/*
 * Assigns HealthView's two wave views, its button and its score text from the source view, and
 * sets them to null on unbind. Both wave views are required here even though HealthView shows only
 * one, so the layout must contain both.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.WaveLoadingViewApi17;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.WaveLoadingViewApi18;

import unnamed.R;

public class HealthView_ViewBinding implements Unbinder {
  private HealthView target;

  public HealthView_ViewBinding(HealthView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.waveLoadingViewApi17 = Utils.findRequiredViewAsType(source, R.id.wave_view_17, "field 'waveLoadingViewApi17'", WaveLoadingViewApi17.class);
    target.waveLoadingViewApi18 = Utils.findRequiredViewAsType(source, R.id.wave_view_18, "field 'waveLoadingViewApi18'", WaveLoadingViewApi18.class);
    target.healthBtn = Utils.findRequiredViewAsType(source, R.id.health_btn, "field 'healthBtn'", ScaleButton.class);
    target.healthGradesTextView = Utils.findRequiredViewAsType(source, R.id.health_grades, "field 'healthGradesTextView'", MagicTextView.class);
  }

  @Override
  public void unbind() {
    HealthView target = this.target;
    // Throws on a second unbind, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLoadingViewApi17 = null;
    target.waveLoadingViewApi18 = null;
    target.healthBtn = null;
    target.healthGradesTextView = null;
  }
}
