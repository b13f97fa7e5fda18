/*
 * A RecyclerView that caps its own height at the rv_maxHeight attribute, applied in onMeasure.
 */
package com.ralrelio.xiaodupi.view.recycerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Stays 0, meaning no cap, when the view is built without attributes or the attribute is
     * missing; match_parent and wrap_content read as negative values and also leave it uncapped.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = arr.getLayoutDimension(R.styleable.MaxHeightRecyclerView_rv_maxHeight, maxHeight);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming spec is replaced, not combined with the cap: with maxHeight 300, an EXACTLY
        // 500 spec becomes AT_MOST 300, so the list can be shorter but never taller.
        heightSpec = maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
