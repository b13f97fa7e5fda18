/*
 * Base activity that fades its keyboard layout and window in and out. Entering and leaving use the
 * fade activity animations. Swipe progress from 0 to 1 becomes a falling alpha on keyboardLayout.
 * animateSwipe or fadeOutAndFinish carry that progress to its end and then run the parent's back
 * handling. applyAlpha does nothing until keyboardLayout is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;

public class FadeTransitionActivity extends BackActivity {
    public KeyboardLayout keyboardLayout;

    protected boolean swipeEnabled = true;
    protected boolean finishOnSwipe = true;
    protected int backgroundColor = ThemeColors.getBackgroundColor();
    protected float slideStartY;
    protected float slideStartOffset;
    /**
     * Sets how fast the layout fades compared with progress; at 1.6 the layout is fully
     * transparent from progress 0.625 onward.
     */
    protected float alphaFalloff = 1.6f;
    protected float dismissDistance = 20;
    protected int defaultPosition = -1;
    protected float swipeThreshold = 0.45f;
    public float alphaProgress;
    protected boolean exiting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The exit animation is always the fade-out one
        super.overridePendingTransition(enterAnim, R.anim.fade_out_activity);
    }

    /**
     * Sets full progress first, then calls BackActivity's onBackPressed directly, so any
     * onBackPressed override in a subclass is bypassed.
     */
    protected final void finishWithFade() {
        applyAlpha(1);
        super.onBackPressed();
    }

    protected final void applyAlpha(float alpha) {
        if (keyboardLayout == null) {
            return;
        }
        if (alpha > 1) {
            alpha = 1;
        } else if (alpha < 0) {
            alpha = 0;
        }
        // alphaProgress is updated only after the null check, so it keeps its old value while
        // keyboardLayout is null.
        alphaProgress = alpha;

        // Example: progress 0.5 gives 1 - 1.6 * 0.5 = 0.2, and the max keeps the result at 0 once
        // progress passes 0.625.
        final float falloffAlpha = Math.max(0, 1 - alphaFalloff * alpha);
        keyboardLayout.setAlpha(falloffAlpha);
    }

    protected final void animateSwipe(final float start, final float to) {
        if (start == 0 && to == 0) {
            return;
        }
        if (to == 1) {
            exiting = true;
        }
        // The window background goes transparent so that whatever lies behind the activity shows
        // through the fade; it is restored only when the animation ends at 0.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, to);
        // Duration scales with distance at 300 ms per full unit of progress, so animating from 0.4
        // to 1 takes 180 ms.
        valueAnimator.setDuration((long) ((Math.abs(start - to) / 1.0f) * 300));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (Float) animation.getAnimatedValue();
                applyAlpha(value);
                // Reaching 1 finishes the activity from inside the update callback.
                if (value >= 1) {
                    finishWithFade();
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (to == 0) {
                    getWindow().setBackgroundDrawableResource(R.color.chat_detail_bg_color);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    protected final void fadeOutAndFinish() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Animates keyboardLayout's alpha directly from 1 to 0 over 400 ms with deceleration,
        // apart from alphaProgress, and calls BackActivity's onBackPressed when it ends.
        ObjectAnimator anim = ObjectAnimator.ofFloat(keyboardLayout, "alpha", 1f, 0f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FadeTransitionActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
