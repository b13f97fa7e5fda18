/*
 * Shows a loading screen that brings the local game files up to date and then opens
 * DuPiKillActivity. Two stored flags decide the path through checkGameDownloaded. A version update
 * deletes the game directory and downloads the full package; when it completes, onComplete
 * downloads the patch. A patch-only update downloads just the patch. Once the last download
 * completes, onComplete moves the patch contents into the game directory, records the applied
 * update and clears both flags. A one-second timer turns the progress fraction into a
 * download-speed line, and updateProgressView uses that line to redraw the bar and the bouncing
 * icon.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.cocos2dxgame.model.GameVersionModel;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.view.GameDownloadWarnDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppStorage;
import unnamed.BaseGameActivity;
import unnamed.FileUtil;
import unnamed.JsonConverter;
import unnamed.AppLogger;
import unnamed.LoginPlatform;
import unnamed.NetworkState;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ShareManager;

public class DuPiKillLoadingActivity extends BaseGameActivity {

    private File gameMendFile;
    private String gameMendUrl;
    /**
     * Both widths stay -1 until the first layout pass measures them, and updateProgressView does
     * not resize anything until then.
     */
    private int progressViewWidth = -1;
    private int xdpViewWidth = -1;
    private boolean isDuPiKillVersionUpdate = false;
    private boolean isDuPiKillMendUpdate = false;
    /**
     * Size of the download in bytes, or -1 while it is unknown; getDownloadFileSize fills it in
     * from a background thread.
     */
    private long duPiKillZipLength = -1;
    private GameDownloadWarnDialog gameDownloadWarnDialog;
    private TranslateAnimation xdpAnimation;
    private Timer timer;
    /**
     * Bytes counted as downloaded at the previous one-second speed sample.
     */
    private long downloadedZipSize;
    private String downloadSpeed = "";
    /**
     * Last progress reported to updateProgressView, as a fraction in which 1.0f means done.
     */
    private float downloadProgress;

    @BindView(R.id.rl_progress_view)
    RelativeLayout rlProgressView;
    @BindView(R.id.iv_xdp)
    ImageView ivXdp;
    @BindView(R.id.iv_progress_view)
    ImageView ivProgressView;
    @BindView(R.id.tv_loading_progress)
    TextView tvLoadingProgress;
    @BindView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * This task runs on the Timer's thread, not the UI thread, so it only updates downloadSpeed;
     * the text reaches the screen on the next updateProgressView call.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            calculateDownloadSpeed();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dupikill_game_loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are read before super.onCreate, so they already hold their stored values
        // while the base class's onCreate runs.
        isDuPiKillVersionUpdate = PreferenceUtils.get(this, "DuPiKillGameVersionUpdate", Boolean.valueOf(false)).booleanValue();
        isDuPiKillMendUpdate = PreferenceUtils.get(this, "DuPiKillGameMendUpdate", Boolean.valueOf(false)).booleanValue();

        super.onCreate(savedInstanceState);
        rlProgressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the widths are measured only
                // once.
                rlProgressView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                progressViewWidth = rlProgressView.getMeasuredWidth();
                xdpViewWidth = ivXdp.getMeasuredWidth();
            }
        });

        // The icon moves from 15 px above its place down to its place, reverses every 200 ms and
        // repeats almost without end, which makes it bounce.
        xdpAnimation = new TranslateAnimation(
                0,    //fromXDelta
                0,    //toXDelta
                -15,    //fromYDelta
                0);     //toYDelta
        xdpAnimation.setInterpolator(new OvershootInterpolator());
        xdpAnimation.setDuration(200);
        xdpAnimation.setRepeatCount(Integer.MAX_VALUE);
        xdpAnimation.setRepeatMode(Animation.REVERSE);
        ivXdp.startAnimation(xdpAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != timer) {
            timer.cancel();
        }

        if (null != xdpAnimation) {
            xdpAnimation.cancel();
        }
    }

    @Override
    protected void initFile() {
        // If the stored update JSON is empty or has no url, the paths below are not set here.
        final String newUpdateJson = (String) PreferenceUtils.get((Context) this, "DuPiKillGameNewUpdate", (Object) "");
        GameVersionModel model = JsonConverter.Holder.INSTANCE.fromJson(newUpdateJson, GameVersionModel.class);
        File cacheDir = AppStorage.getStorageDir(this);
        // The game directory and zip are placed under the app storage dir only when the update
        // gives a package url.
        if (model != null && !TextUtils.isEmpty(model.url)) {
            gameVersionUrl = model.url;
            gameVersionFile = new File(cacheDir.toString() + "/duPiKill/");
            zipFile = new File(cacheDir.toString() + "/duPiKill.zip");
            gameVersionFileString = gameVersionFile.toString() + "/";
        }

        // The patch directory is set only when the update includes a patch with its own url.
        if (model != null && model.patch != null && !TextUtils.isEmpty(model.patch.url)) {
            gameMendUrl = model.patch.url;
            gameMendFile = new File(cacheDir.toString() + "/duPiKillPatch/");
        }
    }

    @Override
    protected void initGameEnvironment() {
        super.initGameEnvironment();

        tvTip.setText("游戏初始化");
    }

    @Override
    protected void checkGameDownloaded() {
        tvTip.setText("正在为你下载更新资源包");
        if (isDuPiKillVersionUpdate) {
            AppLogger.log("肚皮杀版本更新");
            // The old game directory is deleted before the full package is downloaded. The mend
            // flag stays set, so onComplete follows this download with the patch download.
            FileUtil.deleteRecursive(gameVersionFile);
            downloadGame(gameVersionFile, gameVersionUrl);
        } else if (isDuPiKillMendUpdate) {
            AppLogger.log("肚皮杀补丁更新");
            // The flag is cleared before the download starts, so onComplete takes its final branch
            // once this patch is done.
            isDuPiKillMendUpdate = false;
            downloadGame(gameMendFile, gameMendUrl);
        } else {
            // With nothing to download, the game directory's modification time is refreshed before
            // launch.
            gameVersionFile.setLastModified(System.currentTimeMillis());
            startGame();
        }
    }

    @Override
    public void onCancelled() {
        // A cancelled download leaves a partial zip, so the zip is deleted here.
        if (null != zipFile && zipFile.exists()) {
            zipFile.delete();
        }
    }

    @Override
    public void onComplete() {
        // A mend flag that is still set means the full package just finished and the patch is
        // still pending. The progress bar is filled, the zip is removed, and the patch download
        // starts.
        if (isDuPiKillMendUpdate) {
            updateProgressView(1.0f);
            if (zipFile.exists()) {
                zipFile.delete();
            }
            isDuPiKillMendUpdate = false;
            downloadGame(gameMendFile, gameMendUrl);
        } else {
            //将补丁合并进游戏目录后删除补丁目录
            if (gameMendFile != null && gameMendFile.exists()) {
                try {
                    // If the move fails, only a log entry is written; the flags below are still
                    // cleared.
                    FileUtil.moveDirectoryContents(gameMendFile, gameVersionFile);
                    gameMendFile.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLogger.log("游戏补丁更新失败！");
                }
            }
            String newUpdate = (String) PreferenceUtils.get((Context) this, "DuPiKillGameNewUpdate", (Object) "");
            // The applied update JSON is kept under the old-update key, so later update checks can
            // compare against it.
            if (!newUpdate.equals("")) {
                PreferenceUtils.put((Context) this, "DuPiKillGameOldUpdate", (Object) newUpdate);
            }
            // Clearing both flags makes the next launch skip the download and start the game
            // directly.
            PreferenceUtils.put(this, "DuPiKillGameVersionUpdate", Boolean.valueOf(false));
            PreferenceUtils.put(this, "DuPiKillGameMendUpdate", Boolean.valueOf(false));
            super.onComplete();
        }
    }

    @Override
    public void onError(Throwable error, boolean shouldRetry) {
        if (gameDownloadWarnDialog == null) {
            gameDownloadWarnDialog = new GameDownloadWarnDialog(this, R.style.DialogTheme);
        }
        // With this dialog the user can only quit: confirming closes the activity, and the dialog
        // shows no file size.
        gameDownloadWarnDialog.setOnBtnClickListener(new GameDownloadWarnDialog.OnBtnClickListener() {
            @Override
            public void OnBtnClick(boolean isOK) {
                if (isOK) {
                    finish();
                }
            }
        });
        gameDownloadWarnDialog.show();
        gameDownloadWarnDialog.initView(1);
        gameDownloadWarnDialog.setFileSize("");
    }

    private void downloadGame(final File dataFile, final String url) {
        // Runs on its own thread and does not block. The size it fetches may arrive after the
        // dialog below has opened, and it then updates the dialog.
        getDownloadFileSize(url);
        // The timer is created only once, so the second download in a chain reuses the speed
        // sampler that is already running.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
            // On Wi-Fi the download starts at once; on other networks the user must confirm it
            // first.
            if (NetworkState.isWifiAvailable(this)) {
                downloadAndUnzipGame(dataFile, url);
            } else {
                if (gameDownloadWarnDialog == null) {
                    gameDownloadWarnDialog = new GameDownloadWarnDialog(this, R.style.DialogTheme);
                }
                gameDownloadWarnDialog.setOnBtnClickListener(new GameDownloadWarnDialog.OnBtnClickListener() {
                    @Override
                    public void OnBtnClick(boolean isOK) {
                        if (isOK) {
                            downloadAndUnzipGame(dataFile, url);
                        } else {
                            // If the user declines, an existing older game is launched; with no
                            // game directory the screen closes.
                            if (gameVersionFile.exists()) {
                                gameVersionFile.setLastModified(System.currentTimeMillis());
                                startGame();
                            } else {
                                finish();
                            }
                        }
                    }
                });
                gameDownloadWarnDialog.show();
                // The size is shown only if the background size request has already returned.
                if (duPiKillZipLength != -1) {
                    gameDownloadWarnDialog.setFileSize(FileUtil.formatFileSize(duPiKillZipLength));
                }
                gameDownloadWarnDialog.initView(0);
            }
    }

    /**
     * Sends a GET with 5-second connect and read timeouts. On a 200 response it stores the content
     * length and shows it in the dialog, if one exists, from the UI thread. Other responses and
     * exceptions are only logged, and the length stays -1.
     */
    public void getDownloadFileSize(final String path) {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        duPiKillZipLength = conn.getContentLength();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (gameDownloadWarnDialog != null) {
                                    gameDownloadWarnDialog.setFileSize(FileUtil.formatFileSize(duPiKillZipLength));
                                }
                            }
                        });
                    } else {
                        AppLogger.log("DuPiKillLoadingActivity_getDownloadFileSize: 连接失败！");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void calculateDownloadSpeed() {
        if (duPiKillZipLength != -1) {
            // Bytes gained since the last sample, one second ago. Example: length 10,000,000,
            // progress 0.30 at the last sample and 0.35 now gives 3,500,000 − 3,000,000 = 500,000
            // bytes for this second.
            long downloadSpeedDouble = (long) (downloadProgress * duPiKillZipLength) - downloadedZipSize;
            downloadSpeed = "本次下载" + FileUtil.formatFileSize(duPiKillZipLength) + "，速度" + FileUtil.formatFileSize(downloadSpeedDouble) + "/s";
            downloadedZipSize = (long) (downloadProgress * duPiKillZipLength);
        }
    }

    @Override
    protected void updateProgressView(float progress) {
        downloadProgress = progress;
        tvLoadingProgress.setText(format.format(progress));
        tvDownloadSpeed.setText(downloadSpeed);
        // Example with a 600 px bar, a 40 px icon and progress 0.5: the bar becomes 300 px wide
        // and the icon margin becomes min(300−20, 600−40) = 280, which centres the icon on the
        // bar's end. At 0.02 the end is 12 px, not past 20, so the margin is 0. At 1.0 the margin
        // is capped at 560, so the icon stays inside the bar.
        if (progressViewWidth != -1 && xdpViewWidth != -1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivProgressView.getLayoutParams();
            params.width = (int) (progressViewWidth * progress);
            ivProgressView.setLayoutParams(params);
            RelativeLayout.LayoutParams xdpParams = (RelativeLayout.LayoutParams) ivXdp.getLayoutParams();
            xdpParams.setMargins(progressViewWidth * progress > xdpViewWidth / 2 ? Math.min((int) (progressViewWidth * progress) -
                    xdpViewWidth / 2, progressViewWidth - xdpViewWidth) : 0, 0, 0, 0);
            ivXdp.setLayoutParams(xdpParams);
        }
    }

    @Override
    protected void startGame() {
        // Without a network connection the game does not start; the quit-only error dialog is
        // shown instead.
        if (!NetworkState.isNetworkConnected(this)) {
            onError(null, false);
        } else {
            ShareManager.getInstance().setPlatform((LoginPlatform) null);
            Intent intent = new Intent(this, DuPiKillActivity.class);
            // The game activity receives the game directory path, with a trailing slash, under
            // this extra key.
            intent.putExtra("DuPiKillGameFilePath", gameVersionFileString);
            startActivity(intent, R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }
}
