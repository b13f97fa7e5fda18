/*
 * Shows a larger preview of an emoji as a GIF loaded from a URL. It uses the shared image loader
 * and shows a placeholder drawable in the meantime.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class ExpressEmojiPreviewView extends RelativeLayout {
    @BindView(2131493708)
    GifImageView gifImg;

    public ExpressEmojiPreviewView(Context context) {
        this(context, null);
    }

    public ExpressEmojiPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressEmojiPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View rootView = mInflater.inflate(R.layout.view_express_emoji_preview, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Each call starts a new load into the same GifImageView. The placeholder is set on the
     * builder before into hands it the target view.
     */
    public void setData(String url) {
        ImageRequestBuilder mGifImgBuilder = ImageUtils.with(getContext()).load(url);
        mGifImgBuilder.placeholderRes = R.drawable.default_rect_wide;
        mGifImgBuilder.into(gifImg);
    }
}
