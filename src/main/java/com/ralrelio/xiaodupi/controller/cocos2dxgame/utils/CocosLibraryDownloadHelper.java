/*
 * Downloads a zip holding the libcocos2djs native library from a URL kept in preferences, unpacks
 * it to a temporary directory, moves the first extracted file into internal storage and reports
 * progress and outcome to an OnProcessCallback. startDownLoad registers this object as the xUtils
 * ProgressCallback, so the download callbacks drive the flow: onLoading maps download progress
 * into 0–0.9, onSuccess extracts and reports 0.95, and a posted runnable moves the file and
 * messages the main-thread handler, which removes the temp directory and checks for the library
 * before reporting 1.0 and completion. The context and callback fields set at the start are shared
 * by all these steps.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.lang.ref.WeakReference;

import org.cocos2dx.lib.utils.SoFileUtils;
import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.ArchiveExtractor;
import unnamed.FileUtil;
import unnamed.AppLogger;
import unnamed.MainThreadHandler;
import unnamed.PreferenceUtils;
import unnamed.AppStorage;

public class CocosLibraryDownloadHelper implements Callback.ProgressCallback<File> {

    private static final String TAG = CocosLibraryDownloadHelper.class.getSimpleName();

    public static final String COCOS_LIBRARY_FILE_ZIP_NAME = "libcocos2djs.so.zip";

    private OnProcessCallback onProcessCallback;

    private static final String TEMP_ZIP_PATH_NAME = "tempZip";

    /**
     * Extraction target under the app base directory; it is deleted after success, error or
     * cancellation of the extraction.
     */
    private static final String TEMP_ZIP_PATH = AppStorage.BASE_DIR + "/" + TEMP_ZIP_PATH_NAME;

    private File tempZipDirectory = new File(TEMP_ZIP_PATH);

    /**
     * Kept in a field so release can remove it if it has not run yet.
     */
    private Runnable copyRunnable;

    /**
     * Held weakly so a pending download does not by itself keep the Context alive.
     */
    private WeakReference<Context> contextWeakReference;

    /**
     * Final step on the main looper: the temp directory is cleared first whatever the outcome, and
     * completion is reported only if SoFileUtils actually finds the library; otherwise it is
     * reported as a zip error.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            FileUtil.deleteDirectory(tempZipDirectory);
            if (SoFileUtils.hasSoFile(contextWeakReference.get(), "libcocos2djs")) {
                AppLogger.info(TAG, "检测到libcocos2djs.so");
                if (onProcessCallback != null) {
                    onProcessCallback.onDownloadLoading(1.0f);
                    onProcessCallback.onComplete();
                }
            } else {
                AppLogger.error(TAG, "没有检测到libcocos2djs.so");
                if (onProcessCallback != null) {
                    onProcessCallback.onZipError("没有检测到libcocos2djs.so");
                }
            }
        }
    };

    /**
     * Stores the context and callback before starting, because every later callback reads them;
     * the returned Cancelable is how a caller stops the download.
     */
    public Cancelable startDownLoad(Context context, OnProcessCallback processCallback) {
        contextWeakReference = new WeakReference<>(context);

        onProcessCallback = processCallback;

        String path = AppStorage.BASE_DIR + "/" + COCOS_LIBRARY_FILE_ZIP_NAME;

        // The source URL comes from the "cocosSoFileUrl" preference, defaulting to an empty
        // string.
        String url = PreferenceUtils.get(contextWeakReference.get(), "cocosSoFileUrl", "");

        AppLogger.info(TAG, "下载地址：" + url);

        RequestParams requestParams = new RequestParams(url);

        requestParams.setAutoRename(true);

        requestParams.setSaveFilePath(path);

        return x.http().get(requestParams, this);
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        AppLogger.info(TAG, "下载开始");
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        if (onProcessCallback != null) {
            // the download covers at most 90% of the overall progress
            float process = ((float)current/total) * 0.9f;
            // Clamps when current exceeds total; e.g. 50 of 100 bytes gives 0.5 × 0.9 = 0.45,
            // leaving 0.95 and 1.0 for extraction and the final check.
            if (process > 0.9f){
                process = 0.9f;
            }
            onProcessCallback.onDownloadLoading(process);
        }
    }

    /**
     * result is the downloaded zip; extraction runs asynchronously and its listener continues the
     * flow.
     */
    @Override
    public void onSuccess(final File result) {


        // The extraction target must exist before extracting into it.
        if (!tempZipDirectory.exists()) {
            tempZipDirectory.mkdirs();
        }

        ArchiveExtractor.extract(result, tempZipDirectory.getAbsolutePath(), "", new ArchiveExtractor.ProgressListener() {
            @Override
            public void onComplete() {
                AppLogger.info(TAG, "解压成功");
                if (onProcessCallback != null) {
                    onProcessCallback.onDownloadLoading(0.95f);
                }

                // The zip is no longer needed once unpacked.
                if (result.exists()) {
                    result.delete();
                }

                File[] fileArrays = tempZipDirectory.listFiles();

                // Only the first extracted entry is moved, so the archive is expected to contain
                // just the library file.
                if (fileArrays.length > 0) {
                    File file = new File(fileArrays[0].getAbsolutePath());
                    if (file.exists()) {
                        // Moving the file and then messaging the handler keeps the presence check
                        // after the move.
                        copyRunnable = new Runnable() {
                            @Override
                            public void run() {
                                SoFileUtils.moveSoFileToInternalStorage(contextWeakReference.get(), file.getAbsolutePath(), "libcocos2djs");
                                handler.sendEmptyMessage(0);
                            }
                        };
                        MainThreadHandler.get().post(copyRunnable);

                    }
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            // Extraction failure cleans up and reports through onZipError.
            @Override
            public void onError(String msg) {

                AppLogger.info(TAG, "解压失败");

                FileUtil.deleteDirectory(tempZipDirectory);

                if (onProcessCallback != null) {
                    onProcessCallback.onZipError(msg);
                }
            }

            // Cancellation cleans up but does not notify the callback.
            @Override
            public void onCancelled() {

                AppLogger.info(TAG, "解压取消");

                FileUtil.deleteDirectory(tempZipDirectory);
            }
        });
    }

    /**
     * Download failure is forwarded unchanged to onDownLoadError.
     */
    @Override
    public void onError(Throwable e, boolean b) {
        AppLogger.info(TAG, "下载失败");
        if (onProcessCallback != null) {
            onProcessCallback.onDownLoadError(e, b);
        }
    }

    /**
     * Download cancellation is only logged; the callback is not told.
     */
    @Override
    public void onCancelled(Callback.CancelledException e) {
        AppLogger.info(TAG, "下载取消");

    }

    @Override
    public void onFinished() {
        AppLogger.info(TAG, "下载完成");
    }

    /**
     * percent runs from 0 to 1; onComplete follows a final onDownloadLoading(1.0).
     */
    public interface OnProcessCallback {
        void onDownloadLoading(float percent);
        void onComplete();
        void onDownLoadError(Throwable e, boolean b);
        void onZipError(String errorMessage);
    }

    /**
     * Removes only the pending copy step; an in-flight download is stopped through the Cancelable
     * from startDownLoad.
     */
    public void release(){
        MainThreadHandler.get().removeCallbacks(copyRunnable);
    }

}
