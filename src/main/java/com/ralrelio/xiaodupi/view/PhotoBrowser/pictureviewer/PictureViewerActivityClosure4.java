package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import java.util.List;

import unnamed.PermissionCallback;

/**
 * When the permission is denied, handling is passed back to the activity.
 */
final class PictureViewerActivityClosure4 implements PermissionCallback {

  PictureViewerActivityClosure4(PictureViewerActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onPermissionDenied(List<String> permissions) {
    PictureViewerActivity.access$4600(activity);
  }

  final PictureViewerActivity activity;
}
