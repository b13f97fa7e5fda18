/*
 * Draws an oval light that fills the frame and, each time the view is attached, starts an endless
 * pulse. The pulse scales the oval around its centre and fades it. The public start, end and
 * duration fields are read only when the view is attached, so changes to them apply from the next
 * attach.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * A round light that pulses: it grows from startScale to endScale while fading from startAlpha to
 * endAlpha, over and over, from the moment it is shown.
 */
public class ScaleRoundView extends FrameLayout {

    public final View animationView;
    /**
     * Scale factors relative to the view's size; with the defaults and a 1200 ms cycle, the light
     * is at 1.25× after 600 ms.
     */
    public float startScale = 1.0f;
    public float endScale = 1.5f;
    public float startAlpha = 0.8f;
    public float endAlpha = 0f;
    public long animDuration = 1200;

    public ScaleRoundView(Context context) {
        this(context, null);
    }

    public ScaleRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable light = new GradientDrawable();
        light.setShape(GradientDrawable.OVAL);
        light.setColor(0xCCFFFFFF);
        animationView = new View(context);
        animationView.setBackground(light);
        addView(animationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScaleAnimation scale = new ScaleAnimation(startScale, endScale, startScale, endScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Linear growth; AnimationSet(false) below keeps this interpolator instead of sharing one
        // for the whole set.
        scale.setInterpolator(new LinearInterpolator());
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
        // Both children repeat on their own, because the set's own repeat count does not repeat
        // them.
        alpha.setRepeatCount(Animation.INFINITE);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        // The duration set on the set is pushed to both animations, so they stay in step.
        set.setDuration(animDuration);
        animationView.startAnimation(set);
    }
}
