/*
 * Connects a CosplayHeaderView to the child views of its layout: the constructor finds each view
 * by resource id under the given root and stores it in the matching field of the target, and
 * unbind() later sets those same fields back to null. The binding holds the target between these
 * two calls, so unbind() can succeed only once per binding. Every lookup is required, so a layout
 * lacking any of these ids, or holding a view of another class, fails while the binding is being
 * built.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

/**
 * Implements butterknife's Unbinder so the owner can keep this object and release all view
 * references with a single unbind() call.
 */
public class CosplayHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null here as a sign that it
     * already ran.
     */
    private CosplayHeaderView target;

    /**
     * source must be the root that contains every id below, and target is stored before any
     * lookup. Each findRequiredViewAsType call throws IllegalStateException naming the quoted
     * field if the id is absent or the view is not the stated class. A failure partway through
     * leaves the earlier fields already assigned.
     */
    public CosplayHeaderView_ViewBinding(CosplayHeaderView target, View source) {
        this.target = target;

        target.cosplayBottomBgLayout = Utils.findRequiredViewAsType(source, R.id.cosplay_bottom_bg_layout, "field 'cosplayBottomBgLayout'", RelativeLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
        target.themeNameTV = Utils.findRequiredViewAsType(source, R.id.theme_name_tv, "field 'themeNameTV'", XDPTextView.class);
        target.themeCountTimeTV = Utils.findRequiredViewAsType(source, R.id.theme_count_time_tv, "field 'themeCountTimeTV'", TimerTextView.class);
        target.hpCountTimeTV = Utils.findRequiredViewAsType(source, R.id.hp_count_time_tv, "field 'hpCountTimeTV'", TimerTextView.class);
        target.awardTimeTV = Utils.findRequiredViewAsType(source, R.id.award_times_tv, "field 'awardTimeTV'", XDPTextView.class);
        target.hpTimeTV = Utils.findRequiredViewAsType(source, R.id.hp_times_tv, "field 'hpTimeTV'", XDPTextView.class);
        // The field name and the id differ here: todayCosplayBtn is filled from all_cosplay_btn,
        // so renaming either one must keep this pairing.
        target.todayCosplayBtn = Utils.findRequiredViewAsType(source, R.id.all_cosplay_btn, "field 'todayCosplayBtn'", ScaleButton.class);
        target.friendCosplayBtn = Utils.findRequiredViewAsType(source, R.id.friend_cosplay_btn, "field 'friendCosplayBtn'", ScaleButton.class);
        // girlView is taken from the mine_body id and checked against GirlView.
        target.girlView = Utils.findRequiredViewAsType(source, R.id.mine_body, "field 'girlView'", GirlView.class);
        target.rankCosplayLayout = Utils.findRequiredViewAsType(source, R.id.rank_cosplay_layout, "field 'rankCosplayLayout'", RelativeLayout.class);
        target.rankCosplayBtn = Utils.findRequiredViewAsType(source, R.id.rank_cosplay_btn, "field 'rankCosplayBtn'", ScaleButton.class);
        target.luckCosplayLayout = Utils.findRequiredViewAsType(source, R.id.luck_cosplay_layout, "field 'luckCosplayLayout'", RelativeLayout.class);
        target.luckCosplayBtn = Utils.findRequiredViewAsType(source, R.id.luck_cosplay_btn, "field 'luckCosplayBtn'", ScaleButton.class);
        // backCosplayBtn is typed as RelativeLayout, not ScaleButton, so callers reach only
        // RelativeLayout methods through it.
        target.backCosplayBtn = Utils.findRequiredViewAsType(source, R.id.back_cosplay_btn, "field 'backCosplayBtn'", RelativeLayout.class);
        target.rateOne = Utils.findRequiredViewAsType(source, R.id.rate_one, "field 'rateOne'", ScaleButton.class);
        target.rateTwo = Utils.findRequiredViewAsType(source, R.id.rate_two, "field 'rateTwo'", ScaleButton.class);
        target.rateThree = Utils.findRequiredViewAsType(source, R.id.rate_three, "field 'rateThree'", ScaleButton.class);
        target.rateFour = Utils.findRequiredViewAsType(source, R.id.rate_four, "field 'rateFour'", ScaleButton.class);
        target.rateTipsLayout = Utils.findRequiredViewAsType(source, R.id.rate_tips_layout, "field 'rateTipsLayout'", RelativeLayout.class);
        target.cosplayRateLayout = Utils.findRequiredViewAsType(source, R.id.cosplay_rate_layout, "field 'cosplayRateLayout'", RelativeLayout.class);
        // The quoted text spells the field cosplayRateReslutView, matching the field, while the id
        // is spelled cosplay_rate_result_view.
        target.cosplayRateReslutView = Utils.findRequiredViewAsType(source, R.id.cosplay_rate_result_view, "field 'cosplayRateReslutView'", CosplayRateItemView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.threePlayersLayout = Utils.findRequiredViewAsType(source, R.id.three_players_layout, "field 'threePlayersLayout'", LinearLayout.class);
        target.firstPlayerView = Utils.findRequiredViewAsType(source, R.id.first_player_view, "field 'firstPlayerView'", CosplayNewItemView.class);
        target.secondPlayerView = Utils.findRequiredViewAsType(source, R.id.second_player_view, "field 'secondPlayerView'", CosplayNewItemView.class);
        target.thirdPlayerView = Utils.findRequiredViewAsType(source, R.id.third_player_view, "field 'thirdPlayerView'", CosplayNewItemView.class);
        target.rateAnimationLayout = Utils.findRequiredViewAsType(source, R.id.rate_animation_layout, "field 'rateAnimationLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the view fields are
        // reset, so a repeat call throws IllegalStateException instead of touching an already
        // released target.
        CosplayHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is reset here in the same order; a new binding
        // added above needs a matching reset below, or the target keeps a reference to that view.
        target.cosplayBottomBgLayout = null;
        target.headerLayout = null;
        target.themeNameTV = null;
        target.themeCountTimeTV = null;
        target.hpCountTimeTV = null;
        target.awardTimeTV = null;
        target.hpTimeTV = null;
        target.todayCosplayBtn = null;
        target.friendCosplayBtn = null;
        target.girlView = null;
        target.rankCosplayLayout = null;
        target.rankCosplayBtn = null;
        target.luckCosplayLayout = null;
        target.luckCosplayBtn = null;
        target.backCosplayBtn = null;
        target.rateOne = null;
        target.rateTwo = null;
        target.rateThree = null;
        target.rateFour = null;
        target.rateTipsLayout = null;
        target.cosplayRateLayout = null;
        target.cosplayRateReslutView = null;
        target.noDataView = null;
        target.threePlayersLayout = null;
        target.firstPlayerView = null;
        target.secondPlayerView = null;
        target.thirdPlayerView = null;
        target.rateAnimationLayout = null;
    }
}
