/*
 * A round selection marker made of an outer and an inner image, whose sizes can be set from XML
 * and whose inner image shows the checked state. The constructor inflates the layout into itself,
 * binds both images, then applies the optional innerWidth and outerWidth attributes. setChecked
 * swaps only the inner image's background.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class PickItemView extends RelativeLayout {

    @BindView(R.id.outer_round)
    ImageView outerRound;
    @BindView(R.id.inner_round)
    ImageView innerRound;

    public PickItemView(Context context) {
        this(context, null);
    }

    public PickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pick_item, this, true);
        ButterKnife.bind(this);

        final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PickItemView);
        // Each attribute is optional. When it is absent, the size from the layout is kept; when
        // present, its pixel value becomes both width and height, so the image is square.
        if (arr.hasValue(R.styleable.PickItemView_innerWidth)) {
            int width = arr.getDimensionPixelSize(R.styleable.PickItemView_innerWidth, 0);
            // The cast assumes the image's parent is a RelativeLayout.
            RelativeLayout.LayoutParams params = (LayoutParams) innerRound.getLayoutParams();
            params.width = width;
            params.height = width;
            innerRound.setLayoutParams(params);
        }

        if (arr.hasValue(R.styleable.PickItemView_outerWidth)) {
            int width = arr.getDimensionPixelSize(R.styleable.PickItemView_outerWidth, 0);
            RelativeLayout.LayoutParams params = (LayoutParams) outerRound.getLayoutParams();
            params.width = width;
            params.height = width;
            outerRound.setLayoutParams(params);
        }
        // The TypedArray must be recycled after the last read and not used afterwards.
        arr.recycle();
    }

    public void setChecked(boolean checked) {
        innerRound.setBackgroundResource(checked ? R.drawable.view_pick_round_in_checked : R.drawable.view_pick_round_in_unchecked);
    }
}
