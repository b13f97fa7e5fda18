/*
 * Extends the scaling button with a layout that also holds an image view, shown only once an image
 * resource is given through XML or setRightImgResId.
 */
package com.ralrelio.component.base.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.R;


public class DPImgButton extends ScaleButton {
    /**
     * Assigned in bindViews while the superclass constructor runs; because it has no initializer,
     * that value is not overwritten afterwards.
     */
    ImageView rightImage;

    public DPImgButton(Context context) {
        super(context);
    }

    public DPImgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPImgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DPImgButton);
            int imgResId = a.getResourceId(0, 0);
            // Resource id 0 means the attribute is absent, so the image keeps the visibility its
            // layout defines.
            if (imgResId != 0) {
                rightImage.setImageResource(imgResId);
                rightImage.setVisibility(VISIBLE);
            }
            a.recycle();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130969188;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        rightImage = (ImageView) rootView.findViewById(R.id.btn_img);
    }


    public void setRightImgResId(int imgResId) {
        // Zero is ignored, so this cannot clear the image; hideRightImage does that.
        if (imgResId != 0) {
            rightImage.setImageResource(imgResId);
            rightImage.setVisibility(VISIBLE);
        }
    }

    public void hideRightImage() {
        rightImage.setVisibility(GONE);
    }
}
