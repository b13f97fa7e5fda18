/*
 * Draws a round progress ball: a sine-wave shape is filled from the bottom, clipped to a circle,
 * and then a white ring is stroked over it. Two ValueAnimators drive the view. One moves ratio and
 * progress toward a new value over 800 ms and calls the listener on every frame. The other loops
 * phase from 0 to 2π every 1500 ms, which makes the wave slide sideways. Both animators only write
 * fields and call invalidate; onDraw reads ratio and phase to build the path. release, which also
 * runs on detach, cancels both animators.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.OnProgressChangeListener;
import unnamed.WaterLevelView;

/**
 * Round wave progress ball: water fills the circle up to the level, with a moving wave on top.
 * setProgressValue(0-100) runs the value there step by step, reports each step to the listener and
 * moves the water with it; a level set by setWaterLevelRatio just before wins over that value.
 */
public class WaveLoadingViewApi17 extends View implements WaterLevelView {
    /**
     * Fills the water shape; setWaveColor replaces the color set in the constructor.
     */
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    /**
     * Fill level from 0 to 1 that onDraw reads; written by setWaterLevelRatio and by every frame
     * of the value animation.
     */
    private float ratio;
    /**
     * A level from setWaterLevelRatio waiting for the next setProgressValue; -1 means none is
     * waiting, so any value of 0 or more counts as set.
     */
    private float pinnedRatio = -1f;
    /**
     * Horizontal offset of the sine in radians, from 0 to 2π, advanced by waveAnimator.
     */
    private float phase;
    /**
     * Last integer passed to the listener, and the start point of the next value animation.
     */
    private int progress;
    private OnProgressChangeListener listener;
    private ValueAnimator waveAnimator;
    private ValueAnimator valueAnimator;

    public WaveLoadingViewApi17(Context context) {
        this(context, null);
    }

    public WaveLoadingViewApi17(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingViewApi17(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setColor(0xff41d6c9);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffffffff);
        // A 2 dp stroke in pixels; for example, density 3 gives 6 px.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnProgressUpdateListener(OnProgressChangeListener onProgressChangeListener) {
        listener = onProgressChangeListener;
    }

    @Override
    public void setProgressValue(int value) {
        // Captured once, so every frame interpolates from the level shown when the call was made.
        final float from = ratio;
        // Clamps the value and scales it: 45 gives 0.45 and 150 gives 1.0, unless a pinned level
        // is waiting.
        final float to = pinnedRatio >= 0 ? pinnedRatio : Math.max(0, Math.min(100, value)) / 100f;
        // The pinned level is used only once.
        pinnedRatio = -1f;
        if (valueAnimator != null) {
            // Stops an earlier run so that two animators never write ratio at the same time; the
            // new run starts from the progress the old one left.
            valueAnimator.cancel();
        }
        // Animates the unclamped value, so the listener receives every integer between the old
        // progress and value.
        valueAnimator = ValueAnimator.ofInt(progress, value);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                // For example, from 0.2 to 0.6 at fraction 0.5 gives 0.4.
                ratio = from + (to - from) * animation.getAnimatedFraction();
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
            }
        });
        valueAnimator.start();
        startWave();
    }

    @Override
    public void setWaterLevelRatio(float ratio) {
        this.ratio = Math.max(0f, Math.min(1f, ratio));
        pinnedRatio = this.ratio;
        invalidate();
    }

    @Override
    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    public void startWave() {
        // Returns early so repeated setProgressValue calls don't pile up wave animators.
        if (waveAnimator != null && waveAnimator.isRunning()) {
            return;
        }
        // Exactly one sine period, so wrapping from 2π back to 0 causes no visible jump.
        waveAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        waveAnimator.setDuration(1500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    @Override
    public void release() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side; a view with no size returns before drawing anything.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        if (r <= 0) {
            return;
        }
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        // The save/restore pair limits the clip to the wave, so the ring drawn afterwards is not
        // cut off.
        canvas.save();
        canvas.clipPath(clipPath);
        // Canvas y grows downward, so ratio 0.25 with h = 200 puts the surface at y = 150.
        float level = h - ratio * h;
        // An empty or full ball gets a flat surface; otherwise the amplitude is h/20, which is 10
        // px when h = 200.
        float amplitude = ratio <= 0f || ratio >= 1f ? 0f : h / 20f;
        wavePath.reset();
        // Starts at the bottom-left corner, traces the surface every 2 px, then closes down to the
        // bottom-right corner, so everything below the wave is filled.
        wavePath.moveTo(0, h);
        for (int x = 0; x <= (int) w; x += 2) {
            // One full sine period spans the width, shifted by phase.
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        // Shrinking the radius by half the stroke keeps the whole ring inside the view.
        canvas.drawCircle(w / 2f, h / 2f, r - borderPaint.getStrokeWidth() / 2f, borderPaint);
    }
}
