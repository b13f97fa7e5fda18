/*
 * Connects ShareGetGoldDialog's view fields and its OK-button handler to the views of the inflated
 * layout, and undoes this on unbind. The constructor finds each view by id in the source view,
 * checks its type and assigns it to the dialog. unbind clears those references and the click
 * listener so the dialog no longer holds the view tree, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.RunningTextView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;

import unnamed.R;

public class ShareGetGoldDialog_ViewBinding implements Unbinder {
  private ShareGetGoldDialog target;

  /**
   * Kept only so unbind can detach the click listener from the OK button.
   */
  private View okBtnView;

  public ShareGetGoldDialog_ViewBinding(ShareGetGoldDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.goldTextView = Utils.findRequiredViewAsType(source, R.id.gold_running_text, "field 'goldTextView'", RunningTextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.grade_text, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'clickOkBtn'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", ScaleButton.class);
    okBtnView = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first
    // one, so a rapid double tap calls clickOkBtn, and thus dismiss, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOkBtn();
      }
    });
    target.goldView = Utils.findRequiredViewAsType(source, R.id.mall_gold_view, "field 'goldView'", MallGoldView.class);
    target.particleLayout = Utils.findRequiredViewAsType(source, R.id.particle_layout, "field 'particleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareGetGoldDialog target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.goldTextView = null;
    target.rlRoot = null;
    target.tv = null;
    target.okBtn = null;
    target.goldView = null;
    target.particleLayout = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
