/*
 * Coordinator behavior that sizes and places a child below a header view, which subclasses choose
 * from the child's dependencies. onMeasureChild gives a match_parent or wrap_content child the
 * height left under the header plus getChildHeight(header). layoutChild sets the child's top at
 * the header's bottom, then pulls it up by computeOffset so it can overlap the header. When
 * findHeaderView returns null, measuring falls back to the default and layout falls back to the
 * superclass.
 */
package unnamed;

import android.support.v4.math.MathUtils;
import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior.ViewOffsetBehavior;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HeaderOffsetBehavior extends ViewOffsetBehavior<View> {

    /**
     * Scratch rectangles reused on every layout pass: childRect holds the available area and
     * targetRect the position after gravity is applied.
     */
    protected final Rect childRect;
    final Rect targetRect;
    /**
     * Maximum upward overlap in px; 0 turns the overlap off.
     */
    public int offsetRange;
    /**
     * Gap between the header's bottom and the child's top before the overlap is subtracted, that
     * is, the top margin plus any gravity shift; 0 when there is no header.
     */
    protected int offset;


    public HeaderOffsetBehavior() {
        childRect = new Rect();
        targetRect = new Rect();
        offset = 0;
    }

    public HeaderOffsetBehavior(Context context, AttributeSet attr) {
        super(context, attr);
        childRect = new Rect();
        targetRect = new Rect();
        offset = 0;
    }

    public float getOffsetFactor(View v) {
        return 1.0f;
    }

    /**
     * Scales offsetRange by getOffsetFactor and clamps the result into 0..offsetRange. For
     * example, range 100 with factor 0.4 gives 40, and factor 1.5 gives 150, which is clamped to
     * 100. The default factor of 1 gives the full range.
     */
    protected final int computeOffset(View v) {
        return offsetRange != 0 ? MathUtils.clamp((int) ((float) offsetRange * getOffsetFactor(v)), 0, offsetRange) : 0;
    }

    /**
     * Height added back to the child. The default is the header's measured height, so a
     * match_parent child gets the whole available parent height.
     */
    public int getChildHeight(View v) {
        return v.getMeasuredHeight();
    }

    public abstract View findHeaderView(List<View> list);

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Fixed heights keep default measuring.
        if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT)
            return false;
        List<View> dependencies = parent.getDependencies(child);
        View header = findHeaderView(dependencies);
        if (header != null) {
            // If the header fits system windows and the child does not, the child is switched to
            // fit them and a relayout is requested. Returning true then skips measuring the child
            // in this pass.
            if (ViewCompat.getFitsSystemWindows(header) && !ViewCompat.getFitsSystemWindows(child)) {
                ViewCompat.setFitsSystemWindows(child, true);
                if (ViewCompat.getFitsSystemWindows(child)) {
                    child.requestLayout();
                    return true;
                }
            }
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A spec whose size is 0 carries no usable height, so the parent's current height is
            // used instead.
            if (availableHeight == 0)
                availableHeight = parent.getHeight();
            availableHeight -= header.getMeasuredHeight();
            // EXACTLY for match_parent, AT_MOST for wrap_content.
            // For example, parent 1000 and measured header 200 give 800 plus
            // getChildHeight(header).
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(getChildHeight(header) + availableHeight, lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), heightUsed);
            return true;
        }
        return false;

    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = parent.getDependencies(child);
        View header = findHeaderView(dependencies);
        if (header != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect rect = childRect;
            // Area inside the parent's padding and the child's margins, starting at the header's
            // bottom. Its bottom is also pushed down by the header's bottom, so the child keeps a
            // full parent height of room below the header.
            rect.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, parent.getWidth() - parent.getPaddingRight() - lp.rightMargin, (parent.getHeight() + header.getBottom()) - parent.getPaddingBottom() - lp.bottomMargin);
            WindowInsetsCompat lastInsets = parent.getLastWindowInsets();
            // Only horizontal insets are applied, because vertical placement already follows the
            // header.
            if (lastInsets != null && ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
                rect.left += lastInsets.getSystemWindowInsetLeft();
                rect.right -= lastInsets.getSystemWindowInsetRight();
            }
            Rect tempRect = targetRect;
            int i = lp.gravity;
            // A gravity of 0 is replaced with a fixed default so that GravityCompat.apply gets a
            // real alignment.
            if (i == 0)
                i = 8388659;
            GravityCompat.apply(i, child.getMeasuredWidth(), child.getMeasuredHeight(), rect, tempRect, layoutDirection);
            int overlap = computeOffset(header);
            // Shifting both top and bottom by the same amount keeps the measured height while
            // moving the child up over the header.
            child.layout(tempRect.left, tempRect.top - overlap, tempRect.right, tempRect.bottom - overlap);
            offset = tempRect.top - header.getBottom();
        } else {
            super.layoutChild(parent, child, layoutDirection);
            offset = 0;
        }
    }

}
