/*
 * Connects a PrepareFundingActivity to its inflated layout. The constructor looks up six required
 * views by id, stores them in the activity's fields, and attaches debounced click listeners to the
 * back and confirm buttons, which call clickBack and clickSure. unbind reverses all of this. It
 * can run only once per binding: a second call finds the target already cleared and throws.
 */
package com.ralrelio.share.pay.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PrepareFundingActivity_ViewBinding implements Unbinder {
  private PrepareFundingActivity target;

  /**
   * Kept so unbind can detach the back button's listener, since the activity has no field for this
   * button.
   */
  private View viewBtnBack;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View viewBtnSure;

  public PrepareFundingActivity_ViewBinding(final PrepareFundingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, rather than leaving the field null, when the id is missing or the
    // view is of another type. A layout change therefore fails here at bind time, not later in the
    // activity.
    target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
    target.tvRaiseDescribe = Utils.findRequiredViewAsType(source, R.id.tv_raise_describe, "field 'tvRaiseDescribe'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.rvShareSource = Utils.findRequiredViewAsType(source, R.id.rv_share_source, "field 'rvShareSource'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
    viewBtnBack = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'clickSure'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickSure();
      }
    });
  }

  @Override
  public void unbind() {
    PrepareFundingActivity target = this.target;
    // A null target means unbind already ran. Stopping here avoids calling setOnClickListener on
    // the button fields, which were nulled below on that earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ravUserHead = null;
    target.tvRaiseDescribe = null;
    target.tvPrice = null;
    target.tvGoodName = null;
    target.tvExplain = null;
    target.rvShareSource = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
