/*
 * Confirm callback of the delete dialog. It posts the current item's shareKey as channel_id to the
 * user-photo delete request. In the data callback it closes the settings popup and then asks the
 * activity to drop that same item.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import com.ralrelio.xiaodupi.model.base.FootprintItem;

import java.util.HashMap;
import java.util.Map;

import unnamed.TipsDialogUtils;
import unnamed.RequestManager;

/**
 * After the user confirms deletion, the current photo is removed on the server, and removed
 * locally only on success.
 */
final class PictureViewerDeleteConfirmListener implements TipsDialogUtils.ConfirmListener {

  PictureViewerDeleteConfirmListener(PictureViewerActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onConfirm() {
    // The item is captured before the request so the callback acts on the photo that was
    // confirmed, even if the pager moves meanwhile.
    final FootprintItem item = activity.getCurItem();
    Map params = new HashMap<>();
    params.put("channel_id", item.shareKey);
    activity.postHTTPData("xdp/deleteUserPhoto", params, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {

      @Override
      public final void onData(Object data) {
        if (activity.settingsPopup != null) {
          activity.settingsPopup.dismiss();
        }
        // The popup is dismissed before removal, so it is gone even if removing the item changes
        // the pager.
        PictureViewerActivity.removeDeletedPost(activity, item);
      }
    });
  }

  /**
   * The activity is held for the lifetime of this listener and read only when the user confirms.
   */
  final PictureViewerActivity activity;
}
