/*
 * Caps the width a FrameLayout measures at a maximum taken from the max_width attribute, and never
 * lets that cap exceed the screen width reported by ScreenUtils. Each constructor fills maxWidth
 * from the attributes where it has them and then clamps it once, so onMeasure only compares the
 * incoming width size with the stored cap and passes a rewritten spec, with the mode unchanged, to
 * FrameLayout.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.R;
import unnamed.ScreenUtils;

public class MaxWidthLayout extends FrameLayout {

    /**
     * Stays 0 when no attribute sets it; 0 or a negative value means no cap of its own, and
     * applyMaxWidth then replaces it with the screen width.
     */
    private float maxWidth = 0;

    public MaxWidthLayout(@NonNull Context context) {
        super(context);
        applyMaxWidth();
    }

    public MaxWidthLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyMaxWidth();
    }

    public MaxWidthLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyMaxWidth();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLayout);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MaxWidthLayout_max_width) {
                maxWidth = typedArray.getDimension(attr, 0);
            }
        }
        typedArray.recycle();
    }

    private void applyMaxWidth() {
        // Example: an attribute of 400px on a 1080px screen keeps 400; 2000px becomes 1080; no
        // attribute becomes 1080.
        if (maxWidth <= 0) {
            maxWidth = ScreenUtils.getScreenWidth(getContext());
        } else {
            maxWidth = Math.min(maxWidth, ScreenUtils.getScreenWidth(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        // Every mode follows the same rule: a size above the cap is cut to it, so EXACTLY 1080
        // with a cap of 600 becomes EXACTLY 600. The int cast drops any fraction of the cap.
        if (specMode == MeasureSpec.EXACTLY && !(specSize <= maxWidth))
            specSize = (int) maxWidth;

        if (specMode == MeasureSpec.UNSPECIFIED && !(specSize <= maxWidth))
            specSize = (int) maxWidth;

        if (specMode == MeasureSpec.AT_MOST && !(specSize <= maxWidth))
            specSize = (int) maxWidth;

        super.onMeasure(MeasureSpec.makeMeasureSpec(specSize, specMode), heightMeasureSpec);
    }
}
