/*
 * Looks up each view of a ProfessionDoingView by id and assigns it to the matching field. It
 * attaches click listeners that call doingTask and goldPass. Both clickable views are also held
 * here so unbind can detach their listeners after the fields are nulled. unbind may be called
 * once; it clears target first, so any later call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

public class ProfessionDoingView_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null means the bindings are gone.
   */
  private ProfessionDoingView target;

  /**
   * Kept, like goldPassBtnView, so the listener can be removed without going through target's
   * fields.
   */
  private View professionBtnView;

  private View goldPassBtnView;

  public ProfessionDoingView_ViewBinding(final ProfessionDoingView target, View source) {
    this.target = target;

    View view;
    target.contentViewImg = Utils.findRequiredViewAsType(source, R.id.content_view_img, "field 'contentViewImg'", ImageView.class);
    // The required lookup throws if profession_btn is missing from source; fetching it untyped
    // lets one view both fill professionBtn and take the listener.
    view = Utils.findRequiredView(source, R.id.profession_btn, "field 'professionBtn' and method 'doingTask'");
    target.professionBtn = Utils.castView(view, R.id.profession_btn, "field 'professionBtn'", ScaleButton.class);
    professionBtnView = view;
    // Debouncing drops taps that land before the main thread has finished the previous one, so a
    // double tap does not run doingTask twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doingTask();
      }
    });
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'countDownText'", TimerTextView.class);
    target.finishTv = Utils.findRequiredViewAsType(source, R.id.tv_mission_finish, "field 'finishTv'", XDPTextView.class);
    target.professionCondition = Utils.findRequiredViewAsType(source, R.id.profession_condition, "field 'professionCondition'", XDPTextView.class);
    target.professionTips = Utils.findRequiredViewAsType(source, R.id.profession_tips, "field 'professionTips'", XDPTextView.class);
    target.professionProgressName = Utils.findRequiredViewAsType(source, R.id.profession_progress_name, "field 'professionProgressName'", XDPTextView.class);
    // Typed as RoundProgressMaskView here; animateProgress treats the same field as a
    // BaseRoundProgressMaskView and uses its progressImg.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", RoundProgressMaskView.class);
    target.professionProgressText = Utils.findRequiredViewAsType(source, R.id.profession_progress_text, "field 'professionProgressText'", XDPTextView.class);
    target.horizontalProgress = Utils.findRequiredViewAsType(source, R.id.horizontal_progress, "field 'horizontalProgress'", RelativeLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    // Same pattern as the profession button: a tap on the pass button goes through goldPass, which
    // picks one of three dialogs.
    view = Utils.findRequiredView(source, R.id.pass_profession_btn, "field 'goldPassBtn' and method 'goldPass'");
    target.goldPassBtn = Utils.castView(view, R.id.pass_profession_btn, "field 'goldPassBtn'", ScaleButton.class);
    goldPassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goldPass();
      }
    });
    target.passGold = Utils.findRequiredViewAsType(source, R.id.pass_gold, "field 'passGold'", XDPTextView.class);
    target.goldPassLayout = Utils.findRequiredViewAsType(source, R.id.gold_pass_layout, "field 'goldPassLayout'", RelativeLayout.class);
    target.professionLockLayout = Utils.findRequiredViewAsType(source, R.id.profession_lock_layout, "field 'professionLockLayout'", ImageView.class);
    target.rlTimer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rlTimer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProfessionDoingView target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewImg = null;
    target.professionBtn = null;
    target.countDownText = null;
    target.finishTv = null;
    target.professionCondition = null;
    target.professionTips = null;
    target.professionProgressName = null;
    target.progressView = null;
    target.professionProgressText = null;
    target.horizontalProgress = null;
    target.buttonLayout = null;
    target.goldPassBtn = null;
    target.passGold = null;
    target.goldPassLayout = null;
    target.professionLockLayout = null;
    target.rlTimer = null;

    // Removing the listeners releases the anonymous classes that hold target, so the view is no
    // longer referenced from its buttons after unbind.
    professionBtnView.setOnClickListener(null);
    professionBtnView = null;
    goldPassBtnView.setOnClickListener(null);
    goldPassBtnView = null;
  }
}
