package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.view.widget.BaseRoundProgressMaskView;

import unnamed.DimensionUtils;

/**
 * Supplies the border width and progress direction that the base round progress mask draws with.
 */
public class SmallRoundProgressMaskView extends BaseRoundProgressMaskView {
    public SmallRoundProgressMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getBorderWidth() {//进度条的宽
        // Converts borderSize from dp into pixels for the progress ring.
        return DimensionUtils.dpToPx(borderSize, 0f);
    }

    @Override
    protected int getProgressDirection() {
        return direction;
    }
}
