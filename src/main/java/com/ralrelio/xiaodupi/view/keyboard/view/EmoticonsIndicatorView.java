/*
 * Draws one 6 dp round dot per page as plain child views. setCount rebuilds the children and keeps
 * the previous selection where it still fits. setSelected repaints every dot, dark gray for the
 * chosen index and light gray for the rest.
 */
package com.ralrelio.xiaodupi.view.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.KeyboardUtil;

/**
 * The row of dots under an emoticon pager: one dot per page of the shown group, the current one
 * dark.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    /**
     * Kept across setCount calls so a rebuilt row keeps the same dot selected when possible.
     */
    private int selected;

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        // 6 dp dots with half that as margin on each side, so dot centres sit 12 dp apart.
        int size = KeyboardUtil.dipToPx(getContext(), 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        // Clamps into range: a selection of 4 with 3 dots becomes 2, and with 0 dots it becomes 0.
        setSelected(Math.min(selected, Math.max(count - 1, 0)));
    }

    public void setSelected(int index) {
        selected = index;
        // An index outside the children leaves every dot light gray.
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable is made for each dot on every call, so no dot shares state with
            // another.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }

    public int getSelected() {
        return selected;
    }
}
