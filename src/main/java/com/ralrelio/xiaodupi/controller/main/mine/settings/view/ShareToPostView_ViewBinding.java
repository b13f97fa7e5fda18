/*
 * Wires ShareToPostView's button and label fields and attaches clickShareBtn to two views, the
 * share button and the root area. Both clickable views are kept, along with target, so unbind can
 * clear the fields and remove both listeners. A second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ShareToPostView_ViewBinding implements Unbinder {
  private ShareToPostView target;

  private View shareBtnView;

  private View rootView;

  /**
   * target is final so the anonymous listeners below can call clickShareBtn on it.
   */
  public ShareToPostView_ViewBinding(final ShareToPostView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_share_to_post, "field 'shareBtn' and method 'clickShareBtn'");
    target.shareBtn = Utils.castView(view, R.id.btn_share_to_post, "field 'shareBtn'", ImageView.class);
    shareBtnView = view;
    // A tap on the button is consumed by the button's own listener and does not also reach the
    // root's listener, so each tap flips the state once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareBtn();
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.tv_share_to_post, "field 'shareTv'", XDPTextView.class);
    // The root area is looked up only for its click handler and has no field on the view, so its
    // reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_root_share_to_post, "method 'clickShareBtn'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ShareToPostView target = this.target;
    // Calling unbind again throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareBtn = null;
    target.shareTv = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
