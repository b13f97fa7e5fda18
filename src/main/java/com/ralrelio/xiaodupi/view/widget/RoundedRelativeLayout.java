/*
 * Clips everything its children draw to a rounded rectangle inset by inset dp from each edge. The
 * path is built once, at the first layout, from the measured size, so later size changes or
 * setCornersRadius and setTemp calls no longer alter it. dispatchDraw applies the clip and turns
 * on anti-aliasing and bitmap filtering for child drawing.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.DensityUtil;
import unnamed.R;

public class RoundedRelativeLayout extends RelativeLayout {

    private float height;
    private Path clipPath;
    private int cornersRadius;
    private float width;
    private Context context;
    /**
     * Guards the one-time path build in onLayout.
     */
    private boolean firstLayout = true;
    /**
     * Inset in dp, set through setTemp; 0 clips at the view's own edges.
     */
    private int inset = 0;

    public RoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedRelativeLayout);
        // Corner radius in pixels from the cornersRadius attribute; 0 gives square corners.
        cornersRadius = (int) typedArray.getDimension(R.styleable.RoundedRelativeLayout_cornersRadius, 0f);
        typedArray.recycle();

        clipPath = new Path();
    }

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (firstLayout) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            int padding = DensityUtil.dp2px(context, inset);
            // E.g. 200×100 px with an inset that converts to 8px gives the rect (8, 8, 192, 92).
            RectF rect = new RectF(padding, padding, width - padding, height - padding);
            clipPath.addRoundRect(rect, cornersRadius, cornersRadius, Path.Direction.CCW);
            firstLayout = false;
        }
    }

    public void setTemp(int padding) {
        inset = padding;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip is set before super draws the children; the layout's own background is drawn
        // earlier by draw(), so it is not clipped.
        canvas.clipPath(clipPath);
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        super.dispatchDraw(canvas);
    }
}
