/*
 * Grows the upgrade dialog's progress bar on each animator frame by setting its layout width.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  /**
   * The dialog
   */
  final UpgradeDialog dialog;

  ProgressUpdateListener(UpgradeDialog upgradeDialog) {
    dialog = upgradeDialog;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) dialog.progressBarView.getLayoutParams();
    // The animator runs from 0 to the bar's laid-out width, so each repeat refills the bar from
    // empty.
    progressLayoutParams.width = (Integer) animation.getAnimatedValue();
    dialog.progressBarView.setLayoutParams(progressLayoutParams);
  }
}
