/*
 * Connects an UpgradeDialog to its layout with Butter Knife. The constructor looks up each
 * required view by id and stores it in the matching dialog field. It also wires the get_it_btn
 * click to getIt through a debouncing listener. unbind reverses all of this: it clears every field
 * and the click listener. The binding can be unbound exactly once, and after that the dialog's
 * view fields are null.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.ralrelio.xiaodupi.view.widget.CommonAwardView;
import org.apmem.tools.layouts.FlowLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import android.widget.RelativeLayout;
import com.ralrelio.xiaodupi.view.widget.ScaleRoundView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that as its guard.
   */
  private UpgradeDialog target;

  /**
   * Keeps the get_it_btn view so unbind can remove its click listener after the field holding the
   * dialog is gone.
   */
  private View view2131493594;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog must already have a
    // window and its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has another type; the quoted field name is what that message reports.
    target.levelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'levelLl'", LinearLayout.class);
    target.upgradeViewBg = Utils.findRequiredViewAsType(source, R.id.upgrade_view_bg, "field 'upgradeViewBg'", RelativeLayout.class);
    target.commonAwardView = Utils.findRequiredViewAsType(source, R.id.common_award_view, "field 'commonAwardView'", CommonAwardView.class);
    target.levelGetTv = Utils.findRequiredViewAsType(source, R.id.level_get_tv, "field 'levelGetTv'", MagicTextView.class);
    target.numberOneLeftIV = Utils.findRequiredViewAsType(source, R.id.number_one_left_iv, "field 'numberOneLeftIV'", ImageView.class);
    target.numberTwoFirstLeftIV = Utils.findRequiredViewAsType(source, R.id.number_two_first_left_iv, "field 'numberTwoFirstLeftIV'", ImageView.class);
    target.numberTwoSecondLeftIV = Utils.findRequiredViewAsType(source, R.id.number_two_second_left_iv, "field 'numberTwoSecondLeftIV'", ImageView.class);
    target.numberOneRightIV = Utils.findRequiredViewAsType(source, R.id.number_one_right_iv, "field 'numberOneRightIV'", ImageView.class);
    target.numberTwoFirstRightIV = Utils.findRequiredViewAsType(source, R.id.number_two_first_right_iv, "field 'numberTwoFirstRightIV'", ImageView.class);
    target.numberTwoSecondRightIV = Utils.findRequiredViewAsType(source, R.id.number_two_second_right_iv, "field 'numberTwoSecondRightIV'", ImageView.class);
    target.upgradeBgLight = Utils.findRequiredViewAsType(source, R.id.upgrade_bg_light, "field 'upgradeBgLight'", ImageView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'progressBarView'", XdpRoundImageView.class);
    target.experienceProgressbarRl = Utils.findRequiredViewAsType(source, R.id.experience_progressbar_rl, "field 'experienceProgressbarRl'", RelativeLayout.class);
    target.privilegeLayout = Utils.findRequiredViewAsType(source, R.id.privilege_layout, "field 'privilegeLayout'", FlowLayout.class);
    target.privilegeTipsLayout = Utils.findRequiredViewAsType(source, R.id.privilege_tips_layout, "field 'privilegeTipsLayout'", LinearLayout.class);
    target.dailyTaskUpgradeBg = Utils.findRequiredViewAsType(source, R.id.daily_task_upgrade_bg, "field 'dailyTaskUpgradeBg'", ImageView.class);
    target.taskLight = Utils.findRequiredViewAsType(source, R.id.task_light, "field 'taskLight'", ScaleRoundView.class);
    // Only a plain View is needed here because the button is used just for its click, so no type
    // check is made.
    view = Utils.findRequiredView(source, R.id.get_it_btn, "method 'getIt'");
    view2131493594 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls getIt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getIt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure in the steps below still leaves the binding marked
    // as unbound.
    this.target = null;

    target.levelLl = null;
    target.upgradeViewBg = null;
    target.commonAwardView = null;
    target.levelGetTv = null;
    target.numberOneLeftIV = null;
    target.numberTwoFirstLeftIV = null;
    target.numberTwoSecondLeftIV = null;
    target.numberOneRightIV = null;
    target.numberTwoFirstRightIV = null;
    target.numberTwoSecondRightIV = null;
    target.upgradeBgLight = null;
    target.progressBarView = null;
    target.experienceProgressbarRl = null;
    target.privilegeLayout = null;
    target.privilegeTipsLayout = null;
    target.dailyTaskUpgradeBg = null;
    target.taskLight = null;

    // The listener is removed so the button no longer holds a reference that leads back to the
    // dialog.
    view2131493594.setOnClickListener(null);
    view2131493594 = null;
  }
}
