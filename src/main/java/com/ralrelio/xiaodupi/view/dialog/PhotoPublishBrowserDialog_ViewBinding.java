/*
 * Binds PhotoPublishBrowserDialog's delete button and makes clicks on it call clickDelete through
 * a debouncing listener. The view is kept so that unbind can clear the field, remove the listener
 * and block a second unbind.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoPublishBrowserDialog_ViewBinding implements Unbinder {
  private PhotoPublishBrowserDialog target;

  private View btnDeleteView;

  public PhotoPublishBrowserDialog_ViewBinding(PhotoPublishBrowserDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; the message names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'clickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ScaleButton.class);
    btnDeleteView = view;
    // Debouncing drops repeat taps within the same frame, so one burst of taps cannot delete two
    // photos.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("unchecked")
      @Override public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPublishBrowserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
