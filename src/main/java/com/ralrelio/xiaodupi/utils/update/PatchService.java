/*
 * Downloads a Tinker patch with xUtils into the app's private tinkerFix directory and passes the
 * saved file to TinkerInstaller.onReceiveUpgradePatch. The start intent must carry the extras
 * "PatchName" and "PatchUrl". A null intent, an empty name, or a name that resolves outside the
 * directory ends the call with no request made. After a successful download, a "PatchResult"
 * broadcast is sent five seconds later, and the service stops itself whether the download succeeds
 * or fails.
 */
package com.ralrelio.xiaodupi.utils.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

import unnamed.AppLogger;

/**
 * 在线patch下载器
 */
public class PatchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null){
            return super.onStartCommand(intent, flags, startId);
        }
        String patchName = intent.getStringExtra("PatchName");
        if (!TextUtils.isEmpty(patchName)){
            AppLogger.info("tinker测试", "patchName: "+patchName);
            final StringBuilder fileName = new StringBuilder();
            // The saved file is named after the PatchName extra plus ".apk", so "fix1" becomes
            // "fix1.apk".
            fileName.append(patchName).append(".apk");
            String patchUrl = intent.getStringExtra("PatchUrl");
            // For a package such as com.ralrelio.xiaodupi this gives
            // /data/data/com.ralrelio.xiaodupi/tinkerFix.
            final String fixDirPath = "/data/data/" + getPackageName() + "/tinkerFix";
            final File fixDir = new File(fixDirPath);
            final File patchFile = new File(fixDirPath, fileName.toString());
            // The name comes from the intent, so a value such as "../x" would canonicalise outside
            // tinkerFix. Such a name is rejected before any directory is created or any request is
            // sent.
            if (!isInsideDir(fixDir, patchFile)) {
                return super.onStartCommand(intent, flags, startId);
            }
            if (!fixDir.exists()){
                fixDir.mkdirs();
            }
            RequestParams params = new RequestParams(patchUrl);
            // Auto-rename is off so the file is written at exactly patchFile's path, which
            // onSuccess rebuilds from the same pieces.
            params.setAutoRename(false);
            params.setSaveFilePath(patchFile.getAbsolutePath());
            AppLogger.info("tinker测试", "fixDir: "+patchFile.getAbsolutePath());
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {

                }

                @Override
                public void onSuccess(File result) {
                    // announce the patch result after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent();
                            i.setAction("PatchResult");
                            PatchService.this.sendBroadcast(i);
                        }
                    }, 5000);
                    // This is the same path as patchFile, built from fixDirPath and fileName, so
                    // it points at the file the request just saved.
                    String patchPath = fixDirPath + "/" + fileName.toString();
                    File file = new File(patchPath);
                    AppLogger.info("tinker测试", "patchPath: "+patchPath);
                    // The installer is only called if the file is present on disk; the broadcast
                    // above is scheduled either way.
                    if (file.exists()) {
                        AppLogger.info("tinker测试", "TinkerInstaller onReceiveUpgradePatch " + patchPath);
                        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), patchPath);
                    }
                    // The service stops right after handing the patch to Tinker; the delayed
                    // broadcast still goes through the Handler.
                    stopSelf();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed download stops the service without installing anything and without
                    // the "PatchResult" broadcast.
                    stopSelf();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Checks whether file lies under dir by comparing canonical paths, which resolves ".." and
     * symbolic links. The trailing separator stops a sibling from passing:
     * "/data/data/p/tinkerFixOther/a.apk" does not start with "/data/data/p/tinkerFix/". An
     * IOException is treated as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
