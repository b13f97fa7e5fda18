package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.view.widget.BaseRoundProgressMaskView;

/**
 * Round progress mask with no border: getBorderWidth returns 0 and the direction is whatever the
 * view holds in progressDirection.
 */
public class PropProgressMaskView extends BaseRoundProgressMaskView {
    /** Fills from the bottom up unless set otherwise. */
    public int progressDirection = DIRECTION_VERTICAL;


    /**
     * 圆圈宽度
     */
    @Override
    protected float getBorderWidth() {
        return 0;
    }


    @Override
    protected int getProgressDirection() {
        return progressDirection;
    }


    public PropProgressMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
