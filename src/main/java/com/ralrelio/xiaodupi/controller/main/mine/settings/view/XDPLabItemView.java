/*
 * An item view that inflates its layout and exposes two operations: setting the content image's
 * background and showing or hiding the selection marks.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class XDPLabItemView extends RelativeLayout {
    @BindView(2131494024)
    ImageView selectBoxIv;

    @BindView(2131494026)
    ImageView selectedIv;

    @BindView(2131493845)
    ImageView content;

    /**
     * Both constructors take an AttributeSet, so code that creates this view directly passes one,
     * which may be null.
     */
    public XDPLabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XDPLabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.xdp_lab_item_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * src is a drawable resource id applied as the content image's background, not as its image
     * source.
     */
    public void setbackgroundImg(int src) {
        content.setBackgroundResource(src);
    }

    public void setSelect(boolean isShow) {
        // The box and the check mark always change together, and GONE also removes them from the
        // layout, unlike INVISIBLE.
        selectBoxIv.setVisibility(isShow ? VISIBLE : GONE);
        selectedIv.setVisibility(isShow ? VISIBLE : GONE);
    }
}
