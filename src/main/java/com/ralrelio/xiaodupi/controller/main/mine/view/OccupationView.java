/*
 * RelativeLayout that inflates its own layout, binds one image view from it and, on pads, sets
 * that image's layout params to 46 by 46 dp.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;

public class OccupationView extends RelativeLayout {
    @BindView(R.id.image_view)
    ImageView imageView;

    public OccupationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_occupation, this, true);
        // rootView is this layout itself, because inflate returns the root when attachToRoot is
        // true.
        ButterKnife.bind(this, rootView);

        // Only pads change the size; phones keep the size from the layout file. The params are
        // edited in place during construction, before the first layout pass.
        if (DeviceUtils.isPad(context)) {
            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(context, 46.0f);
            layoutParams.height = DensityUtils.dpToPx(context, 46.0f);
        }
    }
}
