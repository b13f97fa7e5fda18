/*
 * Binds the loading percent TextView into ReactNativeLoadingActivity and clears it again on
 * unbind.
 */
package com.ralrelio.xiaodupi.reactnative;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ReactNativeLoadingActivity_ViewBinding implements Unbinder {
  private ReactNativeLoadingActivity target;

  public ReactNativeLoadingActivity_ViewBinding(ReactNativeLoadingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a TextView.
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_percent_text, "field 'loadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReactNativeLoadingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingText = null;
  }
}
