/*
 * Moves a progress image horizontally by rewriting its left margin on every frame of a
 * ValueAnimator. It writes to the progressParams and progressImg fields of
 * BaseRoundProgressMaskView.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.animation.ValueAnimator;

/**
 * Animates only the left margin, so it fits horizontal progress; the animator must produce Integer
 * values.
 */
public final class BaseRoundProgressMaskMarginUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final BaseRoundProgressMaskView view;
  
  public BaseRoundProgressMaskMarginUpdateListener(BaseRoundProgressMaskView paramBaseRoundProgressMaskView)
  {
    this.view = paramBaseRoundProgressMaskView;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // The value is used as the left margin directly, so hidden width needs negative values.
    this.view.progressParams.setMargins(((Integer)paramValueAnimator.getAnimatedValue()).intValue(), 0, 0, 0);
    // Reapplying the changed params is what requests a new layout, so the margin change only shows
    // because of this call.
    this.view.progressImg.setLayoutParams(this.view.progressParams);
  }
}
