/*
 * Binds ScanCodeActivity's payment text, QR image and expiry text from the layout into its fields,
 * and sends debounced clicks on the left button to clickBack. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity keeps no reference to
   * this button.
   */
  private View viewLeftBtn;

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.payTextView = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payTextView'", TextView.class);
    target.codeContentImg = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'codeContentImg'", ImageView.class);
    target.expireText = Utils.findRequiredViewAsType(source, R.id.expire_text, "field 'expireText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'clickBack'");
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickBack();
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

    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
  }
}
