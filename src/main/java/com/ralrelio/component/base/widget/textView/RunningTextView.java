/*
 * Adds number display to the outlined text view. showNumber cancels any count in progress and
 * shows the value at once; runToNumber starts a ValueAnimator whose updates rewrite the text on
 * each frame.
 */
package com.ralrelio.component.base.widget.textView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows a number, or counts up to it.
 */
public class RunningTextView extends MagicTextView {

    /**
     * The last count started, kept so that a later showNumber or runToNumber can cancel it.
     */
    private ValueAnimator animator;

    public RunningTextView(Context context) {
        super(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNumber(int number) {
        if (animator != null) {
            animator.cancel();
        }
        setText(String.valueOf(number));
    }

    /**
     * Counts from 0 to number in one second.
     */
    public void runToNumber(int number) {
        showNumber(0);
        // A negative number counts down from 0; the animator yields Integer values, which are
        // printed as plain decimals.
        animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
