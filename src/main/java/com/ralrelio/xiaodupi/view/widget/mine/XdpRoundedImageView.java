/*
 * A RoundedImageView subtype that adds nothing: its three constructors pass their arguments
 * straight to the superclass, so it behaves exactly as its parent.
 */
package com.ralrelio.xiaodupi.view.widget.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

public class XdpRoundedImageView extends RoundedImageView {

    public XdpRoundedImageView(Context context) {
        super(context);
    }

    public XdpRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XdpRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
