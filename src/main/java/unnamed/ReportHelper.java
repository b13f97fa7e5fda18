/*
 * Sends reports and remembers which ids have been reported. The dialog path stores the item in
 * pendingReport, and its confirm button calls send. send stores currentReport and posts the type
 * and id; on success it clears currentReport, records the id and tells the callback. The record is
 * one string per user in the preferences, loaded lazily by load and extended by addReportedId.
 * isBlocked, needPlaceholder and shouldHideImage all answer with isReported.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports users, posts, goods, emoticons and chats (anything Reportable) to the server and keeps
 * the ids the user has reported, per user, so the screens can hide or mark them.
 * report/showReportDialog/openReport ask first ("确定要举报吗？"); the two-argument report sends at
 * once (its caller has asked already). The report goes to xdp/addReport with the item's
 * report_type and report_id.
 */
public class ReportHelper {
    /**
     * Created lazily under the class lock by getInstance; the static methods all go through it.
     */
    private static ReportHelper instance;

    /** The reported ids, each followed by "@" (so "12@" cannot match inside "112@"). */
    public String reportedIds;
    /** What is stored in the preferences: the same list. */
    public String reportData;
    /** The item whose report is being asked for, and the one being sent. */
    public Reportable pendingReport;
    public Reportable currentReport;

    public static synchronized ReportHelper getInstance() {
        if (instance == null) {
            instance = new ReportHelper();
        }
        return instance;
    }

    public static void report(Context context, Reportable item) {
        // Skips the dialog and sends with no callback.
        send(context, item, null);
    }

    public static void report(final Context context, final Reportable item, final ReportCallback callback) {
        getInstance().pendingReport = item;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("确定要举报吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(context, item, callback);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs whether the user confirmed, cancelled or backed out, so pendingReport is
                // cleared in every case. On confirm, the click handler has already called send.
                getInstance().pendingReport = null;
                if (callback instanceof DismissCallback) {
                    ((DismissCallback) callback).onDismiss();
                }
            }
        });
        dialog.show();
    }

    public static void showReportDialog(Context context, Reportable item, ReportCallback callback) {
        report(context, item, callback);
    }

    public static void openReport(Context context, Reportable item, ReportCallback callback) {
        report(context, item, callback);
    }

    static void send(final Context context, final Reportable item, final ReportCallback callback) {
        getInstance().currentReport = item;
        Map<String, Object> params = new HashMap<>();
        params.put("report_type", item.getReportType());
        params.put("report_id", item.getReportId());
        // The last argument is null, so nothing here reacts to a failed request: currentReport
        // stays set and no id is recorded.
        new RequestManager(context).postHTTPData("xdp/addReport", params, JSONObject.class, true, true,
                new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        getInstance().currentReport = null;
                        getInstance().addReportedId(context, item.getReportId());
                        ToastUtils.INSTANCE.show("举报成功，我们会尽快处理");
                        if (callback != null) {
                            callback.onReport();
                        }
                    }
                }, null);
    }

    private String load(Context context) {
        if (reportedIds == null) {
            // Read from the preferences only on first use; later calls return the cached string.
            reportedIds = PreferenceUtils.get(context, key(context), "");
            reportData = reportedIds;
        }
        return reportedIds;
    }

    private static String key(Context context) {
        return UserManager.INSTANCE.getUserId(context) + "SpReportProduct";
    }

    public void addReportedId(Context context, String id) {
        if (!isReported(context, id)) {
            // Example: a stored "12@" plus id "7" gives "12@7@", which is saved whole under the
            // user's key.
            reportedIds = load(context) + id + "@";
            reportData = reportedIds;
            PreferenceUtils.put(context, key(context), (Object) reportData);
        }
    }

    public boolean isReported(Context context, String id) {
        // The leading "@" puts every id between two "@" characters. For example, the list "112@"
        // becomes "@112@", which contains "@112@" but not "@12@". An empty or null id never counts
        // as reported.
        return !TextUtils.isEmpty(id) && ("@" + load(context)).contains("@" + id + "@");
    }

    /** A reported item is no longer offered (bought, shown in full). */
    public boolean isBlocked(Context context, String id) {
        return isReported(context, id);
    }

    public boolean needPlaceholder(Context context, String id) {
        return isReported(context, id);
    }

    public boolean shouldHideImage(Context context, String id) {
        return isReported(context, id);
    }

    public interface ReportCallback {
        /** The report was sent. */
        void onReport();
    }

    /** Told when the report dialog closes, sent or not. */
    public interface DismissCallback extends ReportCallback {
        void onDismiss();

        /**
         * Lets a dismiss listener be passed as a ReportCallback without implementing onReport; the
         * dialog path checks for this type when it calls onDismiss.
         */
        @Override
        default void onReport() {
        }
    }
}
