/*
 * Downloads a full APK update on a background thread while showing a progress notification, then
 * offers and launches installation. onStartCommand sets apkFile, posts the ongoing notification
 * with id 0 and starts DownloadTask. The task reads the URL from the "PreferenceDownloadUrl"
 * preference and runs downloadApk, which streams the file while posting DownloadUpdateUIEvent
 * progress to EventBus and updating the shared notificationBuilder. It then messages handler,
 * which turns notification 0 into a failed or completed state and stops the service.
 */
package com.ralrelio.xiaodupi.utils.update;

import android.support.v4.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ralrelio.xiaodupi.model.event.DownloadUpdateUIEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AppStorage;
import de.greenrobot.event.EventBus;
import unnamed.PreferenceUtils;
import unnamed.R;

public class UpdateService extends Service {

    /**
     * Download_CompletedAPK and Download_Failed are only used as handler message codes.
     * DownloadCompleted is sent in a DownloadUpdateUIEvent and lies above the 0 to 100 percentages
     * that downloadApk posts in the same event type.
     */
    private static final int Download_CompletedAPK = 0;
    private static final int Download_Failed = 1;
    private static final int DownloadCompleted = 101;

    /**
     * Both files are set in onStartCommand and read later by DownloadTask on its own thread and by
     * handler.
     */
    private File apkFile;
    private File downloadDir;

    private NotificationManager notificationManager;
    /**
     * A single builder is mutated for the progress, failure and completion states, so settings
     * made at start, such as the icon and ongoing flag, carry into every later notify.
     */
    private NotificationCompat.Builder notificationBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadDir = AppStorage.getCacheDir(this);
        apkFile = new File(downloadDir.getPath(), "xiaodupi.apk");

        Intent intent1 = new Intent();
        // The empty intent is only a placeholder tap action until handler replaces it with a retry
        // or install intent.
        PendingIntent contentIntent = PendingIntent
                .getActivity(getApplicationContext(), 0, intent1, 0);
        String title = "正在更新 " + getResources().getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),"default")
                .setSmallIcon(R.drawable.icon)
                .setOngoing(true);
        builder.setContentIntent(contentIntent);
        builder = builder.setContentTitle(title);
        builder.setChannelId("default");
        notificationBuilder = builder
                .setContentText(title)
                .setProgress(0, 0, false)
                .setSubText("已完成0%");
        Notification service = notificationBuilder
                .build();
        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all.
        service.flags = Notification.FLAG_NO_CLEAR;
        // Every notify in this class uses id 0, so each update replaces this same notification.
        notificationManager.notify(0, service);
        new Thread(new DownloadTask()).start();
        return super.onStartCommand(intent, flags, startId);
    }

    final class DownloadTask implements Runnable {
        @Override
        public void run() {
            // The message is taken before the try so that both the success and the exception paths
            // send it.
            Message m = handler.obtainMessage();

            try {
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                String downloadUrl = (String) PreferenceUtils.get(getApplicationContext(), "PreferenceDownloadUrl", (Object) "");
                long len = downloadApk(downloadUrl, apkFile);
                // Only a download of more than zero bytes reports completion; a zero-length body
                // leaves the try without sending any message.
                if (len > 0) {
                    EventBus.getDefault().post(new DownloadUpdateUIEvent(DownloadCompleted));
                    m.what = Download_CompletedAPK;
                    handler.sendMessage(m);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception ends here, including the one downloadApk throws on a 404 and a bad
                // or unreachable URL.
                m.what = Download_Failed;
                handler.sendMessage(m);
            }
        }
    }

    /**
     * Copies the response body into saveFile in 4096-byte chunks, overwriting any earlier content,
     * and returns the number of bytes written. Progress is reported about every five percent, each
     * time to both EventBus and the notification. Streams and the connection are released in the
     * finally block even when an exception propagates to DownloadTask.
     */
    public final long downloadApk(String url, File saveFile) throws Exception {
        int newTmpProgress = 0;
        int oldTmpProgress = 0;
        long downloadSize = 0;
        URL u = new URL(url);

        HttpURLConnection conn = null;
        InputStream input = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // The header length is the divisor for every percentage below and the max for the
            // notification bar.
            int updateTotalSize = conn.getContentLength();
            if (conn.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            input = conn.getInputStream();
            out = new FileOutputStream(saveFile, false);
            byte[] buffer = new byte[4096];
            int tmpSize = 0;
            while ((tmpSize = input.read(buffer)) > 0) {
                out.write(buffer, 0, tmpSize);
                downloadSize += tmpSize;
                /**更新进度条**/
                //计算出下载的百分比  下载的数据大小/数据总大小*100
                newTmpProgress = (int) (((downloadSize) * 100) / updateTotalSize);
                //每次增长5%
                if (oldTmpProgress == 0 || newTmpProgress - 5 > oldTmpProgress) {
                    // The threshold advances by exactly 5, not to the real percentage. The first
                    // chunk always posts (old 0 becomes 5). Then posting needs new above 10 (old
                    // 10), then above 15. A single jump from 0 to 50 leaves old behind, so the
                    // following chunks keep posting until it catches up.
                    oldTmpProgress = oldTmpProgress + 5;
                    EventBus.getDefault().post(new DownloadUpdateUIEvent((int) ((downloadSize * 100) / updateTotalSize)));
                    notificationBuilder
                            .setSubText("已完成" + ((downloadSize * 100) / updateTotalSize) + "%")
                            .setProgress(updateTotalSize, (int) downloadSize, false);
                    notificationManager.notify(0, notificationBuilder.build());
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (input != null) {
                input.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return downloadSize;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the service, so
     * handleMessage runs there rather than on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PendingIntent contentIntent;
            NotificationCompat.Builder builder;
            switch (msg.what) {
                case Download_Failed:
                    Intent intent2 = new Intent(UpdateService.this, UpdateService.class);
                    // Tapping the failed notification starts this service again, which runs
                    // onStartCommand and a fresh download.
                    contentIntent = PendingIntent.getService(getApplicationContext(), 0, intent2, 0);
                    builder = notificationBuilder.setProgress(1, 0, false);
                    builder.setContentIntent(contentIntent);
                    builder.setContentTitle("下载更新失败")
                            .setContentText("下载更新失败")
                            .setSubText("点击重新下载");
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case Download_CompletedAPK:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                    // Max 1 and progress 1 shows a full bar.
                    builder = notificationBuilder.setProgress(1, 1, false);
                    builder.setContentIntent(contentIntent);
                    builder
                            .setContentTitle("下载更新完成")
                            .setContentText("下载更新完成")
                            .setSubText("点击安装");

                    notificationManager.notify(0, notificationBuilder.build());
                    // The installer is opened at once as well as being offered through the
                    // notification tap.
                    startActivity(intent);
                    break;
            }
            // The service stops after either outcome; notification 0 stays visible.
            stopSelf();
        }
    };
}
