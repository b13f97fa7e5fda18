/*
 * A LinearLayout whose children can size themselves by percentages of the parent, using the
 * support library's PercentLayoutHelper. Each measure pass first rewrites the children's layout
 * params from their percent attributes, then measures, and measures again if a child came out too
 * small for its content. After layout the original params are restored, so the next pass starts
 * from the declared values.
 */
package com.ralrelio.xiaodupi.view;

import android.support.percent.PercentLayoutHelper;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;


public class PercentLinearLayout extends LinearLayout {

    /**
     * Bound to this layout; it reads the percent info from each child's LayoutParams.
     */
    private PercentLayoutHelper layoutHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        layoutHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // True when the helper has changed the params of a percent-sized child that got less room
        // than it needed, so the children must be measured again with the new params.
        if (layoutHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
                            final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // Undoes the percent overrides so later passes and other callers see the params as
        // declared.
        layoutHelper.restoreOriginalParams();
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        // Inflated children get the percent-aware params; without this override their percent
        // attributes would be ignored.
        return new PercentLinearLayout.LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams implements
            PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo layoutInfo;

        public LayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);

            layoutInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return layoutInfo;
        }

        @Override
        protected void setBaseAttributes(final TypedArray a,
                                         final int widthAttr, final int heightAttr) {
            // Lets children omit layout_width or layout_height, since percent attributes may
            // replace them; the default handling would throw when either is absent.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
