/*
 * Wires a SchoolView to its inflated layout. The constructor finds each required child of source
 * by id, stores the typed views in the target's fields, and attaches debounced click listeners
 * that forward taps to the target's click methods. The views that get listeners are also kept in
 * this binder's own fields so unbind can detach them later. unbind clears the target's fields and
 * the listeners, and can run only once: a second call throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import unnamed.R;

public class SchoolView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private SchoolView target;

  /**
   * Kept only so unbind can remove the click listener from this same view; the four fields below
   * serve the same purpose.
   */
  private View viewCocosGame;

  private View viewGameClick;

  private View viewMissionClick;

  private View viewStoreClick;

  private View viewCosplayClick;

  public SchoolView_ViewBinding(final SchoolView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout that drops or retypes a view fails here at bind time rather than
    // later with a null field.
    target.missionRl = Utils.findRequiredViewAsType(source, R.id.rl_mission_school_view, "field 'missionRl'", RelativeLayout.class);
    target.gameRl = Utils.findRequiredViewAsType(source, R.id.rl_game_school_view, "field 'gameRl'", RelativeLayout.class);
    target.storeRl = Utils.findRequiredViewAsType(source, R.id.rl_store_school_view, "field 'storeRl'", RelativeLayout.class);
    // This view is both stored as a field and given a listener, so it is looked up once, cast
    // separately, and then kept in viewCocosGame.
    view = Utils.findRequiredView(source, R.id.rl_cocos_game, "field 'cocosRl' and method 'clickCocosGame'");
    target.cocosRl = Utils.castView(view, R.id.rl_cocos_game, "field 'cocosRl'", RelativeLayout.class);
    viewCocosGame = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a rapid double tap calls clickCocosGame once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCocosGame();
      }
    });
    target.gifIvJet = Utils.findRequiredViewAsType(source, R.id.gif_iv_jet, "field 'gifIvJet'", GifImageView.class);
    target.ivSchoolCosplayBadge = Utils.findRequiredViewAsType(source, R.id.iv_school_cosplay_badge, "field 'ivSchoolCosplayBadge'", ImageView.class);
    target.ivSchoolMissionBadge = Utils.findRequiredViewAsType(source, R.id.iv_school_mission_badge, "field 'ivSchoolMissionBadge'", ImageView.class);
    target.gifIvTorch = Utils.findRequiredViewAsType(source, R.id.gif_iv_torch, "field 'gifIvTorch'", GifImageView.class);
    target.gifIvShine = Utils.findRequiredViewAsType(source, R.id.gif_iv_shine, "field 'gifIvShine'", GifImageView.class);
    target.ivHourHand = Utils.findRequiredViewAsType(source, R.id.iv_hour_hand, "field 'ivHourHand'", ImageView.class);
    target.ivMinuteHand = Utils.findRequiredViewAsType(source, R.id.iv_minute_hand, "field 'ivMinuteHand'", ImageView.class);
    // The four click areas below are not stored on the target; only their listeners are bound, so
    // the binder's fields are their sole references here.
    view = Utils.findRequiredView(source, R.id.view_game_school_click, "method 'clickGame'");
    viewGameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mission_school_click, "method 'clickMission'");
    viewMissionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMission();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_store_school_click, "method 'clickStore'");
    viewStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cosplay_click, "method 'clickCosplay'");
    viewCosplayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCosplay();
      }
    });
  }

  @Override
  public void unbind() {
    SchoolView target = this.target;
    // Guards against a double unbind; the target is read into a local first so the field can be
    // nulled before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionRl = null;
    target.gameRl = null;
    target.storeRl = null;
    target.cocosRl = null;
    target.gifIvJet = null;
    target.ivSchoolCosplayBadge = null;
    target.ivSchoolMissionBadge = null;
    target.gifIvTorch = null;
    target.gifIvShine = null;
    target.ivHourHand = null;
    target.ivMinuteHand = null;

    // Removing the listeners drops the anonymous classes that capture target, so the view tree no
    // longer holds the SchoolView after unbind.
    viewCocosGame.setOnClickListener(null);
    viewCocosGame = null;
    viewGameClick.setOnClickListener(null);
    viewGameClick = null;
    viewMissionClick.setOnClickListener(null);
    viewMissionClick = null;
    viewStoreClick.setOnClickListener(null);
    viewStoreClick = null;
    viewCosplayClick.setOnClickListener(null);
    viewCosplayClick = null;
  }
}
