/*
 * Shows a homework post's single photo in the base item's image area as a rounded image, with its
 * box sized from the photo's own width and height before loading. init() adds the image view once
 * and keeps its layout params. Each bindImages() call reuses those params: it picks a size, wires
 * the click and starts the load at that size. resetLikeState() clears the bound image along with
 * the base reset.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.AppLogger;
import unnamed.R;

/**
 * 单张图片的展示项
 */
public class HomeWorkOfferSingleItemView extends HomeWorkOfferBaseItemView {
    private RoundImageView singleImageView;
    private RelativeLayout.LayoutParams imageLayoutParams;

    public HomeWorkOfferSingleItemView(Context context) {
        super(context);
    }

    public HomeWorkOfferSingleItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected final void init() {
        super.init();
        singleImageView = new RoundImageView(this.context);
        singleImageView.setRectAdius(DensityUtil.dpToPx(this.context, 10f)); // 设置图片的圆角
        rlIvContent.addView(singleImageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The cached params are changed in place on every bind, so the view must already be added
        // here for getLayoutParams() to return the params passed on the line above.
        imageLayoutParams = (RelativeLayout.LayoutParams) singleImageView.getLayoutParams();
    }

    @Override
    protected final void bindImages() {
        singleImageView.setVisibility(View.VISIBLE);
        // Only the first photo is read, so photos must hold at least one entry. Old photos skip
        // the ratio checks and get a fixed square with center crop.
        if (!photos.get(0).isOldPhoto) {
            float tempWidth = photos.get(0).width;
            float tempHeight = photos.get(0).height;
            // The ratios choose the box: very wide images take the full item width at the small
            // height, and very tall ones a fixed column. The rest fit their longer side to
            // imageAreaHeight. Example: a 400×300 photo within both limits takes the third branch,
            // with width imageAreaHeight and height imageAreaHeight*300/400, three quarters of it.
            if ((tempWidth / tempHeight) > imageRatioX) {//长图
                imageLayoutParams.height = smallImageHeight;
                imageLayoutParams.width = itemWidth;
            } else if ((tempHeight / tempWidth) > imageRatioY) {
                imageLayoutParams.width = photoHeight;
                imageLayoutParams.height = imageAreaHeight;
            } else if (tempWidth >= tempHeight) {
                imageLayoutParams.width = imageAreaHeight;
                imageLayoutParams.height = (int) (imageAreaHeight * tempHeight / tempWidth);
            } else {
                imageLayoutParams.height = imageAreaHeight;
                imageLayoutParams.width = (int) (imageAreaHeight * tempWidth / tempHeight);
            }
        } else {//老照片
            imageLayoutParams.width = imageAreaHeight;
            imageLayoutParams.height = imageAreaHeight;
            singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        singleImageView.setLayoutParams(imageLayoutParams);

        // The tag is the index passed to photoClickListener, and a single image is always reported
        // as 0.
        singleImageView.setTag(0);
        singleImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClickListener != null)
                    photoClickListener.onPhotoClick((Integer) v.getTag());
            }
        });
        AppLogger.log("singleImageUrl", photos.get(0).singleImageUrl);
        ImageRequestBuilder requestBuilder = ImageUtils.with(getContext()).load(photos.get(0).singleImageUrl);
        requestBuilder.placeholderRes = R.drawable.photo_default_bg;
        // The loader gets the box size just computed, so the request matches the params set on the
        // view.
        requestBuilder.setSize(imageLayoutParams.width, imageLayoutParams.height)
                .into(singleImageView);
    }


    @Override
    protected final void resetLikeState() {
        super.resetLikeState();
        // Runs after the base reset, so the image view is cleared together with the like state.
        ImageUtils.clear(singleImageView);
    }

}
