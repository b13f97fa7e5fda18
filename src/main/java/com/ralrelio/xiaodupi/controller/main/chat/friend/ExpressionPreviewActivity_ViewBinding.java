/*
 * Butter Knife binding for the preview activity. The constructor finds each view by id in the
 * given root, stores it into the activity's fields, and wires four clicks to the activity's
 * handler methods. Each clickable view is also kept in a field here so unbind can remove its
 * listener, then null out both the activity's fields and these references.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import unnamed.R;

public class ExpressionPreviewActivity_ViewBinding implements Unbinder {
  private ExpressionPreviewActivity target;

  private View sureButtonView;

  private View backButtonView;

  private View publishRecordView;

  private View deleteRecordingView;

  public ExpressionPreviewActivity_ViewBinding(final ExpressionPreviewActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the layout lacks the id, and the quoted text names the field
    // or method in the error.
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish_record, "field 'btnPublishRecord' and method 'clickRecord'");
    target.btnPublishRecord = Utils.castView(view, R.id.btn_publish_record, "field 'btnPublishRecord'", ScaleButton.class);
    publishRecordView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecord();
      }
    });
    target.btnPlayRecording = Utils.findRequiredViewAsType(source, R.id.view_play_recording, "field 'btnPlayRecording'", RecordingPlayView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_recording, "field 'btnDeleteRecording' and method 'clcikDelete'");
    target.btnDeleteRecording = Utils.castView(view, R.id.btn_delete_recording, "field 'btnDeleteRecording'", ScaleButton.class);
    deleteRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikDelete();
      }
    });
    // The confirm and back buttons bind only methods, not fields, so only their listener view is
    // kept.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'clickAdd'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'clickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressionPreviewActivity target = this.target;
    // Target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContent = null;
    target.btnPublishRecord = null;
    target.btnPlayRecording = null;
    target.btnDeleteRecording = null;

    // Removing the listeners drops the references from the views back to the activity.
    publishRecordView.setOnClickListener(null);
    publishRecordView = null;
    deleteRecordingView.setOnClickListener(null);
    deleteRecordingView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
