/*
 * Row view for the impression tags of a summary entry: a GridLayout of XDPTextView cells sized
 * from a fixed fraction of the screen width. setData fills the grid from a SummaryDetail's
 * impressionList, rebuilding the cells only when their number changes.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import unnamed.R;
import com.ralrelio.xiaodupi.model.mine.SummaryDetail;

import unnamed.DeviceUtils;

public class SummaryImpressionItemView extends LinearLayout {
    @BindView(R.id.grid_layout)
    GridLayout gridLayout;

    /**
     * 60% of the screen width, computed once at construction; cell width and margins are fractions
     * of it.
     */
    int itemWidth;

    public SummaryImpressionItemView(Context context) {
        super(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.summary_impression_item_view, this, true);
        ButterKnife.bind(this, itemView);

        itemWidth = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.6f);
    }

    /**
     * Expects a non-null impressionList. With the same count as the current children (three tags
     * after three, for example), the cells are reused and only their text changes. With a
     * different count, all cells are removed and recreated.
     */
    public void setData(SummaryDetail detail) {
        boolean changed = gridLayout.getChildCount() != detail.impressionList
                .size();
        if (changed) {
            gridLayout.removeAllViews();
        }
        for (int i = 0; i < detail.impressionList.size(); i++) {
            XDPTextView textView;
            if (changed) {
                textView = new XDPTextView(getContext());
                textView.setShouldResize(true);
                textView.setBackgroundResource(R.drawable.summary_impression_name_bg);
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#FFAD4F"));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0,
                        (int) getResources().getDimension(R.dimen.standard_3dp),
                        0,
                        (int) getResources().getDimension(R.dimen.standard_3dp));

                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // At itemWidth 648, each cell is 191 px wide with 12 px left, top and right
                // margins and no bottom margin; the int casts truncate.
                layoutParams.width = (int) (itemWidth * 0.295f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins((int) (itemWidth * 0.0198f), (int) (itemWidth * 0.0198f),
                        (int) (itemWidth * 0.0198f),
                        0);
                gridLayout.addView(textView, layoutParams);
            } else {
                // Relies on every grid child being an XDPTextView added by this method.
                textView = (XDPTextView) gridLayout.getChildAt(i);
            }
            textView.setText(detail.impressionList.get(i));
        }
    }
}
