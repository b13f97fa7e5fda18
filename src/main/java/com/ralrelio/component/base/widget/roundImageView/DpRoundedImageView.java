/*
 * Adds nothing to RoundedImageView: each of the three view constructors hands its arguments
 * straight up, so it behaves exactly like its parent under its own type name.
 */
package com.ralrelio.component.base.widget.roundImageView;

import android.content.Context;
import android.util.AttributeSet;

public class DpRoundedImageView extends RoundedImageView {

    public DpRoundedImageView(Context context) {
        super(context);
    }

    public DpRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
