/*
 * Dialog button listener that opens the system's location source settings screen. Which button was
 * pressed and which dialog it came from are ignored.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's location settings, where the location service can be turned on. */
final class PhotoPublishLocationSettingsClickListener implements DialogInterface.OnClickListener {
    final PhotoPublishActivity activity;

    PhotoPublishLocationSettingsClickListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The intent starts from the publish activity, so returning from settings comes back to
        // the publish screen.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
