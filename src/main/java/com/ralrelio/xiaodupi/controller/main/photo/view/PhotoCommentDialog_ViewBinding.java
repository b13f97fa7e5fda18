/*
 * Binds PhotoCommentDialog's views by id and routes clicks on four views to its handler methods;
 * unbind releases both. The constructor fills the dialog's fields and attaches click listeners.
 * unbind nulls those fields and listeners and makes a second call fail.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public class PhotoCommentDialog_ViewBinding implements Unbinder {
  private PhotoCommentDialog target;

  /**
   * Views held here only so unbind can detach their click listeners.
   */
  private View btnDismissView;
  private View rootViewView;
  private View keyboardRootView;
  private View btnFaceView;

  /**
   * Each required lookup fails on a missing view, and its message names the field or method that
   * needed it. The dismiss and root views fill a field and get a click handler.
   */
  public PhotoCommentDialog_ViewBinding(final PhotoCommentDialog target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'clickDismiss'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", ScaleButton.class);
    btnDismissView = view;
    // The debouncing listener drops rapid repeat taps before calling the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDismiss();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", XDPTextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", XDPTextView.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRootView();
      }
    });
    // The keyboard and face views only get click handlers and are not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.keyboard_root, "method 'clickInputLayout'");
    keyboardRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInputLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'clickBtnFace'");
    btnFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnFace();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCommentDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.pullToRefreshListView = null;
    target.btnDismiss = null;
    target.tvTitle = null;
    target.tvNoContent = null;
    target.networkErrorView = null;
    target.rootView = null;

    // Detaching listeners drops the references to the dialog held by the click handlers.
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
    keyboardRootView.setOnClickListener(null);
    keyboardRootView = null;
    btnFaceView.setOnClickListener(null);
    btnFaceView = null;
  }
}
