/*
 * Adds a press effect to DPButton by registering itself as its own touch listener. On touch-down
 * it enlarges the view by pressedScale and plays the musicId sound through SoundPlayer, and on up,
 * cancel or outside events it restores scale 1.0. XML attributes can override the scale and turn
 * the sound off.
 */
package com.ralrelio.component.base.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.R;
import unnamed.SoundPlayer;

/**
 * 可以缩放的button
 */
public class ScaleButton extends DPButton implements View.OnTouchListener {
    public float pressedScale = 1.1f;
    public int musicId = 2131230721;
    public boolean musicEnabled = true;
    private boolean scaleEnabled = true;

    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registers through super.setOnTouchListener; a caller that later sets its own touch
        // listener replaces this one and with it the press effect.
        registerTouchListener();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleButton);
            float pressedScale = a.getFloat(0, 0);
            boolean musicEnabled = a.getBoolean(1, true);
            // A float of 0 means the attribute is absent, which keeps the default scale of 1.1.
            if (pressedScale != 0) {
                this.pressedScale = pressedScale;
            }
            this.musicEnabled = musicEnabled;
            a.recycle();
        }
    }

    public ScaleButton(Context context) {
        this(context, null);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMusic(int musicId) {
        this.musicId = musicId;
    }


    public void setMusicEnable(boolean enable) {
        musicEnabled = enable;
    }

    /**
     * 手动指定按钮缩放
     *
     * @param pressedScale 按钮放大的倍数
     */
    public void setScale(float pressedScale) {
        // Takes effect on the next touch-down; a press already in progress keeps its current
        // scale.
        this.pressedScale = pressedScale;
    }

    /**
     * 是否启用缩放
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    private void registerTouchListener() {
        super.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The sound is inside this check, so disabling scaling also silences the button.
        if (scaleEnabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                setScaleX(pressedScale);
                setScaleY(pressedScale);
                if (musicEnabled) {
                    SoundPlayer.getInstance().playSound(getContext(), musicId);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                setScaleX(1.0F);
                setScaleY(1.0F);
            } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                setScaleX(1.0F);
                setScaleY(1.0F);
            } else if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                setScaleX(1.0F);
                setScaleY(1.0F);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still runs.
        return false;
    }

}
