/*
 * Shows the first photo of a post in one rounded image view created in code. bindPhotos sizes that
 * view from the photo's width-to-height ratio, or as a cropped square for old photos, and then
 * loads the image at exactly that size. The view reports taps as photo index 0 and long presses to
 * tipListener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;

/**
 * 单图类型
 * <p>
 * 普通图片根据宽高比例显示，旧图片按正方形裁剪显示
 */
public class PhotoSingleItemView extends PhotoCommonItemView {

    /**
     * The image view and its layout params are created once in initViews. Every bind reuses them
     * and changes their sizes.
     */
    private RoundImageView imageView;
    private RelativeLayout.LayoutParams imageLayoutParams;

    public PhotoSingleItemView(Context context) {
        super(context);
    }

    public PhotoSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        imageView = new RoundImageView(context);
        // The corner radius is 10dp, converted to pixels for the current screen density.
        imageView.setRectAdius(DensityUtils.dpToPx(context, 10.0F));
        rlIvContent.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // These are the params passed to addView just above. bindPhotos changes them in place and
        // applies them again.
        imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

    }

    @Override
    protected final void bindPhotos() {
        // Only photoList.get(0) is read, so any further photos are not shown.
        if (!photoList.get(0).isOldPhoto) {
            float width = photoList.get(0).width;
            float height = photoList.get(0).height;
            // horizontalSpacing and verticalSpacing serve as ratio limits here. A photo wider than
            // the first limit gets itemWidth by scaledWidth, and a photo taller than the second
            // gets scaledHeight by itemHeight.
            if (width / height > horizontalSpacing) {
                imageLayoutParams.height = scaledWidth;
                imageLayoutParams.width = itemWidth;
            } else if (height / width > verticalSpacing) {
                imageLayoutParams.width = scaledHeight;
                imageLayoutParams.height = itemHeight;
            } else {
                // Between the limits, the longer side becomes itemHeight and the shorter side
                // keeps the ratio. Example: 800x600 with itemHeight 300 gives width 300 and height
                // (int)(600*300/800) = 225, and 600x800 gives height 300 and width 225.
                if (width >= height) {
                    imageLayoutParams.width = itemHeight;
                    imageLayoutParams.height = (int) (height * itemHeight / width);
                } else {
                    imageLayoutParams.height = itemHeight;
                    imageLayoutParams.width = (int) (width * itemHeight / height);
                }
            }
        } else {
            // Old photos ignore their ratio. They fill an itemHeight square, and CENTER_CROP trims
            // the overflow.
            imageLayoutParams.height = itemHeight;
            imageLayoutParams.width = itemHeight;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        imageView.setLayoutParams(imageLayoutParams);
        // Tag 0 is the index the click handler passes to onPhotoClick, because this view always
        // shows the first photo.
        imageView.setTag(R.id.image_tag_glide, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPhotoClick(PhotoSingleItemView.this, (Integer) view.getTag
                            (R.id.image_tag_glide), view);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (tipListener != null) tipListener.onPhotoLongClick();
                // Returning false leaves the long press unconsumed after tipListener has been
                // told.
                return false;
            }
        });

        ImageRequestBuilder request = ImageUtils.with(getContext()).load(photoList.get(0).singleImageUrl);
        request.placeholderRes = R.drawable.photo_default_bg;
        // The request size equals the computed view size, so the image is loaded at the size it is
        // shown, with the default background as a placeholder.
        request.setSize(imageLayoutParams.width, imageLayoutParams.height).into(imageView);
    }

    @Override
    protected final void recycleImages() {
        super.recycleImages();
        // After the parent's cleanup, any load into this image view is cleared too.
        ImageUtils.clear(imageView);
    }
}
