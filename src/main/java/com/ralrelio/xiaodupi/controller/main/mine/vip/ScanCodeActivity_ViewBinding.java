/*
 * Connects ScanCodeActivity to its layout. The constructor looks up the three displayed views by
 * id, checks their types, stores them in the activity's fields, and wires the back button to
 * clickBack. unbind reverses this once by clearing the fields and the listener. A second call
 * throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View backView;

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.payTextView = Utils.findRequiredViewAsType(source, R.id.payText, "field 'payTextView'", TextView.class);
    target.codeContentImg = Utils.findRequiredViewAsType(source, R.id.code_context, "field 'codeContentImg'", ImageView.class);
    target.expireText = Utils.findRequiredViewAsType(source, R.id.code_valid_time, "field 'expireText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // triggers a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(
);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTextView = null;
    target.codeContentImg = null;
    target.expireText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
