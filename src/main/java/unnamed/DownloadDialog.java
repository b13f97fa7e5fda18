/*
 * Shows a full-screen dialog offering an update download. Its title includes the latest version
 * string that UpdateHelper.handleUpdateInfo stores in preferences. Tapping outside the content
 * area or the cancel button dismisses it. The confirm button gets no action here, so the caller
 * supplies one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DownloadDialog extends Dialog {
    private PercentRelativeLayout downloadLayout;
    private TextView titleView;
    private Button cancelButton;
    /**
     * Assigned in onCreate, so it stays null until the dialog has been shown; the caller attaches
     * its click listener after that.
     */
    public Button sureButton;

    public DownloadDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_download);
        ((RelativeLayout) findViewById(R.id.root_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DownloadDialog.this.dismiss();
            }
        });
        this.downloadLayout = (PercentRelativeLayout) findViewById(R.id.download_layout);
        ((PercentRelativeLayout.LayoutParams) this.downloadLayout.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.6f;
        // Swallows clicks so that only the area outside the content dismisses the dialog
        this.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
        this.sureButton = (Button) findViewById(R.id.sure_btn);
        this.cancelButton = (Button) findViewById(R.id.cancel_btn);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DownloadDialog.this.dismiss();
            }
        });
        this.titleView = (TextView) findViewById(R.id.title_tv);
        // Falls back to "" when no latest version has been stored yet, leaving the title without a
        // version number.
        String latestVersion = (String) PreferenceUtils.get(getContext(), "PreferenceLatestVersion", (Object) "");
        this.titleView.setText("\u4e0b\u8f7d\u66f4\u65b0\u5230\u5c0f\u809a\u76ae" + latestVersion + "\u7248\u672c");
    }
}
