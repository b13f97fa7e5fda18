/*
 * Supplies the round progress mask base view with a zero border width and a fixed progress
 * direction through its two overridden hooks.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.view.widget.BaseRoundProgressMaskView;

import unnamed.DimensionUtils;

public class SmallRoundProgressMaskView extends BaseRoundProgressMaskView {
    /** Fills from the bottom up, as the health bar does. */
    private int direction = DIRECTION_VERTICAL;

    public SmallRoundProgressMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getBorderWidth() {//进度条的宽
        // No border: 0 dp.
        return DimensionUtils.dpToPx(context, 0f);
    }

    @Override
    protected int getProgressDirection() {
        return direction;
    }
}
