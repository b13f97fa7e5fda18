/*
 * Permission callback for location access. Whenever it is invoked, with any list, it opens the
 * location dialog.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import java.util.List;

import unnamed.PermissionCallback;

/**
 * Grant callback of the location permission (PermissionRequest hands the granted list to
 * onPermissionDenied): the location can be chosen.
 */
final class PhotoPublishLocationPermissionCallback implements PermissionCallback {
    final PhotoPublishActivity activity;

    PhotoPublishLocationPermissionCallback(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionDenied(List<String> list) {
        // The list is not read, so every invocation shows the dialog.
        activity.showLocationDialog();
    }
}
