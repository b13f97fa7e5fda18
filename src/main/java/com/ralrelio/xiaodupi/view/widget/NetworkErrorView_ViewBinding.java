/*
 * Fills the error view's image and text fields from the inflated views and clears them again on
 * unbind.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class NetworkErrorView_ViewBinding implements Unbinder {
  private NetworkErrorView target;

  public NetworkErrorView_ViewBinding(NetworkErrorView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.errorImg, "field 'errorImg'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkErrorView target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorImg = null;
    target.errorTextView = null;
  }
}
