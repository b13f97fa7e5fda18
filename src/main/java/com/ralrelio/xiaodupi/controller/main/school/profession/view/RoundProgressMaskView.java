/*
 * Specializes the base round progress mask with a 2 dp border and horizontal progress. Its
 * constructors chain down to the base class's three-argument one.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.view.widget.BaseRoundProgressMaskView;

import unnamed.DensityUtil;

public class RoundProgressMaskView extends BaseRoundProgressMaskView {
    public RoundProgressMaskView(Context context) {
        this(context, null);
    }

    public RoundProgressMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getBorderWidth() {
        // Converted to pixels on each call, using the context field inherited from the base class.
        return DensityUtil.dpToPx(context, 2.0F);
    }

    @Override
    protected int getProgressDirection() {
        return DIRECTION_HORIZONTAL;
    }
}
