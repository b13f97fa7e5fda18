/*
 * Binds a SummaryHeaderView. Seven views are looked up by id into its fields, and the credit
 * entrance, which has no field, is wired to clickDpCreditEntrace. unbind clears the fields and
 * that listener, and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SummaryHeaderView_ViewBinding implements Unbinder {
  private SummaryHeaderView target;

  /**
   * The credit entrance is held only here, so unbind can remove its click listener.
   */
  private View creditEntranceView;

  public SummaryHeaderView_ViewBinding(SummaryHeaderView target, View source) {
    this.target = target;

    target.tvPPName = Utils.findRequiredViewAsType(source, R.id.tv_pp_name, "field 'tvPPName'", XDPTextView.class);
    target.tvPPValue = Utils.findRequiredViewAsType(source, R.id.tv_pp_value, "field 'tvPPValue'", XDPTextView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    View view;
    // Throws if the layout lacks the entrance; the message names the method because no field is
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_dp_credit_entrance, "method 'clickDpCreditEntrace'");
    creditEntranceView = view;
    // Debounced, so rapid repeat taps are dropped instead of opening the credit link several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDpCreditEntrace();
      }
    });
  }

  @Override
  public void unbind() {
    SummaryHeaderView target = this.target;
    // target is nulled on the first call, which makes this check reject a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPPName = null;
    target.tvPPValue = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;

    creditEntranceView.setOnClickListener(null);
    creditEntranceView = null;
  }
}
