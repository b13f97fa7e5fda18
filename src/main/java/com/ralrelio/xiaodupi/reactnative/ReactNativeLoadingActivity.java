/*
 * Downloads a zipped React Native bundle, unpacks it into a cache folder, then opens
 * ReactNativeActivity on that folder. The folder name is the MD5 of the zip URL, so each URL is
 * fetched once and later launches reuse the existing folder. Download progress shows as a
 * percentage. A download or unzip failure shows a toast and closes the screen, and an unzip
 * failure also removes the partial files.
 */
package com.ralrelio.xiaodupi.reactnative;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.net.UnknownHostException;
import java.text.NumberFormat;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.AppStorage;
import unnamed.ArchiveExtractor;
import unnamed.BackActivity;
import unnamed.FileUtil;
import unnamed.R;
import unnamed.ToastUtils;

/**
 * 客户端下载压缩ReactNative包并解压
 */

public class ReactNativeLoadingActivity extends BackActivity {

    /**
     * Filled by ReactNativeLoadingActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(2131494226)
    TextView loadingText;

    /**
     * Percent formatter; format(0.5) gives "50%".
     */
    final NumberFormat percentFormat = NumberFormat.getPercentInstance();

    private String localPath;
    private String zipUrl;
    File zipFile;
    File extractDir;
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react_native_loading);
        ButterKnife.bind(this);
        zipUrl = getIntent().getStringExtra("ZipUrl");
        bundle = getIntent().getBundleExtra("reactNativeBundle");
        /* 本地缓存文件夹 */
        String dirName = MD5.md5(zipUrl);
        // The same zip URL always maps to the same folder name and the same .zip name in the cache
        // directory.
        File dir = AppStorage.getCacheDir(this);
        extractDir = new File(dir.toString() + "/" + dirName + "/");
        zipFile = new File(dir.toString() + "/" + dirName + ".zip");

        // The trailing slash is needed because ReactNativeActivity appends the bundle file name
        // directly.
        localPath = extractDir.toString() + "/";

        // Only the folder's existence decides. An existing folder is used without checking its
        // contents.
        if (!extractDir.exists()) {
            RequestParams params = new RequestParams(zipUrl);
            params.setAutoRename(true);
            params.setSaveFilePath(zipFile.toString());
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    // The callback's file replaces zipFile, so unzipping and the later deletion
                    // use the file that was actually saved.
                    zipFile = result;
                    if (!extractDir.exists()) {
                        extractDir.mkdirs();
                    }
                    ArchiveExtractor.ProgressListener progressListener = new UnzipCallback();
                    ArchiveExtractor.extract(zipFile, extractDir.toString(), "", progressListener);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    String errStr;
                    // Only an UnknownHostException cause is reported as a network error; every
                    // other failure shows the server error text.
                    if (ex.getCause() instanceof UnknownHostException) {
                        errStr = getResources().getString(R.string.base_error_network);
                    } else {
                        errStr = getResources().getString(R.string.base_error_server);
                    }
                    ToastUtils.INSTANCE.show(errStr);
                    finish();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The display is capped at 99% until unpacking finishes and sets 100%. For
                    // example, 995 of 1000 bytes gives 0.995, which shows 99%.
                    if ((float) current / total > 0.99f) {
                        loadingText.setText(percentFormat.format(0.99f));
                    } else {
                        loadingText.setText(percentFormat.format((double) current / total));
                    }

                }
            });
        } else {
            // Reusing the folder updates its modification time before launching.
            extractDir.setLastModified(System.currentTimeMillis());
            startReactNativeActivity();
        }
    }

    private void startReactNativeActivity() {
        Intent reactNativeIntent = new Intent(this, ReactNativeActivity.class);
        reactNativeIntent.putExtra("reactNativeLocalPath", localPath);
        reactNativeIntent.putExtra("reactNativeBundle", bundle);
        startActivity(reactNativeIntent);
        // Finishing removes this loading screen, so pressing back in the React Native screen does
        // not return here.
        finish();
    }

    /**
     * 解压完成回调
     */
    final class UnzipCallback implements ArchiveExtractor.ProgressListener {
        @Override
        public void onProgress(int percent) {

        }

        /**
         * Deletes both the zip and the partly filled folder, so the next launch downloads again
         * instead of reusing a broken folder.
         */
        @Override
        public void onError(String error) {
            if (zipFile.exists()) {
                zipFile.delete();
            }
            if (extractDir.exists()) {
                FileUtil.deleteDirectory(extractDir);
            }
            ToastUtils.INSTANCE.show(getResources().getString(R.string.error_zip));
            finish();
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onComplete() {
            // The zip is deleted once unpacked; only the folder stays as the cache.
            loadingText.setText(percentFormat.format(1.0f));
            if (zipFile.exists()) {
                zipFile.delete();
            }
            startReactNativeActivity();
        }
    }
}
