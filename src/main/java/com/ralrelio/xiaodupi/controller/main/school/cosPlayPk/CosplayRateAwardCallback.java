/*
 * Applies a successful award claim to the cosplay header. The award rate drops by the claim's
 * cost, the counter label and claim button follow the new rate, and the award dialog shows the
 * response.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.R;
import unnamed.AwardDialogs;

final class CosplayRateAwardCallback implements RequestManager.DataCallback {

    final CosplayNewActivity activity;

    CosplayRateAwardCallback(CosplayNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Deducts the cost of the claimed award from the stored rate, updates the award counter and
     * button, then shows the award dialog.
     */
    @Override
    public final void onData(Object data) {
        // The payload must be a JSONObject, or ClassCastException is thrown before the rate
        // changes. A cost_rate above the rate makes it negative: 3 minus 5 gives -2 and the label
        // "领奖-2/5".
        JSONObject result = (JSONObject) data;
        // A missing cost_rate subtracts 0. For example, rate 10 with cost_rate 4 leaves 6.
        activity.headerView.rateAward.rate = activity.headerView.rateAward.rate - result.optInt("cost_rate");
        // The label reads "领奖" followed by rate/costRate, for example "领奖6/5".
        activity.headerView.awardTimeTV.setText("领奖" + activity.headerView.rateAward.rate + "/" + activity.headerView.rateAward.costRate   );
        // The button shows its normal image when rate reaches costRate (6 against 5) and its
        // disabled image below that (4 against 5).
        if (activity.headerView.rateAward.rate >= activity.headerView.rateAward.costRate) {
            activity.headerView.luckCosplayBtn.setBackgroundResource(R.drawable.yhwt_btn_lingjiang_normal);
        }
        else  {
            activity.headerView.luckCosplayBtn.setBackgroundResource(R.drawable.yhwt_btn_lingjiang_disable);
        }
        // The dialog opens only after the counter and button show the deduction.
        AwardDialogs.showAwardDialog(activity, result, -100, false);
    }


}
