/*
 * Layout-less AutoSize page whose purpose is to show a DialogFragment from createDialog, with
 * swipe-back and the default transitions turned off.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog 承载界面
 */
public abstract class DialogHostActivity extends AutoSizeActivity {

    protected DialogFragment dialogFragment;

    @Override
    public final int getLayoutId() {
        // Returning 0 makes AutoSizeActivity skip setContentView.
        return 0;
    }

    @Override
    public boolean swipeBackEnabled() {
        return false;
    }

    @Override
    public boolean useDefaultOverridePending() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogFragment = createDialog();
        // A subclass returns null to close the page without showing anything. Unlike
        // DialogActivity, the dialog is shown on every onCreate, including after recreation.
        if (dialogFragment == null) {
            finish();
            return;
        }
        createDialog().show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    protected abstract DialogFragment createDialog();
}
