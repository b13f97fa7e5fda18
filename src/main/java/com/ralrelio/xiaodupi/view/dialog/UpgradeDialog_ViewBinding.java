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

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  private View view2131493594;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.levelLl = Utils.findRequiredViewAsType(source, 2131494198, "field 'levelLl'", LinearLayout.class);
    target.upgradeViewBg = Utils.findRequiredViewAsType(source, 2131495108, "field 'upgradeViewBg'", RelativeLayout.class);
    target.commonAwardView = Utils.findRequiredViewAsType(source, 2131493321, "field 'commonAwardView'", CommonAwardView.class);
    target.levelGetTv = Utils.findRequiredViewAsType(source, 2131495412, "field 'levelGetTv'", MagicTextView.class);
    target.numberOneLeftIV = Utils.findRequiredViewAsType(source, 2131494126, "field 'numberOneLeftIV'", ImageView.class);
    target.numberTwoFirstLeftIV = Utils.findRequiredViewAsType(source, 2131494127, "field 'numberTwoFirstLeftIV'", ImageView.class);
    target.numberTwoSecondLeftIV = Utils.findRequiredViewAsType(source, 2131494128, "field 'numberTwoSecondLeftIV'", ImageView.class);
    target.numberOneRightIV = Utils.findRequiredViewAsType(source, 2131494682, "field 'numberOneRightIV'", ImageView.class);
    target.numberTwoFirstRightIV = Utils.findRequiredViewAsType(source, 2131494683, "field 'numberTwoFirstRightIV'", ImageView.class);
    target.numberTwoSecondRightIV = Utils.findRequiredViewAsType(source, 2131494684, "field 'numberTwoSecondRightIV'", ImageView.class);
    target.upgradeBgLight = Utils.findRequiredViewAsType(source, 2131495608, "field 'upgradeBgLight'", ImageView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, 2131494534, "field 'progressBarView'", XdpRoundImageView.class);
    target.experienceProgressbarRl = Utils.findRequiredViewAsType(source, 2131494822, "field 'experienceProgressbarRl'", RelativeLayout.class);
    target.privilegeLayout = Utils.findRequiredViewAsType(source, 2131494497, "field 'privilegeLayout'", FlowLayout.class);
    target.privilegeTipsLayout = Utils.findRequiredViewAsType(source, 2131494499, "field 'privilegeTipsLayout'", LinearLayout.class);
    target.dailyTaskUpgradeBg = Utils.findRequiredViewAsType(source, 2131493385, "field 'dailyTaskUpgradeBg'", ImageView.class);
    target.taskLight = Utils.findRequiredViewAsType(source, 2131495161, "field 'taskLight'", ScaleRoundView.class);
    view = Utils.findRequiredView(source, 2131493594, "method 'getIt'");
    view2131493594 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    view2131493594.setOnClickListener(null);
    view2131493594 = null;
  }
}
