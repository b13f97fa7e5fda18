/*
 * Handles a tap on a game item in the Ferris wheel adapter. Picking a different game clears the
 * old game's selected flag, records the new game and its rank, and redraws the list. It then
 * resets the barrage if it is running and submits the new game.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import com.ralrelio.xiaodupi.controller.main.level.game.view.GameItemView;
import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;

final class GameFerrisWheelActivity$GameAdapter$1 implements GameItemView.OnGameClickListener {
   GameFerrisWheelActivity$GameAdapter$1(GameFerrisWheelActivity.GameAdapter adapter) {
       this.adapter = adapter;
   }

   @Override
   public void onGameClick(LevelGamePlayed model, int rank) {
        // Tapping the game that is already current does nothing.
        if(model != this.adapter.activity.currentGame) {
            // Assumes currentGame is non-null, because its selected flag is cleared before the
            // switch.
            this.adapter.activity.currentGame.selected = 0;
            this.adapter.activity.rankIndex = rank;
            this.adapter.activity.currentGame = model;
            this.adapter.activity.gameAdapter.notifyDataSetChanged();
            if(this.adapter.activity.barrageDialog != null && this.adapter.activity.barrageDialog.barrageView != null) {
                // Only a running barrage is reset, so a hidden barrage keeps its state.
                if(this.adapter.activity.barrageDialog.barrageView.isRunning()) {
                    this.adapter.activity.barrageDialog.barrageView.reset();
                }
            }

            // Runs after currentGame is updated, so the submission refers to the newly chosen
            // game.
            this.adapter.activity.submitPlayGame();
        }
    }
    
    private final GameFerrisWheelActivity.GameAdapter adapter;
}
