/*
 * Assigns the dialog's four view fields by id and routes clicks on konw_btn to getIt through a
 * debouncing listener. The button is kept so unbind can clear its listener. Required lookups throw
 * through Utils on a missing or mistyped id, and unbind throws if called twice.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class RecipeAwardEncourageDialog_ViewBinding implements Unbinder {
  private RecipeAwardEncourageDialog target;

  /**
   * Button view held only so unbind can detach its click listener.
   */
  private View view2131494095;

  public RecipeAwardEncourageDialog_ViewBinding(final RecipeAwardEncourageDialog target,
      View source) {
    this.target = target;

    View view;
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'closeImg'", ImageView.class);
    target.closeName = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'closeName'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    // The button is found with findRequiredView and not stored in a dialog field, since the dialog
    // binds only a method to it.
    view = Utils.findRequiredView(source, R.id.konw_btn, "method 'getIt'");
    view2131494095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter instead of this.target; unbind removes the
        // listener, which ends this path once the bindings are cleared.
        target.getIt();
      }
    });
  }

  @Override
  public void unbind() {
    RecipeAwardEncourageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled here, so a repeated unbind fails at the check above.
    this.target = null;

    target.closeImg = null;
    target.closeName = null;
    target.rootView = null;
    target.tipsText = null;

    // The listener is cleared before the field is dropped, so the button stops calling getIt.
    view2131494095.setOnClickListener(null);
    view2131494095 = null;
  }
}
