/*
 * Shows the installed version name and offers an update. Tapping update opens the market details
 * page for this package when ChannelUtil reports a market channel. Otherwise it shows a
 * DownloadDialog whose confirm button starts UpdateService and zeroes the UPDATE badge. The
 * activity is registered on EventBus from onCreate until onDestroy, so it receives
 * DownloadUpdateUIEvent on the main thread and replaces the button with progress text. On Android
 * O and later, onActivityResult shows the dialog again for request code 101 once package installs
 * are allowed.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.DownloadUpdateUIEvent;
import com.ralrelio.xiaodupi.utils.update.UpdateService;

import java.util.HashSet;
import java.util.Set;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import unnamed.ChannelUtil;
import unnamed.DownloadDialog;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;

public class UpdateActivity extends BackActivity {

    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.update_btn)
    ScaleButton updateBtn;
    @BindView(R.id.update_progress_tv)
    XDPTextView updateProgressTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update);
        super.onCreate(savedInstanceState);
        // Binding must come before titleImg and versionText are used below.
        ButterKnife.bind(UpdateActivity.this);

        titleImg.setBackgroundResource(R.drawable.setting_check_update);

        try {
            // If the lookup of this package fails, the exception is only printed and the version
            // text keeps whatever the layout holds.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            versionText.setText("小肚皮版本号 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Without this registration onEventMainThread never runs. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.update_btn)
    void update() {
        boolean isFromMarket = ChannelUtil.isMarketChannel(this);
        if (isFromMarket) {
            try {
                // The market: URI asks any installed store app to open this package's details
                // page. The NEW_TASK flag starts it in its own task.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ErrorToaster.INSTANCE.showToast("您的手机没有安装Android应用市场");
                e.printStackTrace();
            }
        } else {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        final DownloadDialog dialog = new DownloadDialog(this);
        dialog.show();
        dialog.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpdateActivity.this, UpdateService.class);
                startService(intent);
                // The set holds only UPDATE, so after that count is set to 0, only that badge is
                // passed to refreshBadges.
                final Set<BadgeManager.BadgeType> reddots = new HashSet<>();
                reddots.add(BadgeManager.BadgeType.UPDATE);

                BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.UPDATE, 0);
                BadgeManager.getInstance().refreshBadges(reddots);

                // The dialog closes right after the service starts. From then on, progress reaches
                // this screen only through onEventMainThread.
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Below Android O nothing happens. From O on, the dialog comes back only if
                    // the app may now request package installs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean canInstall = this != null && this.getPackageManager().canRequestPackageInstalls();
                        if (canInstall) {
                            showUpdateDialog();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Percent values above 100 mean done, and 0 to 100 show progress; for example, 42 shows
     * "正在下载中...42%", and exactly 100 still shows "100%". Negative values leave the views
     * unchanged.
     */
    public void onEventMainThread(DownloadUpdateUIEvent event) {
        if (event.percent > 100) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the progress text appears.
            updateBtn.setVisibility(View.INVISIBLE);
            updateProgressTV.setVisibility(View.VISIBLE);
            updateProgressTV.setText("下载完成");
        } else if (event.percent >= 0) {
            updateBtn.setVisibility(View.INVISIBLE);
            updateProgressTV.setVisibility(View.VISIBLE);
            updateProgressTV.setText("正在下载中..." + event.percent + "%");
        }
    }
}
