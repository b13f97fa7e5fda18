/*
 * Wires the test game-list screen's views onto a GameListTestActivity: seventeen views go into
 * activity fields and three views get debounced click handlers. off_barrage is both a field and a
 * click target, while send_barrage and start_game are bound only for their clicks. The three click
 * views are kept in this object's fields so unbind can detach their listeners after nulling the
 * activity's fields. After one unbind the target is null and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.keyboard.EmoticonsSimpleKeyBoard;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.R;

public class GameListTestActivity_ViewBinding implements Unbinder {
  private GameListTestActivity target;

  /**
   * Kept so unbind can detach the listener. The send and start views have no field on the
   * activity, so these fields are their only references here.
   */
  private View offBarrageView;

  private View sendBarrageView;

  private View startGameView;

  public GameListTestActivity_ViewBinding(final GameListTestActivity target, View source) {
    this.target = target;

    View view;
    target.meteorParent = Utils.findRequiredViewAsType(source, R.id.meteor_parent, "field 'meteorParent'", RelativeLayout.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
    target.weekGrade = Utils.findRequiredViewAsType(source, R.id.week_grade, "field 'weekGrade'", XDPTextView.class);
    target.historyGrade = Utils.findRequiredViewAsType(source, R.id.history_grade, "field 'historyGrade'", XDPTextView.class);
    target.gameTagImg = Utils.findRequiredViewAsType(source, R.id.level_game_tag, "field 'gameTagImg'", ImageView.class);
    target.tvNoLevelGameTag = Utils.findRequiredViewAsType(source, R.id.tv_no_level_game_tag, "field 'tvNoLevelGameTag'", XDPTextView.class);
    target.tvLevelGameTag = Utils.findRequiredViewAsType(source, R.id.tv_level_game_tag, "field 'tvLevelGameTag'", XDPTextView.class);
    target.weekRank = Utils.findRequiredViewAsType(source, R.id.week_rank, "field 'weekRank'", XDPTextView.class);
    // rlRoot is looked up as a plain RelativeLayout, so any RelativeLayout subclass at that id
    // passes the type check.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The view is found once, cast into offBarrage, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.off_barrage, "field 'offBarrage' and method 'clickOffBarrage'");
    target.offBarrage = Utils.castView(view, R.id.off_barrage, "field 'offBarrage'", ScaleButton.class);
    offBarrageView = view;
    // Debounced so a rapid double tap does not call clickOffBarrage twice; the listener holds the
    // activity through the captured target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOffBarrage();
      }
    });
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage_view, "field 'barrageView'", LevelBarrageView.class);
    target.kvBar = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'kvBar'", EmoticonsSimpleKeyBoard.class);
    target.rlKeyboardTop = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_top, "field 'rlKeyboardTop'", RelativeLayout.class);
    target.llBarrage = Utils.findRequiredViewAsType(source, R.id.ll_barrage, "field 'llBarrage'", LinearLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.toastSwitch = Utils.findRequiredViewAsType(source, R.id.toast_switch, "field 'toastSwitch'", SwitchButton.class);
    // Like every required lookup, a missing id or a view that is not an EditText throws during
    // binding.
    target.professionText = Utils.findRequiredViewAsType(source, R.id.profession_condition, "field 'professionText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_barrage, "method 'clickSendBarrage'");
    sendBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendBarrage();
      }
    });
    // Bound for its click only; startGame is reached through this listener, not through a field.
    view = Utils.findRequiredView(source, R.id.start_game, "method 'startGame'");
    startGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startGame();
      }
    });
  }

  @Override
  public void unbind() {
    GameListTestActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meteorParent = null;
    target.rankLayout = null;
    target.weekGrade = null;
    target.historyGrade = null;
    target.gameTagImg = null;
    target.tvNoLevelGameTag = null;
    target.tvLevelGameTag = null;
    target.weekRank = null;
    target.rlRoot = null;
    target.offBarrage = null;
    target.barrageView = null;
    target.kvBar = null;
    target.rlKeyboardTop = null;
    target.llBarrage = null;
    target.rvRank = null;
    target.toastSwitch = null;
    target.professionText = null;

    // Listeners are removed so the anonymous callbacks and their reference to the activity can be
    // released.
    offBarrageView.setOnClickListener(null);
    offBarrageView = null;
    sendBarrageView.setOnClickListener(null);
    sendBarrageView = null;
    startGameView.setOnClickListener(null);
    startGameView = null;
  }
}
