/*
 * Spins the upgrade dialog's background light and stores the animation on the dialog;
 * UpgradeDialog.onStart posts it to the light view.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

final class LightRotationTask implements Runnable {
  /**
   * The dialog
   */
  final UpgradeDialog dialog;

  LightRotationTask(UpgradeDialog upgradeDialog) {
    dialog = upgradeDialog;
  }

  @Override
  public final void run() {
    // Pivots at the view's own center, one linear turn per 2000 ms, repeated without end.
    dialog.lightRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    dialog.lightRotation.setDuration(2000);
    dialog.lightRotation.setRepeatCount(Animation.INFINITE);
    dialog.lightRotation.setInterpolator(new LinearInterpolator());
    dialog.upgradeBgLight.startAnimation(dialog.lightRotation);
  }
}
