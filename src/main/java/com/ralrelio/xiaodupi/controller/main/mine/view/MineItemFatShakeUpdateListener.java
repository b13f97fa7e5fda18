/*
 * Drives a vertical shake of a MineItemBaseView's ivGirlFat: attached to a ValueAnimator, it
 * copies the animator's current value to the image's Y translation on every frame.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.animation.ValueAnimator;

final class MineItemFatShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final MineItemBaseView owner;

  MineItemFatShakeUpdateListener(MineItemBaseView owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    // The animator must yield Float values. Each frame offsets ivGirlFat vertically by that many
    // pixels.
    owner.ivGirlFat.setTranslationY((Float)paramValueAnimator.getAnimatedValue());
  }
}
