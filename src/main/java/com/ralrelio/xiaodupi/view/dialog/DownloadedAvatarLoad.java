package com.ralrelio.xiaodupi.view.dialog;

import java.io.File;

import unnamed.R;
import unnamed.ThemeImageSet;
import unnamed.ThemeImagesCallback;

/**
 * Callback for downloaded image
 */
public final class DownloadedAvatarLoad implements ThemeImagesCallback {
  /**
   * The dialog
   */
  final ShareAndLeaveMessageDialog dialog;

  /**
   * Creates a new load callback for the given dialog
   *
   * @param shareAndLeaveMessageDialog the dialog to use this callback
   */
  public DownloadedAvatarLoad(ShareAndLeaveMessageDialog shareAndLeaveMessageDialog) {
    dialog = shareAndLeaveMessageDialog;
  }

  /**
   * Uses icon_small.png from the download. When the result has no such file, it shows the same
   * default image as DefaultAvatarFallback. Otherwise the file's absolute path goes to
   * loadAvatarUrl.
   */
  @Override
  public final void onLoaded(ThemeImageSet result) {
    File icon = result.getFile("icon_small.png");
    if (icon == null) {
      dialog.roundedAvatarView.setHeadImageResource(R.drawable.img_jiazu4_xiao);
    } else {
      dialog.roundedAvatarView.loadAvatarUrl(icon.getAbsolutePath());
    }
  }
}
