/*
 * A RoundedImageView subtype whose constructors pass straight to the superclass; its one addition,
 * setRectAdius, hands the radius to setCornerRadius unchanged, as a plain int.
 */
package com.ralrelio.xiaodupi.view.widget.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectAdius(int radius) {
        setCornerRadius(radius);
    }
}
