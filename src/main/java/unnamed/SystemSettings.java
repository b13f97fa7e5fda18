/*
 * Sends the user from an activity to the system's details page for this app.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where its permissions are switched.
 */
public class SystemSettings {
    public static void open(Activity activity) {
        // The package uri carries the app's own package name, and that name selects the page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
