/*
 * Extends SmartRefreshLayout to paint a filled rectangle across its top, whose height
 * DPRefreshHeader updates while the user drags. The colour comes from a layout attribute or is set
 * in code.
 */
package com.ralrelio.xiaodupi.view.recycerview;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.R;

public class DPSmartRefreshLayout extends SmartRefreshLayout {

    private Paint headerBgPaint = new Paint();
    private int headerBgHeight;

    public DPSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public DPSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerBgPaint.setAntiAlias(true);
        headerBgPaint.setStyle(Paint.Style.FILL);
        // Without attributes the paint keeps Paint's default colour until setRefreshHeaderBgColor
        // is called; with attributes, white is the fallback.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DPSmartRefreshLayout);
            headerBgPaint.setColor(ta.getColor(R.styleable.DPSmartRefreshLayout_dps_refresh_header_color, ContextCompat.getColor(getContext(), R.color.white)));
            ta.recycle();
        }
    }

    public void setHeaderBgHeight(int height) {
        this.headerBgHeight = height;
        // Redraws so the band follows each drag step.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing before the children keeps the band behind the header and the content; a height
        // of 0 draws nothing.
        canvas.drawRect(0, 0, getWidth(), headerBgHeight, headerBgPaint);
        super.dispatchDraw(canvas);
    }

    public void setRefreshHeaderBgColor(int color) {
        // There is no invalidate here, so the new colour appears on the next redraw.
        headerBgPaint.setColor(color);
    }
}
