/*
 * The denied list is not read, so the same message shows whatever was refused.
 * PermissionRequest.showDialog gets the message and the click listener that jumps to settings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * On a denied permission, tells the message and offers this app's settings page, where it can be
 * turned on.
 */
public class PermissionDeniedAction implements Action<List<String>> {
    private final Context context;
    private final String message;

    public PermissionDeniedAction(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onAction(List<String> permissions) {
        PermissionRequest.showDialog(context, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package: URI names this app to the details screen. It is started from the
                // stored context with no extra flags, so that context should be an Activity.
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())));
            }
        });
    }
}
