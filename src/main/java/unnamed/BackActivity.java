/*
 * Base for pages with a back button. Back-button clicks, the system back key and swipe-back all
 * pass through onLeavePage before the page closes. Subclasses must set their content view before
 * calling super.onCreate, or the buttons are null. It also owns one reusable loading dialog.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.View;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * 带返回按钮的页面基类
 */
public abstract class BackActivity extends BaseActivity implements View.OnClickListener {

    public ScaleButton leftButton, rightButton;
    protected String pageName;
    protected String tips;
    protected boolean needsLevelEvent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftButton = (ScaleButton) findViewById(R.id.left_btn);
        rightButton = (ScaleButton) findViewById(R.id.right_btn);

        // Null when the launching Intent has no "ShowTips" extra.
        tips = getIntent().getStringExtra("ShowTips");
        if (leftButton != null) {
            leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
            leftButton.setMusicEnable(false);
        }
    }

    /**
     * 标记离开页面时需要发送 LevelEvent
     */
    public final void markNeedsLevelEvent() {
        // Without this call, onLeavePage posts nothing.
        needsLevelEvent = true;
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both ids close the page with a slide-to-right animation; other ids do nothing here.
        if (vid == R.id.left_btn || vid == R.id.back_btn) {
            onLeavePage();
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        onLeavePage();
        super.onBackPressed();
    }

    @Override
    public void onContentViewSwipedBack() {
        super.onContentViewSwipedBack();
        AppLogger.log("onContentViewSwipedBack");
        onLeavePage();
    }

    /**
     * Shared by all three exit paths. The LevelEvent carries pageName, which stays null unless a
     * subclass sets it.
     */
    protected void onLeavePage() {
        if (needsLevelEvent) {
            EventBus.getDefault().post(new LevelEvent(pageName));
        }
        networkHelper.cancelAllAndDismiss();
    }

    private LoadingDialog loadingDialog;

    /**
     * Creates the dialog on the first call and keeps it; later calls show the same instance again.
     * It ignores outside touches but can be cancelled with the back key.
     */
    protected final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.showLoading(this, "", "", false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(true);
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
