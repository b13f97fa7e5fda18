/*
 * Draws one step of a progress track: a selectable dot, a base line and a blue line whose visible
 * length shows progress. setSelect toggles the dot's selected state. updateProgressLine sizes both
 * lines to a given pixel width and slides the blue line left so that only the completed share
 * shows.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.DensityUtil;
import unnamed.R;

public class ProfessionProgressView extends RelativeLayout {
    @BindView(R.id.progress_dot)
    ImageView progressDot;
    @BindView(R.id.progress_line)
    ImageView progressLine;
    @BindView(R.id.progress_line_blue)
    ImageView progressLineBlue;


    public ProfessionProgressView(Context context) {
        this(context, null);
    }

    public ProfessionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfessionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.profession_progress_view, this, true);
        // The bound fields stay null until this call runs after inflation.
        ButterKnife.bind(this);
    }

    public void setSelect(boolean isSelect) {
        progressDot.setSelected(isSelect);
    }

    // The blue line is shifted left so that only the progress / max part of it stays visible.
    public final void updateProgressLine(float progress, float max, int width) {
        LayoutParams layoutParams = (LayoutParams) progressLine.getLayoutParams();
        layoutParams.width = width;
        // The base line is 10 dp tall and the blue line at 183 is 8 dp tall, so the blue line sits
        // slightly thinner. Both are converted to pixels.
        layoutParams.height = DensityUtil.dpToPx(getContext(), 10.0F);
        progressLine.setLayoutParams(layoutParams);
        layoutParams = (LayoutParams) progressLineBlue.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = DensityUtil.dpToPx(getContext(), 8.0F);
        layoutParams.setMargins(-width, 0, 0, 0);
        progressLineBlue.setLayoutParams(layoutParams);
        layoutParams = (LayoutParams) progressLineBlue.getLayoutParams();
        // Example: width 200, progress 30 and max 100 give 200 * (1 - 0.3) = 140, so the blue line
        // shifts 140 px left and 60 px show. Progress equal to max gives margin 0, and a max of
        // zero makes the ratio non-finite.
        layoutParams.leftMargin = -(int) (width * (1 - progress / max));
        progressLineBlue.setLayoutParams(layoutParams);
    }
}
