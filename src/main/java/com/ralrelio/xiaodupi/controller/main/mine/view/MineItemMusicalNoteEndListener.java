/*
 * Cleans up after one musical-note animation on a MineItemBaseView. When the animator it listens
 * to ends, it stops the ValueAnimator it was given and removes that one note image from
 * rlMusicalNote. The start, repeat and cancel callbacks do nothing.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

final class MineItemMusicalNoteEndListener implements Animator.AnimatorListener {
  final MineItemBaseView owner;
  final ValueAnimator valueAnimator;
  final ImageView imageView;

  MineItemMusicalNoteEndListener(MineItemBaseView owner, ValueAnimator valueAnimator, ImageView imageView) {
    this.owner = owner;
    this.valueAnimator = valueAnimator;
    this.imageView = imageView;
  }
  
  @Override
  public final void onAnimationCancel(Animator paramAnimator) {}
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator) {
    // Update listeners are dropped and the animator is cancelled before the note image is taken
    // out of rlMusicalNote. This way no later frame moves a detached view.
    valueAnimator.removeAllUpdateListeners();
    valueAnimator.cancel();
    owner.rlMusicalNote.removeView(imageView);
  }
  
  @Override
  public final void onAnimationRepeat(Animator paramAnimator) {}
  
  @Override
  public final void onAnimationStart(Animator paramAnimator) {}
}
