/*
 * Handles the next-player response. A non-empty JSON object becomes the header's selected player,
 * dresses the given figure view and advances the today fragment's index. Anything else opens a
 * transparent dialog with the dialog_isbottom message.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.R;

final class CosplayNextPlayerCallback implements RequestManager.DataCallback {
    final CosplayNewActivity activity;
    /**
     * The figure view to dress, supplied by the caller rather than read from the header.
     */
    final GirlView girlView;

    CosplayNextPlayerCallback(CosplayNewActivity activity, GirlView girlView) {
        this.activity = activity;
        this.girlView = girlView;
    }

    /**
     * A non-JSON payload or an empty JSON object means no player came back, so a message dialog is
     * shown instead of loading a player.
     */
    @Override
    public final void onData(Object data) {
        // The empty check compares against the exact string "{}". Any other form of an empty
        // payload passes as a player.
        if (data instanceof JSONObject && !data.toString().equals("{}")) {
            activity.headerView.selectedPlayer = new Player(activity, (JSONObject) data);
            // refreshRateState runs right after the new player is stored and before the figure is
            // dressed again.
            activity.refreshRateState();
            girlView.setGender(Integer.valueOf(activity.headerView.selectedPlayer.xdpGender));
            // The clothes key is the uid followed by "wear_type_pk", so uid 7 gives
            // "7wear_type_pk".
            girlView.setClothesList(activity.headerView.selectedPlayer.clothesArray, activity.headerView.selectedPlayer.uid + "wear_type_pk");
            // The today fragment's playerIndex moves on only when a player was actually loaded.
            activity.todayFragment.playerIndex++;
            activity.syncSelectedPlayer();
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(activity, R.style.DialogThemeTransparent);
            // A tap outside the dialog closes it.
            dialog.setCanceledOnTouchOutside(true);
            // The message is set after show().
            dialog.show();
            dialog.setMessage(activity.getString(R.string.dialog_isbottom));
        }
    }

}
