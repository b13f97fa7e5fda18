/*
 * Right-side image bubble; only the layout returned by getResId differs from XDPImageBaseView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class XDPImageRightView extends XDPImageBaseView {

    /**
     * Chains through the private byte-tagged constructor to the three-argument one with null
     * attributes and style 0.
     */
    public XDPImageRightView(Context context) {
        this(context, (byte) 0);
    }

    private XDPImageRightView(Context context, byte unused) {
        this(context, null, 0);
    }

    public XDPImageRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.view_chat_xdp_image_right;
    }
}
