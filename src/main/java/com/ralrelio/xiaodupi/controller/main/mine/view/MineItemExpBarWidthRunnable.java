/*
 * Sizes the experience progress bar of a MineItemBaseView to a fraction of the experience window's
 * width and then shows it. It reads getMeasuredWidth, which is zero before the window image is
 * measured, so it is meant to run after layout.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.widget.RelativeLayout;

final class MineItemExpBarWidthRunnable implements Runnable {
  /**
   * The view whose expWindowIv sets the full width and whose progressView is resized and shown.
   */
  final MineItemBaseView owner;
  final float progress;
  final int max;

  MineItemExpBarWidthRunnable(MineItemBaseView owner, float progress, int max) {
    this.owner = owner;
    this.progress = progress;
    this.max = max;
  }
  
  @Override
  public final void run() {
    // The bar width is progress/max of expWindowIv's measured width. For example, 30/120 of 400 px
    // gives 100 px.
    float f = progress / max;
    int i = owner.expWindowIv.getMeasuredWidth();
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)owner.progressView.getLayoutParams();
    // progress is a float, so f keeps its fraction instead of truncating to 0. The product is then
    // truncated by the cast, so 1/3 of 400 px gives 133 px.
    layoutParams.width = (int)(f * i);
    owner.progressView.setLayoutParams(layoutParams);
    // 0 is View.VISIBLE. The bar is shown only once its width is set.
    owner.progressView.setVisibility(0);
  }
}
