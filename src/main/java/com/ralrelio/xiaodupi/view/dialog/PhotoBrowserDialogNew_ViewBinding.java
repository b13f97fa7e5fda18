/*
 * Binds PhotoBrowserDialogNew's save button and routes its clicks to onSaveClick, keeping the view
 * so unbind can remove the listener again.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class PhotoBrowserDialogNew_ViewBinding implements Unbinder {
  private PhotoBrowserDialogNew target;

  private View viewSave;

  public PhotoBrowserDialogNew_ViewBinding(final PhotoBrowserDialogNew target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ScaleButton.class);
    viewSave = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // start several permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoBrowserDialogNew target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
