/*
 * Lays out a CoordinatorLayout child directly below a header view that the subclass picks from the
 * child's dependencies. onMeasureChild gives a MATCH_PARENT or WRAP_CONTENT child the height left
 * under the header plus the header's scroll range, so the child can still fill the parent after
 * the header scrolls away. layoutChild then places the child in a rectangle that starts at the
 * header's bottom edge. ViewOffsetBehavior calls layoutChild on every layout pass and applies its
 * offsets on top of the result.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;


public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {
    /**
     * Both rectangles are reused on every layout pass rather than allocated each time, so their
     * contents only mean something inside a single layoutChild call.
     */
    private final Rect availableRect = new Rect();
    private final Rect outRect = new Rect();
    private int layoutGap = 0;
    private int overlapTop;

    /**
     * Picks the header view, among the child's dependencies, that the child is laid out below.
     */
    public abstract View findHeader(List<View> list);

    public HeaderScrollingViewBehavior() {}

    public HeaderScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childHeightMeasureSpec;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Only MATCH_PARENT or WRAP_CONTENT heights are re-measured; a fixed height
        // keeps the default measure, which false signals.
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View header = findHeader(coordinatorLayout.getDependencies(child));
            if (header != null) {
                // When the header fits system windows and the child does not, the child is
                // switched on and a new layout is requested. True is returned without measuring,
                // so the real measure happens on the next pass with the new flag.
                if (ViewCompat.getFitsSystemWindows(header) && !ViewCompat.getFitsSystemWindows(child)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        child.requestLayout();
                        return true;
                    }
                }
                // A spec size of 0, such as from an unspecified parent spec, falls back to the
                // coordinator's current height.
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight == 0) {
                    availableHeight = coordinatorLayout.getHeight();
                }
                // Height left below the header, for example 1000 - 200 = 800 for a 1000 px parent
                // and a 200 px header.
                int childHeightMeasureSpec2 = availableHeight - header.getMeasuredHeight();
                // MATCH_PARENT measures at exactly that height; WRAP_CONTENT uses it as a cap.
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = View.MeasureSpec.EXACTLY;
                } else {
                    childHeightMeasureSpec = View.MeasureSpec.AT_MOST;
                }
                // The scroll range is added back, so the default case gives 800 + 200 = 1000 and
                // the child is as tall as the parent once the header has scrolled off.
                coordinatorLayout.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(childHeightMeasureSpec2 + getHeaderScrollRange(header), childHeightMeasureSpec), heightUsed);
                return true;
            }
        }
        return false;
    }

    /**
     * Extra height added when measuring the child. Subclasses can override it to reserve a
     * different amount than the full header height.
     */
    public int getHeaderScrollRange(View header) {
        return header.getMeasuredHeight();
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = findHeader(parent.getDependencies(child));
        if (header != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect available = this.availableRect;
            // The rectangle starts at the header's bottom and its height equals the parent's
            // height less padding and margins, so it reaches past the parent's bottom by
            // header.getBottom(). For a 1000 px parent, a header bottom of 200 and no padding, it
            // spans 200 to 1200.
            available.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((parent.getHeight() + header.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin);
            Rect out = this.outRect;
            int i = lp.gravity;
            // A zero gravity is replaced with a fixed default before GravityCompat places the
            // measured child inside the available rectangle.
            if (i == 0) {
                i = 8388659;
            }
            GravityCompat.apply(i, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
            int overlap;
            if (this.overlapTop == 0) {
                overlap = 0;
            } else {
                overlap = Math.round(1.0f * ((float) this.overlapTop));
                if (overlap < 0) {
                    overlap = 0;
                } else if (overlap > this.overlapTop) {
                    overlap = this.overlapTop;
                }
            }
            // The child is placed at the gravity result, moved up by the clamped overlap.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            this.layoutGap = out.top - header.getBottom();
            return;
        }
        // Without a header among the dependencies, the child falls back to the coordinator's
        // normal layout.
        super.layoutChild(parent, child, layoutDirection);
        this.layoutGap = 0;
    }
}
