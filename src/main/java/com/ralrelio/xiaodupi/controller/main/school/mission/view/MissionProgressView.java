/*
 * Shows a mission progress row by inflating its layout into itself and binding the dot and
 * progress layout through ButterKnife. Callers can then toggle the dot's selected state and move
 * the progress layout sideways.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class MissionProgressView extends RelativeLayout {
    @BindView(R.id.progress_dot)
    ImageView progressDot;
    @BindView(R.id.progress_Layout)
    RelativeLayout progressLayout;

    public MissionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.daily_task_progress_view, this, true);
        // Binding has to come after inflation, because the dot and the layout only exist once the
        // layout has been inflated into this view.
        ButterKnife.bind(this);
    }

    public void setSelect(boolean select) {
        progressDot.setSelected(select);
    }

    /**
     * The value is used as the progress layout's left margin in pixels, so 40 moves it 40 pixels
     * to the right. The params are set back so that the change takes effect.
     */
    public void setProgressWidth(int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
        layoutParams.leftMargin = width;
        progressLayout.setLayoutParams(layoutParams);
    }
}
