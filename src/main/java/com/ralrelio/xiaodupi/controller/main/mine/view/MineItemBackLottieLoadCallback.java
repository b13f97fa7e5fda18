/*
 * Places one background Lottie animation for MineItemBaseView once its file has loaded. It creates
 * a LottieAnimationView, plays the cached animation named by the second argument, and sizes and
 * positions it from the animation's fractional values. It then adds it to one of two containers by
 * level. Each view is also kept in a list on the owner, so the owner can reach every animation it
 * added.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.model.user.BackgroundAnimation;

import unnamed.LottieGiftCache;

final class MineItemBackLottieLoadCallback implements LottieGiftCache.LoadCallback {
  final MineItemBaseView owner;
  final int scaleX;
  final BackgroundAnimation animation;
  final int scaleY;
  final int leftShift;
  final int rightEdge;

  /**
   * scaleX and scaleY are the pixel sizes that the fractional values multiply. leftShift is taken
   * off the left margin, and rightEdge is the x at which the right edge is pinned.
   */
  MineItemBackLottieLoadCallback(MineItemBaseView owner, int scaleX, BackgroundAnimation animation, int scaleY, int leftShift, int rightEdge) {
    this.owner = owner;
    this.scaleX = scaleX;
    this.animation = animation;
    this.scaleY = scaleY;
    this.leftShift = leftShift;
    this.rightEdge = rightEdge;
  }
  
  @Override
  public final void onLoaded(String paramString1, String paramString2) {
    LottieAnimationView lottieAnimationView = new LottieAnimationView(owner.getContext());
    LottieGiftCache.getInstance().playAnimation(lottieAnimationView, paramString2);
    // Size and offsets scale the animation's relative values by scaleX/scaleY. For example, a
    // width of 0.5 with scaleX 720 gives 360 px.
    int width = (int)(scaleX * Float.valueOf(animation.getWidth()).floatValue());
    // Height works the same way as width. For example, 0.4 with scaleY 1280 gives 512 px.
    int height = (int)(scaleY * Float.valueOf(animation.getHeight()).floatValue());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    // For example, offsetX 0.25 with scaleX 720 and leftShift 80 gives 180 - 80 = 100.
    layoutParams.leftMargin = (int)(scaleX * Float.valueOf(animation.getOffsetX()).floatValue()) - leftShift;
    // The right margin makes the right edge land at rightEdge. For example, leftMargin 100, width
    // 360 and rightEdge 720 give rightMargin 260.
    layoutParams.rightMargin = -(layoutParams.leftMargin + width - rightEdge);
    // The top margin has no shift, unlike the left margin.
    layoutParams.topMargin = (int)(scaleY * Float.valueOf(animation.getOffsetY()).floatValue());
    // Only a view that spans exactly scaleX with zero margins gets CENTER_CROP.
    if (layoutParams.leftMargin == 0 && layoutParams.rightMargin == 0 && width == scaleX)
      lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP); 
    // Level 0 goes into backLaContainer and backLottieViews. Every other level goes on the owner
    // and into lottieViews.
    if (Integer.valueOf(animation.getLevel()).intValue() == 0) {
      // Level values other than 0, such as 1 or 2, are all treated alike and go on the owner.
      owner.backLaContainer.addView(lottieAnimationView, layoutParams);
      owner.backLottieViews.add(lottieAnimationView);
    } else {
      owner.addView(lottieAnimationView, layoutParams);
      owner.lottieViews.add(lottieAnimationView);
    } 
    // A repeat count of -1 makes the animation loop indefinitely.
    lottieAnimationView.setRepeatCount(-1);
    // Playback starts right after the view is added, so the animation runs as soon as it is
    // attached.
    lottieAnimationView.playAnimation();
  }
}
