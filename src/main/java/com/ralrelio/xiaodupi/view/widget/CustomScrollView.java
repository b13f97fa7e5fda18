/*
 * Adds to ScrollView helpers that compute the scroll needed to bring a rectangle into view, along
 * each axis. The vertical one uses the framework's own calculation, and the horizontal one uses an
 * equivalent rule here. The scroll* methods apply a delta smoothly or jump to a child's position.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView over content that can also be wider than the view, with helpers that bring a
 * child's rectangle on screen.
 */
public class CustomScrollView extends ScrollView {

    /**
     * Scratch rectangle for callers that map a child's bounds into this view.
     */
    public final Rect tempRect = new Rect();

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The vertical scroll that puts rect (in content coordinates) on screen; 0 when it already is.
     */
    public int getScrollDeltaY(Rect rect) {
        // Uses ScrollView's own rule, including its fading-edge margins.
        return computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    /**
     * The horizontal scroll that puts rect on screen; 0 when it already is.
     */
    public int getScrollDeltaX(Rect rect) {
        // With scrollX 100 and width 300, the visible span is 100 to 400.
        int left = getScrollX();
        int right = left + getWidth();
        if (rect.right > right && rect.left > left) {
            // For rect 350–450 this is min(250, 50) = 50, so the right edge lands on screen; a
            // rect wider than the view, such as 200–600, gives min(100, 200) = 100, which aligns
            // its left edge.
            return Math.min(rect.left - left, rect.right - right);
        }
        if (rect.left < left && rect.right < right) {
            // For rect 50–150 this is max(−50, −250) = −50, a scroll left that aligns the left
            // edges.
            return Math.max(rect.left - left, rect.right - right);
        }
        return 0;
    }

    public void scrollByDelta(int dx, int dy) {
        // Animated, unlike scrollToView, which jumps.
        smoothScrollBy(dx, dy);
    }

    /**
     * Scrolls so view's top-left corner sits offsetX, offsetY in from this view's top-left corner.
     */
    public void scrollToView(View view, int offsetX, int offsetY) {
        view.getDrawingRect(tempRect);
        // Converts the child's own bounds into this view's coordinates, the same space that
        // scrollTo uses.
        offsetDescendantRectToMyCoords(view, tempRect);
        scrollTo(tempRect.left - offsetX, tempRect.top - offsetY);
    }
}
