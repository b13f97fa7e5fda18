/*
 * Applies a contest detail response to the activity's header: first rate visibility, level and
 * rank mode, then the selected player, whose gender and clothes dress the header figure before the
 * activity refreshes.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;

import com.ralrelio.xiaodupi.model.cosPlay.Player;

import org.json.JSONObject;

import unnamed.RequestManager;

final class CosplayContestDetailCallback implements RequestManager.DataCallback {

    final CosplayNewActivity activity;

    CosplayContestDetailCallback(CosplayNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The order matters. The player state and figure are set before refreshRateState,
     * syncSelectedPlayer and checkGuide run, because those later calls read the updated header
     * state.
     */
    @Override
    public final void onData(Object data) {
        // The payload must be a JSONObject, and anything else throws ClassCastException before the
        // header changes.
        JSONObject result = (JSONObject) data;
        // The result of this lookup is discarded, so rate_award has no effect here.
        result.optJSONObject("rate_award");
        // is_end controls rate visibility, and a missing key gives false, which hides it. A
        // missing rate_level gives 0.
        activity.headerView.isRateVisible = result.optBoolean("is_end");
        activity.headerView.scoreLevel = result.optInt("rate_level");
        // Rank mode is on only when can_rate is exactly 1. A missing key gives 0, which turns it
        // off.
        activity.headerView.isRankMode = result.optInt("can_rate") == 1;
        activity.headerView.selectedPlayer = new Player(activity, result);
        // The figure is made visible before its gender and clothes are set, so both are applied to
        // a shown view.
        activity.headerView.girlView.setVisibility(View.VISIBLE);
        CosplayHeaderView headerView = activity.headerView;
        headerView.girlView.setGender(Integer.valueOf(headerView.selectedPlayer.xdpGender));
        headerView = activity.headerView;
        // The clothes key is the player's uid with "wear_type_pk" appended, for example uid 42
        // gives "42wear_type_pk".
        String clothesKey = headerView.selectedPlayer.uid + "wear_type_pk";
        headerView.girlView.setClothesList(headerView.selectedPlayer.clothesArray, clothesKey);
        activity.refreshRateState();
        activity.syncSelectedPlayer();
        activity.checkGuide();
    }


}
