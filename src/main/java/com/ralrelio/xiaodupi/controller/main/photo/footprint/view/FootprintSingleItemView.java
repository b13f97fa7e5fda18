/*
 * Shows one footprint photo as a rounded image inside rlIvContent. initView adds the image view
 * once and keeps its layout params. Each setupPhotos call then sizes those params from the first
 * photo's dimensions, wires click and long-click forwarding, and loads the image at that size.
 * recycle clears the image load.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class FootprintSingleItemView extends FootprintBaseItemView {

    /**
     * Created once in initView and reused for every bind, so setupPhotos must run after initView.
     */
    private RoundImageView imageView;
    private RelativeLayout.LayoutParams imageLayoutParams;

    public FootprintSingleItemView(Context context) {
        super(context);
    }

    public FootprintSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView() {
        super.initView();
        imageView = new RoundImageView(context);
        imageView.setRectAdius(DensityUtil.dpToPx(context, 10.0f));
        rlIvContent.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The params that addView attached are kept so that setupPhotos can change them in place
        // and reapply them on each bind.
        imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    }

    @Override
    protected final void setupPhotos() {
        imageView.setVisibility(View.VISIBLE);
        //设置单图宽高，这里就是如果是超长图或者超宽图，就设置展开和收起的大小，固定，其他的按比例缩放
        if (!photos.get(0).isOldPhoto) {
            float hw = 0;
            float wh = 0;

            float itemWidth = photos.get(0).width;
            float itemHeight = photos.get(0).height;

            // hw and wh are each other's reciprocal. The wide test runs first, so an image that
            // qualifies as wide never reaches the tall branch.
            hw = itemHeight / itemWidth;
            wh = itemWidth / itemHeight;

            // Very wide images fill the whole content area; very tall ones get a fixed width and
            // contentHeight height.
            if (wh > spacingLarge) {
                imageLayoutParams.height = contentHeight;
                imageLayoutParams.width = contentWidth;
            } else if (hw > spacingSmall) {
                imageLayoutParams.width = thumbHeight;
                imageLayoutParams.height = contentHeight;
            } else {
                if (itemWidth >= itemHeight) {
                    imageLayoutParams.width = contentHeight;
                    // Otherwise the longer side becomes contentHeight; for 800x400 with contentHeight 500, the
                    // size is 500 wide by 250 high.
                    imageLayoutParams.height = (int) (itemHeight * contentHeight / itemWidth);
                } else {
                    imageLayoutParams.height = contentHeight;
                    imageLayoutParams.width = (int) (itemWidth * contentHeight / itemHeight);
                }
            }
        } else {
            // Photos marked isOldPhoto skip the ratio logic and fill a contentHeight square, with
            // center crop hiding the excess.
            imageLayoutParams.height = contentHeight;
            imageLayoutParams.width = contentHeight;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        imageView.setLayoutParams(imageLayoutParams);
        // Index 0 is the only one possible here, so a tap always reports the first photo to
        // itemClickListener.
        imageView.setTag(R.id.image_tag_glide, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(FootprintSingleItemView.this, (Integer) view.getTag(R.id.image_tag_glide), view);
                }
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick();
                }
                // Returning false leaves the long press unhandled, so Android may also deliver the
                // click on release.
                return false;
            }
        });

        ImageRequestBuilder builder = ImageUtils.with(getContext()).load(photos.get(0).singleImageUrl);
        builder.placeholderRes = R.drawable.photo_default_bg;
        // The load is resized to the computed params, so the decoded bitmap matches the box chosen
        // above.
        builder.resize(imageLayoutParams.width, imageLayoutParams.height).into(imageView);
    }

    @Override
    protected final void recycle() {
        super.recycle();
        // Clears the single image view's load after the base class has done its own recycling.
        ImageUtils.clear(imageView);
    }
}
