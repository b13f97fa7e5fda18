/*
 * Connects a PK ranking activity to its layout with ButterKnife helpers. The constructor looks up
 * each required view by id, casts it into a field on the activity, and attaches a debounced click
 * listener that calls one activity method. Each clickable view is also kept in a private field
 * here, so unbind() can null the activity's fields and remove every listener it set. The
 * constructor must run before the activity touches any bound field, and unbind() may run only once
 * per instance.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import unnamed.R;

public class PKRankActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); null means the bindings have been released.
   */
  private PKRankActivity target;

  /**
   * Views that received click listeners, kept only so unbind() can detach them; views bound
   * without a listener need no entry here.
   */
  private View girlViewButton;
  private View rlRuleView;
  private View tipBtnView;
  private View llGetGoldView;
  private View llMyGetGoldView;
  private View jumpBtnView;
  private View offBarrageView;
  private View screenshotBtnView;
  private View canvassBtnView;
  private View rlTitleView;
  private View lastRankBtnView;
  private View sendBarrageView;
  private View cloesRuleBtnView;

  /**
   * Lookup order follows the layout fields; a missing id or a view of the wrong type throws at
   * once, and the quoted description names the field or method in that error.
   */
  public PKRankActivity_ViewBinding(final PKRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_body, "field 'girlView' and method 'clickGirl'");
    target.girlView = Utils.castView(view, R.id.mine_body, "field 'girlView'", GirlView.class);
    girlViewButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls clickGirl only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule, "field 'rlRule' and method 'clickRlRule'");
    target.rlRule = Utils.castView(view, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
    rlRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRlRule();
      }
    });
    // Views bound as fields only, with no click handling.
    target.rlRuleBg = Utils.findRequiredViewAsType(source, R.id.rl_rule_bg, "field 'rlRuleBg'", RelativeLayout.class);
    target.listViewRule = Utils.findRequiredViewAsType(source, R.id.listview_rule, "field 'listViewRule'", ListView.class);
    target.listViewUser = Utils.findRequiredViewAsType(source, R.id.listview_user, "field 'listViewUser'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.tip_btn, "field 'tipBtn' and method 'clickTipBtn'");
    target.tipBtn = Utils.castView(view, R.id.tip_btn, "field 'tipBtn'", ScaleButton.class);
    tipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTipBtn();
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_right, "field 'tvGetGold'", TextView.class);
    // This view and ll_my_get_gold below both route to clickGetGold, so either gold row opens the
    // same action.
    view = Utils.findRequiredView(source, R.id.ll_get_gold, "field 'llGetGold' and method 'clickGetGold'");
    target.llGetGold = Utils.castView(view, R.id.ll_get_gold, "field 'llGetGold'", LinearLayout.class);
    llGetGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetGold();
      }
    });
    target.tvMyGetGold = Utils.findRequiredViewAsType(source, R.id.tv_my_get_gold_right, "field 'tvMyGetGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_get_gold, "field 'llMyGetGold' and method 'clickGetGold'");
    target.llMyGetGold = Utils.castView(view, R.id.ll_my_get_gold, "field 'llMyGetGold'", LinearLayout.class);
    llMyGetGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetGold();
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_btn, "field 'jumpBtn' and method 'clickJumpBtn'");
    target.jumpBtn = Utils.castView(view, R.id.jump_btn, "field 'jumpBtn'", ScaleButton.class);
    jumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJumpBtn();
      }
    });
    // The field rlRoot is bound to the view with id keyboard_id_content.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.keyboard_id_content, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.off_barrage, "field 'offBarrage' and method 'clickOffBarrage'");
    target.offBarrage = Utils.castView(view, R.id.off_barrage, "field 'offBarrage'", ScaleButton.class);
    offBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOffBarrage();
      }
    });
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage_view, "field 'barrageView'", LevelBarrageView.class);
    target.llBarrage = Utils.findRequiredViewAsType(source, R.id.ll_barrage, "field 'llBarrage'", RelativeLayout.class);
    target.tvBelowTitle = Utils.findRequiredViewAsType(source, R.id.tv_below_title, "field 'tvBelowTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screenshot_btn, "field 'screenshotBtn' and method 'clickScreenshotBtn'");
    target.screenshotBtn = Utils.castView(view, R.id.screenshot_btn, "field 'screenshotBtn'", ScaleButton.class);
    screenshotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScreenshotBtn();
      }
    });
    target.canvassLayout = Utils.findRequiredViewAsType(source, R.id.canvass_layout, "field 'canvassLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.canvass_btn, "field 'canvassBtn' and method 'clickCanvassBtn'");
    target.canvassBtn = Utils.castView(view, R.id.canvass_btn, "field 'canvassBtn'", ScaleButton.class);
    canvassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCanvassBtn();
      }
    });
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'clickTopTitle'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.last_rank_btn, "field 'lastRankBtn' and method 'clickLastRank'");
    target.lastRankBtn = Utils.castView(view, R.id.last_rank_btn, "field 'lastRankBtn'", ScaleButton.class);
    lastRankBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLastRank();
      }
    });
    // Bound for its click only; the activity gets no field for this view, but its reference is
    // still kept for unbind().
    view = Utils.findRequiredView(source, R.id.send_barrage, "method 'clickSendBarrage'");
    sendBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendBarrage();
      }
    });
    // Same pattern as send_barrage: a click target with no activity field.
    view = Utils.findRequiredView(source, R.id.cloes_rule_btn, "method 'clickCloesRuleBtn'");
    cloesRuleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloesRuleBtn();
      }
    });
  }

  @Override
  public void unbind() {
    PKRankActivity target = this.target;
    // Reading and clearing target first makes a repeated call fail fast with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected once the screen is
    // gone.
    target.girlView = null;
    target.rlRule = null;
    target.rlRuleBg = null;
    target.listViewRule = null;
    target.listViewUser = null;
    target.tvTitle = null;
    target.tipBtn = null;
    target.ivLock = null;
    target.tvGetGold = null;
    target.llGetGold = null;
    target.tvMyGetGold = null;
    target.llMyGetGold = null;
    target.jumpBtn = null;
    target.rlRoot = null;
    target.offBarrage = null;
    target.barrageView = null;
    target.llBarrage = null;
    target.tvBelowTitle = null;
    target.screenshotBtn = null;
    target.canvassLayout = null;
    target.canvassBtn = null;
    target.rlShare = null;
    target.rlTitle = null;
    target.lastRankBtn = null;

    // Each listener is an anonymous class holding the activity, so it is removed from its view
    // before the reference is dropped; every view stored in the constructor is handled here.
    girlViewButton.setOnClickListener(null);
    girlViewButton = null;
    rlRuleView.setOnClickListener(null);
    rlRuleView = null;
    tipBtnView.setOnClickListener(null);
    tipBtnView = null;
    llGetGoldView.setOnClickListener(null);
    llGetGoldView = null;
    llMyGetGoldView.setOnClickListener(null);
    llMyGetGoldView = null;
    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
    offBarrageView.setOnClickListener(null);
    offBarrageView = null;
    screenshotBtnView.setOnClickListener(null);
    screenshotBtnView = null;
    canvassBtnView.setOnClickListener(null);
    canvassBtnView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    lastRankBtnView.setOnClickListener(null);
    lastRankBtnView = null;
    sendBarrageView.setOnClickListener(null);
    sendBarrageView = null;
    cloesRuleBtnView.setOnClickListener(null);
    cloesRuleBtnView = null;
  }
}
