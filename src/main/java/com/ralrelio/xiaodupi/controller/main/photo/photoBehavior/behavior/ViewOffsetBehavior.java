/*
 * Adds movable top and left offsets to a CoordinatorLayout child. The offsets are kept in a
 * ViewOffsetHelper that is created on the child's first layout. onLayoutChild lays the child out
 * through the overridable layoutChild, records the new position in the helper, and then applies
 * any offsets that were requested before the helper existed. Callers may set offsets at any time,
 * but the getters report 0 until the first layout has happened.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ViewOffsetHelper;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Pending offsets that were set before the first layout. A value of 0 means nothing is
     * pending, so a pending 0 is never applied.
     */
    private int tempLeftRightOffset = 0;
    private int tempTopBottomOffset = 0;

    /**
     * Created lazily for the first child that is laid out and reused afterwards, so one behavior
     * instance serves a single view.
     */
    private ViewOffsetHelper offsetHelper;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onLayoutChild(final CoordinatorLayout parent, final V child,
                                       final int layoutDirection) {
        // The layout has to run first so that the top and left recorded below describe the fresh
        // position rather than the previous one.
        this.layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        final ViewOffsetHelper offsetHelper = this.offsetHelper;
        offsetHelper.layoutTop = offsetHelper.view.getTop();
        offsetHelper.layoutLeft = offsetHelper.view.getLeft();
        offsetHelper.onViewLayout();
        // Hands a pending vertical offset to the helper and clears it, so it is applied only once.
        if (this.tempTopBottomOffset != 0) {
            final ViewOffsetHelper offsetHelper2 = this.offsetHelper;
            final int tempTopBottomOffset = this.tempTopBottomOffset;
            if (offsetHelper2.offsetTop != tempTopBottomOffset) {
                offsetHelper2.offsetTop = tempTopBottomOffset;
                offsetHelper2.onViewLayout();
            }
            this.tempTopBottomOffset = 0;
        }
        if (this.tempLeftRightOffset != 0) {
            final ViewOffsetHelper offsetHelper3 = this.offsetHelper;
            final int tempLeftRightOffset = this.tempLeftRightOffset;
            if (offsetHelper3.offsetLeft != tempLeftRightOffset) {
                offsetHelper3.offsetLeft = tempLeftRightOffset;
                offsetHelper3.onViewLayout();
            }
            this.tempLeftRightOffset = 0;
        }
        return true;
    }

    /** Offsets given before the first layout are kept and applied then. */
    public boolean setTopAndBottomOffset(int offset) {
        // Returns true only when an existing helper's offset actually changed. Before the first
        // layout the value is stored as pending and false is returned.
        if (offsetHelper != null) {
            if (offsetHelper.offsetTop == offset) {
                return false;
            }
            offsetHelper.offsetTop = offset;
            offsetHelper.onViewLayout();
            return true;
        }
        tempTopBottomOffset = offset;
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (offsetHelper != null) {
            if (offsetHelper.offsetLeft == offset) {
                return false;
            }
            offsetHelper.offsetLeft = offset;
            offsetHelper.onViewLayout();
            return true;
        }
        tempLeftRightOffset = offset;
        return false;
    }

    /**
     * Reports the helper's offset, or 0 before the first layout even when an offset is pending.
     */
    public int getTopAndBottomOffset() {
        return offsetHelper != null ? offsetHelper.offsetTop : 0;
    }

    public int getLeftAndRightOffset() {
        return offsetHelper != null ? offsetHelper.offsetLeft : 0;
    }

    /**
     * The default layout delegates to the coordinator. HeaderScrollingViewBehavior overrides this
     * to place the child under its header.
     */
    public void layoutChild(final CoordinatorLayout parent, final V child, final int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
