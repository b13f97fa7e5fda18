/*
 * Dismiss callback of the report dialog that also closes the photo settings popup.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import unnamed.ReportHelper;

/**
 * When the report dialog closes, the settings popup is closed too, if one exists.
 */
final class PictureViewerReportDismissCallback implements ReportHelper.DismissCallback {

  PictureViewerReportDismissCallback(PictureViewerActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    // The popup may never have been created, hence the null check.
    if (activity.settingsPopup != null) {
      activity.settingsPopup.dismiss();
    }
  }

  final PictureViewerActivity activity;
}
