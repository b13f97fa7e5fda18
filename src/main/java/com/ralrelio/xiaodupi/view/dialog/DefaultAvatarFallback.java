package com.ralrelio.xiaodupi.view.dialog;

import unnamed.AvatarFallbackCallback;
import unnamed.R;

/**
 * Callback for image loading fallback
 */
public final class DefaultAvatarFallback implements AvatarFallbackCallback {
  /**
   * The dialog
   */
  final ShareAndLeaveMessageDialog dialog;

  /**
   * Creates a new fallback callback for the given dialog
   *
   * @param shareAndLeaveMessageDialog the dialog to use this callback
   */
  public DefaultAvatarFallback(ShareAndLeaveMessageDialog shareAndLeaveMessageDialog) {
    dialog = shareAndLeaveMessageDialog;
  }

  /**
   * Shows the bundled default head image. The dialog must already be created, since the avatar
   * view is bound in onCreate.
   */
  @Override
  public final void onFallback() {
    dialog.roundedAvatarView.setHeadImageResource(R.drawable.img_jiazu4_xiao);
  }
}
