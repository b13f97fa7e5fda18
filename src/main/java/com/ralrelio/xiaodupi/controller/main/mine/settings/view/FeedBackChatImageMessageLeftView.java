/*
 * Draws the other party's image message in a feedback chat. updateSendStatus picks a source, sizes
 * the image view from the picture's aspect ratio, and loads it with a placeholder. It then dims
 * the image and shows progress text according to the send status. A local file wins over the
 * remote URL. For a remote image marked overdue, nothing is loaded and overdueImg is shown
 * instead.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatImageBaseView;

import unnamed.DrawableLoadCallback;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSize;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ResourceType;

/**
 * 意见反馈图片聊天式 对方
 */

public class FeedBackChatImageMessageLeftView extends ChatImageBaseView {

    public FeedBackChatImageMessageLeftView(Context context) {
        super(context);
    }

    public FeedBackChatImageMessageLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_feedback_chat_image_message_left;
    }

    @Override
    public final void updateSendStatus() {
        super.updateSendStatus();

        //对方
        imageContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-empty localPath means the picture is on the device, so its ratio is read from the
        // file rather than from the item's width and height.
        if (!TextUtils.isEmpty(chatItem.localPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. The
            // 1.0f factor makes the division below a float division.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(chatItem.localPath, options);
            ImageSize size = calculateImageSize(1.0f * options.outWidth / options.outHeight);
            String uri = ResourceType.Scheme.FILE.wrap(chatItem.localPath);
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(uri);
            request.placeholderRes = R.drawable.default_image;
            request.setSize(size.width, size.height).into(imageContent);
            imageContent.setVisibility(View.VISIBLE);
            overdueImg.setVisibility(View.GONE);
            setImageSize(size.width, size.height);
        } else {
            ImageSize bitmapSize = calculateImageSize(chatItem.width / chatItem.height);
            // Overdue items skip loading and show overdueImg in place of the picture.
            if (!chatItem.isOverdue) {
                ImageRequestBuilder request = ImageUtils.with(getContext()).load(chatItem.singleImageUrl).setCallback(new DrawableLoadCallback() {
                    @Override
                    public void onLoaded(Object drawable, String url) {
                        imageContent.setVisibility(View.VISIBLE);
                        overdueImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart() {

                    }
                });
                request.placeholderRes = R.drawable.default_image;
                request.setSize(bitmapSize.width, bitmapSize.height).into(imageContent);
                imageContent.setVisibility(View.VISIBLE);
                overdueImg.setVisibility(View.GONE);
                setImageSize(bitmapSize.width, bitmapSize.height);
            } else {
                //显示过期图片
                imageContent.setVisibility(View.GONE);
                overdueImg.setVisibility(View.VISIBLE);
            }
        }
        // The listener reads chatItem at click time, so it reports whichever item this view holds
        // when tapped.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClickListener.onClick(chatItem);
            }
        });

        // Status 1 dims the image to 20% and shows the progress text. Statuses 0 and 2 restore
        // full opacity and hide it. Any other value leaves both as they were.
        switch (chatItem.sendStatus) {
            case 0:
                imageContent.setAlpha(1.0f);
                progressText.setVisibility(View.GONE);
                break;
            case 1:
                progressText.setVisibility(View.VISIBLE);
                imageContent.setAlpha(.2f);
                break;
            case 2:
                imageContent.setAlpha(1.0f);
                progressText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Wider than tall: width is chat_image_max_width, and height is max_height divided by the
     * ratio (ratio 2 gives half of max_height), or min_height above 2.55. Otherwise height is
     * chat_image_max_width, and width is that times the ratio (0.5 gives half), or min_width below
     * 0.39. A NaN ratio passes neither test and yields 0 by 0.
     */
    private ImageSize calculateImageSize(float ratio) {
        Resources res = getResources();
        int width = 0, height = 0;
        if (ratio > 1) {
            width = res.getDimensionPixelSize(R.dimen.chat_image_max_width);
            if (ratio > 2.55) {
                height = res.getDimensionPixelSize(R.dimen.chat_image_min_height);
            } else {
                height = (int) (res.getDimensionPixelSize(R.dimen.chat_image_max_height) / ratio);
            }
        } else if (ratio <= 1) {
            height = res.getDimensionPixelSize(R.dimen.chat_image_max_width);
            if (ratio < 0.39f) {
                width = res.getDimensionPixelSize(R.dimen.chat_image_min_width);
            } else {
                width = (int) (res.getDimensionPixelSize(R.dimen.chat_image_max_width) * ratio);
            }
        }
        return new ImageSize(width, height);
    }

    /**
     * Reapplies the existing params with the new size so the view is laid out at it.
     */
    private void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = imageContent.getLayoutParams();
        params.width = width;
        params.height = height;
        imageContent.setLayoutParams(params);
    }

}
