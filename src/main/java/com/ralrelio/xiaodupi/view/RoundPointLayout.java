/*
 * A RelativeLayout that paints rows of filled circles along all four of its edges, behind its
 * children. Radius, inset from the edge and colour come from XML attributes. Circles are placed on
 * a pitch of three radii and centred along each side, and the slot at each end of every row is
 * left empty.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.R;

public class RoundPointLayout extends RelativeLayout {

    /**
     * -1 marks a radius that was not set in XML.
     */
    private float innerRadius = -1;
    private float outerMargin;
    private int innerCircleColor;
    Paint paint = new Paint();

    public RoundPointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default, so without this call no circles would be drawn.
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundPointLayout);
            innerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundPointLayout_inner_radius, -1);
            outerMargin = typedArray.getDimensionPixelSize(R.styleable.RoundPointLayout_outer_margin, -1);
            // With no colour attribute the circles are fully transparent.
            innerCircleColor = typedArray.getColor(R.styleable.RoundPointLayout_inner_circle_color, Color.parseColor("#00000000"));
            typedArray.recycle();
        }

    }

    public RoundPointLayout(Context context) {
        this(context, null);
    }

    public RoundPointLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(innerCircleColor);
        paint.setStyle(Paint.Style.FILL);

        //上半部分
        //判断有几个个圆
        int count = (int) (getWidth() / (innerRadius * 3));
        // The row holds width/(3·radius) slots. For example, a width of 300 and a radius of 10
        // give 10 slots and a start of (300 − 300 + 10)/2 = 5.
        int startX = (int) ((getWidth() - count * (innerRadius * 3) + innerRadius) / 2);
        // Starting at 1 and stopping before count − 1 leaves out the first and last slots. With 10
        // slots, 8 circles are drawn, centred at x = 45 through 255 in steps of 30.
        for (int i = 1; i < count - 1; i++) {
            // The top row is centred on y = outerMargin.
            canvas.drawCircle(startX + innerRadius + i * 3 * innerRadius, outerMargin, innerRadius, paint);
        }

        //下半部
        for (int i = 1; i < count - 1; i++) {
            // The bottom row mirrors the top, centred outerMargin above the bottom edge.
            canvas.drawCircle(startX + innerRadius + i * 3 * innerRadius, getHeight() - outerMargin, innerRadius, paint);
        }

        //左半部分

        count = (int) (getHeight() / (innerRadius * 3));
        // startX is reused here as the vertical start. For example, a height of 120 and a radius
        // of 10 give 4 slots and a start of (120 − 2·30 + 10)/2 = 35.
        startX = (int) ((getHeight() - (count - 2) * 3 * innerRadius + innerRadius) / 2);
        for (int i = 1; i < count - 1; i++) {
            // Using (i − 1) puts the first drawn circle at start + radius. In the example that
            // gives circles at y = 45 and 75 on the left edge.
            canvas.drawCircle(outerMargin, startX + innerRadius + (i - 1) * 3 * innerRadius, innerRadius, paint);
        }

        for (int i = 1; i < count - 1; i++) {
            // The right column uses the same y positions, at outerMargin in from the right edge.
            canvas.drawCircle(getWidth() - outerMargin, startX + innerRadius + (i - 1) * 3 * innerRadius, innerRadius, paint);
        }
    }
}
