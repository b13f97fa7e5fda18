/*
 * Shows a tips dialog with no buttons that closes itself after a fixed delay.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

public final class AutoDismissTipsDialog extends BaseTipsDialog {
    private int dismissDelay = 3000;

    public AutoDismissTipsDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    private AutoDismissTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer starts in onCreate, not when the dialog is shown, and the Handler uses the
        // creating thread's looper, so the dismiss runs dismissDelay (3000) ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AutoDismissTipsDialog.this.dismiss();
            }
        }, this.dismissDelay);
        setButtons(0, null, null);
    }
}
