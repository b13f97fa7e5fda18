/*
 * Builds the row in code as a FrameLayout with two wrap-content bubbles, one pinned to the start
 * edge and one to the end edge, so both show until the caller hides one. The left bubble stacks
 * the summary text, store name and a fixed store label vertically, and the right one holds a
 * single text. Paddings are in units of 12 dp.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One text row of the summary list: a bubble on the left or on the right (SummaryDialog shows one
 * of them); the left one can show a store name with its label instead of the text.
 */
public class SummaryItemView extends FrameLayout {
    public RelativeLayout rlLeftBg;
    public RelativeLayout rlRightBg;
    public TextView tvLeftSummary;
    public TextView tvRightSummary;
    public TextView tvStoreName;
    public TextView tvHasStore;

    public SummaryItemView(Context context) {
        super(context);
        // 12 dp in pixels: at density 3 it is 36 px, so the wide side padding is 144 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        rlLeftBg = new RelativeLayout(context);
        // The left bubble gets four units on its left edge and the right bubble mirrors this on
        // its right edge, which keeps the inner sides narrower.
        rlLeftBg.setPadding(pad * 4, pad, pad, pad);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        tvLeftSummary = new TextView(context);
        tvStoreName = new TextView(context);
        tvHasStore = new TextView(context);
        // The label text is fixed here; this class never changes whether it or tvStoreName is
        // shown.
        tvHasStore.setText("我的店铺");
        left.addView(tvLeftSummary);
        left.addView(tvStoreName);
        left.addView(tvHasStore);
        rlLeftBg.addView(left);
        addView(rlLeftBg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
        rlRightBg = new RelativeLayout(context);
        rlRightBg.setPadding(pad, pad, pad * 4, pad);
        tvRightSummary = new TextView(context);
        rlRightBg.addView(tvRightSummary);
        addView(rlRightBg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }
}
