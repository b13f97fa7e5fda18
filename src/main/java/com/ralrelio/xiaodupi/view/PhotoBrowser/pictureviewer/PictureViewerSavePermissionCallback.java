/*
 * Permission callback that saves the current photo when its onPermissionDenied method is invoked.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import java.util.List;

import unnamed.PermissionCallback;

/**
 * Grant callback of the storage permission (PermissionRequest hands the granted list to
 * onPermissionDenied): the current photo is saved.
 */
final class PictureViewerSavePermissionCallback implements PermissionCallback {

  PictureViewerSavePermissionCallback(PictureViewerActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onPermissionDenied(List<String> permissions) {
    // The permission list is not read; any call starts the save through the activity.
    PictureViewerActivity.saveCurrentImage(activity);
  }

  final PictureViewerActivity activity;
}
