/*
 * Host page with a transparent background that shows the DialogFragment returned by createDialog.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog 承载界面
 */
public abstract class DialogActivity extends BackActivity {

    protected DialogFragment dialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        // Only on a fresh start. After recreation the FragmentManager restores the fragment
        // itself, and dialogFragment stays null in the new instance.
        if (savedInstanceState == null) {
            dialogFragment = createDialog();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "mDialog");
            transaction.commit();
        }

    }

    protected abstract DialogFragment createDialog();
}
