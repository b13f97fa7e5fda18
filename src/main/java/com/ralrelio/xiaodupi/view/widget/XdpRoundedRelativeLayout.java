/*
 * Clips its children to a rounded rectangle. The constructor reads the corner radius attribute,
 * the first layout builds the clip path from the measured size, and every dispatchDraw clips the
 * canvas to that path before children draw. The path is built only while needsPathUpdate is true,
 * and nothing here sets it back. Radius and inset must therefore be set before the first layout.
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

public class XdpRoundedRelativeLayout extends RelativeLayout {
    private int cornersRadius;
    private Context context;
    private Path clipPath;
    private boolean needsPathUpdate = true;
    private float width;
    private float height;
    // inset (in dp) applied on every side of the clip rectangle
    private int inset = 0;
    public XdpRoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XdpRoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedRelativeLayout);
        // The radius is in pixels; setCornersRadius takes pixels as well.
        cornersRadius = (int) typedArray.getDimension(R.styleable.RoundedRelativeLayout_cornersRadius, 0);
        typedArray.recycle();
        // 设置需要剪裁的区域
        clipPath = new Path();
    }


    public void setCornersRadius(int radius) {
        this.cornersRadius = radius;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needsPathUpdate) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            // The inset is converted from dp. Example: a 200x100 px view with inset 2 at density 2
            // gets a 4 px margin, so the rect is 4,4,196,96.
            final int halfInset = DensityUtil.dp2px(context, inset);
            RectF rect = new RectF(halfInset, halfInset, width - halfInset, height - halfInset);
            clipPath.addRoundRect(rect, cornersRadius, cornersRadius, Path.Direction.CCW);
            needsPathUpdate = false;
        }
    }

    public void setTemp(int t) {
        inset = t;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 裁剪子控件
        canvas.clipPath(clipPath);
        // 抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Children draw after the clip and the anti-alias filter are set, so anything outside the
        // path is cut off. Before the first layout the path is empty and nothing shows.
        super.dispatchDraw(canvas);
    }
}
