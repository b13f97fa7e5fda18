/*
 * Moves one musical-note image along the path of a ValueAnimator: each frame's PointF value
 * becomes the image's x and y in its parent.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

final class MineItemMusicalNoteMoveListener implements ValueAnimator.AnimatorUpdateListener {
  final MineItemBaseView owner;
  final ImageView imageView;

  MineItemMusicalNoteMoveListener(MineItemBaseView owner, ImageView imageView) {
    this.owner = owner;
    this.imageView = imageView;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    // The animator must produce PointF values. Each frame places the image at that absolute x,y
    // position.
    PointF pointF = (PointF)paramValueAnimator.getAnimatedValue();
    // setX and setY adjust the translation so the view's left and top land on the point, whatever
    // its layout position.
    imageView.setX(pointF.x);
    imageView.setY(pointF.y);
  }
}
