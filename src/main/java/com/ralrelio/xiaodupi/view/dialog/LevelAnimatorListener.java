/*
 * Drives the level display of the upgrade dialog from its progress-bar animator: each repeat moves
 * the shown level pair up by one, and the end replaces the digits and bar with a congratulation
 * text naming the target level.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.animation.Animator;
import android.view.View;

final class LevelAnimatorListener implements Animator.AnimatorListener {
  /**
   * The dialog
   */
  final UpgradeDialog dialog;

  LevelAnimatorListener(UpgradeDialog upgradeDialog) {
    dialog = upgradeDialog;
  }

  @Override
  public final void onAnimationStart(Animator animation) {

  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    dialog.levelLl.setVisibility(View.INVISIBLE);
    dialog.experienceProgressbarRl.setVisibility(View.GONE);
    dialog.levelGetTv.setText("恭喜升到" + dialog.targetLevel + "级");
    dialog.levelGetTv.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAnimationCancel(Animator animation) {

  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
    // The offset starts at 0, so with startLevel 3 the first repeat shows 4 and 5.
    dialog.levelOffset++;
    dialog.showLevelNumber(dialog.startLevel + dialog.levelOffset);
  }
}
