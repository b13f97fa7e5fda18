/*
 * Wires the ferris-wheel game screen's views and click handlers onto a GameFerrisWheelActivity,
 * then undoes that wiring on unbind. The constructor looks up each view by id in the source
 * hierarchy and stores it in the activity's fields. Four of those views also get debounced click
 * listeners that call back into the activity. Those four views are also kept in this object's own
 * fields, so unbind can detach their listeners after nulling the activity's fields. The object is
 * single-use: after one unbind the target is null and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameHeaderView;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameRelativeLayout;

import unnamed.R;

public class GameFerrisWheelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private GameFerrisWheelActivity target;

  /**
   * Click-bound views are held here and not only on the activity, because send_barrage has no
   * activity field yet its listener must still be removed in unbind.
   */
  private View startGameView;

  private View offBarrageView;

  private View goTopView;

  private View sendBarrageView;

  public GameFerrisWheelActivity_ViewBinding(final GameFerrisWheelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.meteorParent = Utils.findRequiredViewAsType(source, R.id.meteor_parent, "field 'meteorParent'", RelativeLayout.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
    target.weekGrade = Utils.findRequiredViewAsType(source, R.id.week_grade, "field 'weekGrade'", XDPTextView.class);
    target.historyGrade = Utils.findRequiredViewAsType(source, R.id.history_grade, "field 'historyGrade'", XDPTextView.class);
    target.gameTagImg = Utils.findRequiredViewAsType(source, R.id.level_game_tag, "field 'gameTagImg'", ImageView.class);
    target.tvNoLevelGameTag = Utils.findRequiredViewAsType(source, R.id.tv_no_level_game_tag, "field 'tvNoLevelGameTag'", XDPTextView.class);
    target.tvLevelGameName = Utils.findRequiredViewAsType(source, R.id.tv_level_game_name, "field 'tvLevelGameName'", XDPTextView.class);
    target.tvLevelGameTag = Utils.findRequiredViewAsType(source, R.id.tv_level_game_tag, "field 'tvLevelGameTag'", XDPTextView.class);
    target.weekRank = Utils.findRequiredViewAsType(source, R.id.week_rank, "field 'weekRank'", XDPTextView.class);
    // Found once as a plain View, then cast for the field and reused for the listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.start_game, "field 'startGameBtn' and method 'startGame'");
    target.startGameBtn = Utils.castView(view, R.id.start_game, "field 'startGameBtn'", ScaleButton.class);
    startGameView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables, so a fast
    // double tap does not fire startGame twice. The listener captures the final target, so the
    // activity stays referenced until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startGame();
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", GameRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.off_barrage, "field 'offBarrage' and method 'clickOffBarrage'");
    target.offBarrage = Utils.castView(view, R.id.off_barrage, "field 'offBarrage'", ScaleButton.class);
    offBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOffBarrage();
      }
    });
    target.llBarrage = Utils.findRequiredViewAsType(source, R.id.ll_barrage, "field 'llBarrage'", LinearLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.gameHeaderView = Utils.findRequiredViewAsType(source, R.id.game_header_view, "field 'gameHeaderView'", GameHeaderView.class);
    view = Utils.findRequiredView(source, R.id.tb_go_top_root, "field 'tbGoTopRoot' and method 'clickGoToTop'");
    target.tbGoTopRoot = Utils.castView(view, R.id.tb_go_top_root, "field 'tbGoTopRoot'", Toolbar.class);
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGoToTop();
      }
    });
    // Bound only for its click; the activity has no field for this view, so sendBarrageView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.send_barrage, "method 'clickSendBarrage'");
    sendBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendBarrage();
      }
    });
  }

  @Override
  public void unbind() {
    GameFerrisWheelActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the next unbind call sees null.
    this.target = null;

    target.meteorParent = null;
    target.rankLayout = null;
    target.weekGrade = null;
    target.historyGrade = null;
    target.gameTagImg = null;
    target.tvNoLevelGameTag = null;
    target.tvLevelGameName = null;
    target.tvLevelGameTag = null;
    target.weekRank = null;
    target.startGameBtn = null;
    target.rlRoot = null;
    target.offBarrage = null;
    target.llBarrage = null;
    target.rvRank = null;
    target.appBar = null;
    target.gameHeaderView = null;
    target.tbGoTopRoot = null;

    // Removing each listener drops the anonymous callback and its captured reference to the
    // activity; the local view fields are then nulled as well.
    startGameView.setOnClickListener(null);
    startGameView = null;
    offBarrageView.setOnClickListener(null);
    offBarrageView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;
    sendBarrageView.setOnClickListener(null);
    sendBarrageView = null;
  }
}
