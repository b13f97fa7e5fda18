/*
 * A RoundedImageView subtype that adds nothing: its three constructors pass their arguments
 * straight to the superclass, so it behaves exactly as its parent.
 */
package com.ralrelio.xiaodupi.view.widget.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

public class NiceImageView extends RoundedImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
