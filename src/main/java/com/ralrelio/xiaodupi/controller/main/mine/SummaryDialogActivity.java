package com.ralrelio.xiaodupi.controller.main.mine;

import unnamed.RequestManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.view.SummaryDialog;
import com.ralrelio.xiaodupi.model.event.SummaryDataChanged;
import com.ralrelio.xiaodupi.model.mine.NewSummary;

import java.util.Map;

import org.json.JSONObject;

import unnamed.DialogActivity;
import de.greenrobot.event.EventBus;


/**
 * Hosts a SummaryDialog and serves as its request and close listener, so the dialog's requests and
 * close both go through this activity.
 */
public class SummaryDialogActivity extends DialogActivity implements SummaryDialog.OnRequestListener,
        SummaryDialog.OnCloseListener {

    private JSONObject summaryJson;
    private SummaryDialog summaryDialog;

    /**
     * Requests the summary data and posts it as a {@link SummaryDataChanged} event.
     *
     * Follows the {@link SummaryDialog.SummaryRequestListener} interface.
     *
     * @param requestData map whose "type" entry selects the request: "all" asks for the whole
     *                    history, any other value for the day's summary.
     */
    @Override
    public final void onRequestData(Map requestData) {
        // Any "type" other than "all" falls through to the day endpoint; a map with no "type"
        // entry throws a NullPointerException here.
        String api = requestData.get("type").equals("all")
                ? "/xdpPlan/getUserHistoryAnalysis"
                : "/xdpPlan/getUserDayAnalysis";
        postHTTPData(api, null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The new data goes out as an event, not straight into the dialog, so any
                // subscriber to SummaryDataChanged sees it.
                EventBus.getDefault().post(new SummaryDataChanged(new NewSummary(SummaryDialogActivity.this,
                        (JSONObject) data)));
            }
        });
    }

    /**
     * Finishes the activity when the dialog is closed.
     *
     * Follows the {@link SummaryDialog.CloseListener} interface.
     */
    @Override
    public final void onClosed() {
        finish();
    }

    @Override
    protected final DialogFragment createDialog() {
        SummaryDialog summaryDialog;
        // The "SummaryData" extra must hold a JSON object string; a missing or malformed extra
        // lands in the catch below.
        String summaryDataString = getIntent().getStringExtra("SummaryData");
        try {
            int uiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiVisibility);

            // Parsing happens before the dialog is built, so bad JSON leaves this.summaryDialog
            // unset.
            summaryJson = new JSONObject(summaryDataString);
            this.summaryDialog = new SummaryDialog();
            this.summaryDialog.taskTipText = getIntent().getStringExtra("TaskTipsText");
            this.summaryDialog.isTaskMode = true;
            this.summaryDialog.requestListener = this;
            this.summaryDialog.closeListener = this;
            this.summaryDialog.todaySummary = new NewSummary(this, summaryJson);

            // The local is assigned only once everything above has succeeded; on any exception the
            // method returns null instead.
            summaryDialog = this.summaryDialog;
        } catch (Exception e) {
            e.printStackTrace();
            summaryDialog = null;
        }
        return summaryDialog;
    }
}
