/*
 * Attaches PhotoBrowserDialog's save button, root view and show-origin label from a source view
 * tree, and routes taps on the two clickable ones to the dialog's handlers through debounced
 * listeners. The constructor resolves each view by id; a missing id or wrong type fails at once.
 * The clickable views are also held here, so unbind can detach their listeners after the dialog's
 * own fields are nulled. unbind may run only once per binding.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoBrowserDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a non-null value means the bindings are still live.
   */
  private PhotoBrowserDialog target;

  /**
   * Kept apart from target.btnSave so unbind can still reach the view to clear its listener.
   */
  private View btnSaveView;

  private View tvShowOriginView;

  public PhotoBrowserDialog_ViewBinding(final PhotoBrowserDialog target, View source) {
    this.target = target;

    View view;
    // The description text only shows up in the exception raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ScaleButton.class);
    btnSaveView = view;
    // Debounced, so a burst of quick taps reaches onSaveClick once instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.tv_show_origin, "field 'tvShowOrigin' and method 'onShowOriginClick'");
    target.tvShowOrigin = Utils.castView(view, R.id.tv_show_origin, "field 'tvShowOrigin'", TextView.class);
    tvShowOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowOriginClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoBrowserDialog target = this.target;
    // A second unbind finds target already null and throws, rather than touching views that are
    // already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.root = null;
    target.tvShowOrigin = null;

    // Clearing the listener drops the anonymous class's reference to the dialog, so the view no
    // longer keeps it reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvShowOriginView.setOnClickListener(null);
    tvShowOriginView = null;
  }
}
