/*
 * Compound view that inflates its indicator layout into itself and binds the children by id.
 * setStatus shows or hides two of those children together, and the two public images are left for
 * callers to fill.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class ColorIndicatorView extends RelativeLayout {
    @BindView(2131493729)
    public ImageView indicatorImg;
    @BindView(2131493376)
    public ImageView currentImg;
    @BindView(2131493420)
    ImageView doodleThree;
    @BindView(2131493377)
    RelativeLayout currentLayout;

    public ColorIndicatorView(Context context) {
        this(context, null);
    }

    public ColorIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's
        // views, so ButterKnife.bind can find them by id afterwards; binding before inflating
        // would find nothing.
        inflater.inflate(R.layout.view_color_indicator, this, true);
        ButterKnife.bind(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift when
     * the status flips.
     */
    public void setStatus(boolean isCurrent) {
        doodleThree.setVisibility(isCurrent ? VISIBLE : INVISIBLE);
        currentLayout.setVisibility(isCurrent ? VISIBLE : INVISIBLE);
    }
}
