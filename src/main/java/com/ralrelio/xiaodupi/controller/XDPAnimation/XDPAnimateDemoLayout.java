/*
 * Builds a small tree of demo rectangles holding a nested rectangle and a text label, then
 * animates the tree as a bouncing block. Each animation step flips the horizontal or vertical
 * speed once the root rectangle has crossed an edge of the 0..maxX or 0..maxY area, and then moves
 * the root. drawView paints the whole tree from the root, and single taps go to the root with
 * their coordinates.
 */
package com.ralrelio.xiaodupi.controller.XDPAnimation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralrelio.xiaodupi.R;

import unnamed.DemoRectView;
import unnamed.DemoTextView;
import unnamed.AppLogger;

/**
 * 界面效果Demo
 */
public class XDPAnimateDemoLayout extends XDPAnimateBaseLayout {

    /**
     * initViews runs before startAnimate because updateAnimation and drawView use demoView without
     * a null check.
     */
    public XDPAnimateDemoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        startAnimate();
    }

    private DemoRectView demoView;
    /**
     * Distance the root moves on each axis per updateAnimation call; the sign is the current
     * direction and is flipped at the edges.
     */
    private int speedX = 2;
    private int speedY = 4;

    @Override
    void initViews() {
        demoView = new DemoRectView(getContext());
        demoView.setBounds(200.0F, 200.0F, 672.0F, 1200.0F);

        demoView.setClickListener(new DemoRectView.ClickListener() {
            @Override
            public void onClick() {
                AppLogger.log("backgroundView_onCliked!");
            }
        });

        DemoRectView childView1 = new DemoRectView(getContext());
        childView1.setBounds(10.0F, 10.0F, 336.0F, 336.0F);
        childView1.setClickListener(new DemoRectView.ClickListener() {
            @Override
            public void onClick() {
                AppLogger.log("childView1_onCliked!");
            }
        });

        DemoRectView childView11 = new DemoRectView(getContext());
        childView11.setBounds(10.0F, 10.0F, 112.0F, 112.0F);
        childView11.setClickListener(new DemoRectView.ClickListener() {
            @Override
            public void onClick() {
                AppLogger.log("childView11_onCliked!");
            }
        });

        childView1.addChild(childView11);
        demoView.addChild(childView1);

        DemoTextView tipTextView = new DemoTextView(getContext());
        tipTextView.setText("这是一个demo", childView11.getSize() / 2.0F);
        tipTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        tipTextView.setClickListener(new DemoRectView.ClickListener() {
            @Override
            public void onClick() {
                AppLogger.log("tipTextView_onCliked!");
            }
        });

        demoView.addChild(tipTextView);
    }

    @Override
    void updateAnimation() {
        // The edge check runs before the move, so the view moves once more after crossing: a right
        // edge at maxX + 1 with speedX 2 turns speedX into -2, and the next move pulls the edge
        // back to maxX - 1.
        if (demoView.getRight() > maxX || demoView.getLeft() < 0) {
            speedX = -speedX;
        }

        if (demoView.getBottom() > maxY || demoView.getTop() < 0) {
            speedY = -speedY;
        }

        demoView.move(speedX, speedY);
    }

    @Override
    void drawView(Canvas canvas) {
        demoView.draw(canvas);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        demoView.onTouch(event.getX(), event.getY());
        // Returning true marks the tap as consumed.
        return true;
    }
}
