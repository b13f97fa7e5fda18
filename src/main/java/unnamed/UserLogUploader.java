/*
 * Turns a server request for user logs into a multipart upload that runs off the calling thread.
 * upload stores the request as JSON and then dispatches send. retryPending reads the same stored
 * JSON back and goes through upload again. A response without error records the upload id as done
 * and clears the stored request. Every step reads and writes through logCallback's load and save,
 * so without logCallback nothing is stored or sent.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.dp_statistic.model.UploadUserLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the log files of the days the server asks for (newInit's "upload_user_log": upload id,
 * begin and end date) to the path of LogConfig's upload settings. Each upload id is sent once; one
 * that fails stays pending and is tried again when the app next comes to the foreground.
 */
public final class UserLogUploader {
    private static final String KEY_PENDING = "UserLogUploadPending";
    private static final String KEY_DONE = "UserLogUploadDoneId";
    private static final long DAY = 24L * 3600 * 1000;

    public static void upload(final UploadUserLog log) {
        final LogConfig config = LogConfig.Holder.instance;
        // Stops on a null request, an empty id, a missing logCallback, or an id already recorded
        // as done, so a repeated request for a finished id does nothing.
        if (log == null || TextUtils.isEmpty(log.getUploadId()) || config.logCallback == null
                || log.getUploadId().equals(config.logCallback.load(KEY_DONE, ""))) {
            return;
        }
        // The request is saved before it is sent, so a failure leaves it for retryPending. Only
        // one request is kept pending, and a newer one overwrites it.
        config.logCallback.save(KEY_PENDING, JsonConverter.Holder.INSTANCE.toJson(log));
        TaskDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                send(config, log);
            }
        });
    }

    static void retryPending() {
        LogConfig config = LogConfig.Holder.instance;
        if (config.logCallback != null) {
            String pending = config.logCallback.load(KEY_PENDING, "");
            if (!TextUtils.isEmpty(pending)) {
                upload(JsonConverter.Holder.INSTANCE.fromJson(pending, UploadUserLog.class));
            }
        }
    }

    private static void send(final LogConfig config, final UploadUserLog log) {
        Date begin = DateFormatter.parse(log.getBeginDate(), false);
        Date end = DateFormatter.parse(log.getEndDate(), false);
        Map<String, Object> files = new HashMap<>();
        if (begin != null && end != null && config.logPathProvider != null) {
            // Steps one day at a time from begin to end, both included, so dates two days apart
            // give three getLogPaths calls. If either date fails to parse or no path provider is
            // set, the upload goes out with no files.
            for (long day = begin.getTime(); day <= end.getTime(); day += DAY) {
                List<String> paths = config.logPathProvider.getLogPaths(day);
                for (String path : paths) {
                    // Keys are numbered by the map's current size, so paths are named log0, log1,
                    // … in order across all days. A path returned twice gets two keys.
                    files.put("log" + files.size(), path);
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("upload_id", log.getUploadId());
        params.put("app_name", config.appName);
        params.put("begin_date", log.getBeginDate());
        params.put("end_date", log.getEndDate());
        ApiClient client = new ApiClient();
        client.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                if (error == null) {
                    // Only a response without error marks the id done; after a failure the pending
                    // JSON stays for the next retryPending.
                    config.logCallback.save(KEY_DONE, log.getUploadId());
                    config.logCallback.save(KEY_PENDING, "");
                }
            }
        };
        client.postWithFiles(config.uploadConfig.path, params, files, null);
    }
}
