/*
 * Handles the rank response for GameListTestActivity. It builds a GameRank from the JSON and
 * points the rank adapter at its item list. It then refreshes the list, scrolls it to the top,
 * copies the level tag onto the current level game and ends the loader.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import com.ralrelio.xiaodupi.model.level.GameRank;

import org.json.JSONObject;

import unnamed.RequestManager;

final class GameListTestActivity$9 implements RequestManager.DataCallback {
    final GameListTestActivity activity;
    
    GameListTestActivity$9(final GameListTestActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onData(final Object o) {
        // Any payload other than a JSONObject throws ClassCastException here.
        final JSONObject jsonObject = (JSONObject)o;
        this.activity.gameRank = new GameRank(this.activity, jsonObject);
        // The adapter now shares the same list object held by gameRank; no copy is made.
        this.activity.rankAdapter.items = this.activity.gameRank.gameRankItemList;
        this.activity.rankAdapter.notifyDataSetChanged();
        this.activity.rvRank.smoothScrollToPosition(0);
        GameListTestActivity.access$3600(this.activity);
        this.activity.levelGame.levelTag = this.activity.gameRank.levelTag;
        this.activity.rankLoader.finishLoading();
    }
}
