/*
 * Listener for a location confirmed in the location dialog. It fills in the location label, shows
 * the remove controls and closes the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.location.LocationDialog;

/** Shows the chosen location on the post, with the button that removes it, and closes the dialog. */
final class PhotoPublishLocationSelectListener implements LocationDialog.LocationSelectListener {
    final PhotoPublishActivity activity;

    PhotoPublishLocationSelectListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationConfirmed(String location) {
        // The string is shown as given, with no trimming or empty check.
        activity.locationTv.setText(location);
        activity.ivDelete.setVisibility(View.VISIBLE);
        activity.viewDeleteLocation.setVisibility(View.VISIBLE);
        // The dialog is dismissed here, after the label is set.
        activity.locationDialog.dismiss();
    }
}
