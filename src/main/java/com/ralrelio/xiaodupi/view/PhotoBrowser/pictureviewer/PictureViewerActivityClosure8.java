package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import unnamed.ReportHelper;

/**
 * When the report dialog closes, the settings popup is closed too, if one exists.
 */
final class PictureViewerActivityClosure8 implements ReportHelper.DismissCallback {

  PictureViewerActivityClosure8(PictureViewerActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    if (activity.settingsPopup != null) {
      activity.settingsPopup.dismiss();
    }
  }

  final PictureViewerActivity activity;
}
