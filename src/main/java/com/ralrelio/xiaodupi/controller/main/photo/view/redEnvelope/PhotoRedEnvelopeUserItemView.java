/*
 * Reuses PhotoRedEnvelopeItemView's binding and click behaviour with a different item layout.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class PhotoRedEnvelopeUserItemView extends PhotoRedEnvelopeItemView {
    public PhotoRedEnvelopeUserItemView(Context context) {
        super(context);
    }

    public PhotoRedEnvelopeUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The replacement layout needs the same view ids as the base layout, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.photo_red_envelope_user_item_view;
    }
}
