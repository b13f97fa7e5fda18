/*
 * Draws the colors array as equal-width vertical bands across the view and maps the x of a touch
 * to the band under it. selectedColor is only a stored value: setSelectedColor changes it without
 * calling the listener, and onDraw does not mark it. Every touch is consumed.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnIndexSelectedListener;

/**
 * A strip of colours side by side; touching it picks the colour under the finger and reports it
 * (the colour value) to the colour listener, and hands every touch event to the touch listener.
 */
public class LineColorPicker extends View {
    /**
     * Starts with one black band, so onDraw and onTouchEvent only see an empty array if setColors
     * passes one.
     */
    private int[] colors = {Color.BLACK};
    private int selectedColor = Color.BLACK;
    private OnIndexSelectedListener colorListener;
    private unnamed.OnTouchListener touchListener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnIndexSelectedListener listener) {
        colorListener = listener;
    }

    public void setOnTouchListener(unnamed.OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A float step leaves no gaps between bands: with width 300 and 7 colours, each band is
        // about 42.86 px wide.
        float step = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * step, 0, (i + 1) * step, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            // For a touch at x=150 on a 300 px strip with 4 colours, index = 0.5 * 4 = 2. A finger
            // dragged past either edge gives an index outside the array, and that index is clamped
            // to the first or last colour.
            int index = (int) (event.getX() / getWidth() * colors.length);
            int color = colors[Math.max(0, Math.min(colors.length - 1, index))];
            // The listener fires only when the colour under the finger differs from the current
            // one, so sliding within one band reports it once.
            if (color != selectedColor) {
                selectedColor = color;
                if (colorListener != null) {
                    colorListener.onSelected(color);
                }
            }
        }
        // The touch listener gets every event, including those that changed no colour, and it is
        // called after the colour listener.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        // Returning true claims the gesture, so MOVE and UP events keep arriving.
        return true;
    }
}
