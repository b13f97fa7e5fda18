/*
 * Square grid cell that inflates a layout of image views and a background container into itself
 * and exposes them as fields for callers to fill. The constructor inflates, sets the square size
 * and then binds the children.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;

public class OutlookView extends RelativeLayout {
    @BindView(2131493245)
    public ImageView choosedImg;
    @BindView(2131493700)
    public ImageView image;
    @BindView(2131493980)
    public RoundedImageView outLookBacIV;
    @BindView(2131494814)
    RelativeLayout outLookBacRL;
    @BindView(2131494048)
    public ImageView storeCoverDiyImg;

    public OutlookView(Context context) {
        this(context, (byte) 0);
    }

    private OutlookView(Context context, byte unused) {
        this(context, null, 0);
    }

    public OutlookView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_outlook, this);
        // Square cell: three per row across 90% of the screen width
        int size = (int) (((DeviceUtils.getScreenWidth(getContext()) * 0.9d) - DensityUtils.dpToPx(getContext(), 28.0f)) / 3.0d);
        // inflate returns this view itself because a root is given, so the square size applies to
        // the whole cell. Example: on a 1080 px screen where 28dp is 84 px, (972 - 84) / 3 gives
        // 296 px per side.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        ButterKnife.bind(this);
    }
}
