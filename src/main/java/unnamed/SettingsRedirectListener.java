/*
 * A denial callback that, when a permission was denied for good, shows a dialog whose button opens
 * the app's system settings page so the user can grant it there.
 */
package unnamed;

import com.yanzhenjie.permission.AndPermission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class SettingsRedirectListener implements PermissionCallback {
    Context context;
    private String message;

    public SettingsRedirectListener(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onPermissionDenied(List<String> list) {
        // If no permission in the list is permanently denied, nothing is shown.
        if (AndPermission.hasAlwaysDeniedPermission(this.context, list)) {
            PermissionRequest.showDialog(this.context, this.message, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The package: URI names this app, so settings opens its own details page.
                    SettingsRedirectListener.this.context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + SettingsRedirectListener.this.context.getPackageName())));
                }
            });
        }
    }
}
