/*
 * Shows a previous contest's ranking by reusing PKRankActivity. It hides the last-rank button, the
 * tip button and the canvassing layout, and keeps the share button visible. Each overridden hook
 * calls super first and then forces canvassAvailable back to false, so no inherited path can
 * re-enable canvassing.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import unnamed.R;

public class PKLastRankActivity extends PKRankActivity {
    @BindView(R.id.rl_tip_btn)
    RelativeLayout rlTipBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after super.onCreate, once the inherited layout and its views are set up.
        lastRankBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void setupLayout() {
        super.setupLayout();
        canvassAvailable = false;
        canvassLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Runs after the inherited item handling. It additionally hides the tip button and turns
        // canvassing off again.
        rlTipBtn.setVisibility(View.INVISIBLE);
        canvassAvailable = false;
        canvassLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void bindRankData(Object data) {
        super.bindRankData(data);
        canvassAvailable = false;
        canvassLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the other hooks this does not call super. It only shows the share area and keeps
     * canvassing off.
     */
    @Override
    protected final void showShareButton() {
        rlShare.setVisibility(View.VISIBLE);
        canvassAvailable = false;
        canvassLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final String getEmptyRankText() {
        // Text shown when the user has no place in this ranking.
        return "未上榜";
    }
}
