/*
 * Fills the base item's image container with a three-column grid of square, rounded photo
 * thumbnails. init adds the grid once; each bind then grows or shrinks the grid's children to
 * match the photo count and loads each photo into its slot. Each thumbnail's tag holds its index,
 * which is passed to photoClickListener on tap. Before each bind, resetLikeState clears the images
 * loaded into the existing cells.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class HomeWorkOfferMultiItemView extends HomeWorkOfferBaseItemView {
    /**
     * Assigned in init during the base constructor; because it has no field initializer, that
     * assignment is not overwritten afterwards.
     */
    private GridLayout gridLayout;

    public HomeWorkOfferMultiItemView(Context context) {
        super(context);
    }

    public HomeWorkOfferMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.init must run first, because rlIvContent is bound there.
     */
    @Override
    protected final void init() {
        super.init();
        gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(3);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The grid spans the container's width and grows in height with its rows.
        rlIvContent.addView(gridLayout, params);
    }

    /**
     * Children are reused between binds; only the difference in count is added or removed, e.g. 2
     * existing cells and 5 photos add 3 new cells.
     */
    @Override
    protected final void bindImages() {
        gridLayout.setVisibility(VISIBLE);
        int existedPhotoCount = gridLayout.getChildCount();
        if (existedPhotoCount < photos.size()) {
            int count = photos.size() - existedPhotoCount;
            for (int i = 0; i < count; i++) {
                RoundImageView imageView = new RoundImageView(context);
                imageView.setRectAdius(DensityUtil.dp2px(context, 10f));
                // Cells are only appended or removed from the end, so each cell's tag equals its
                // child index and maps to the same entry in photos.
                imageView.setTag(existedPhotoCount + i);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoClickListener != null)
                            photoClickListener.onPhotoClick((Integer) v.getTag());
                    }
                });
                gridLayout.addView(imageView);

                //设置宽高
                int imageWidth = (itemWidth - DensityUtil.dp2px(context, 6f)) / 3;
                // Each cell has 1 dp of margin on both sides, 6 dp across three columns, so
                // (itemWidth - 6 dp) / 3 makes square cells that fill the row.
                GridLayout.LayoutParams gridLayoutParams = (GridLayout.LayoutParams) imageView.getLayoutParams();
                gridLayoutParams.width = imageWidth;
                gridLayoutParams.height = imageWidth;
                gridLayoutParams.setMargins(DensityUtil.dp2px(context, 1f), DensityUtil.dp2px(context, 1f), DensityUtil.dp2px(context, 1f), DensityUtil.dp2px(context, 1f));
                imageView.setLayoutParams(gridLayoutParams);

            }
        } else if (existedPhotoCount > photos.size()) {
            // Each pass removes the current last child, e.g. 5 cells and 2 photos run three passes
            // and leave cells 0 and 1.
            for (int i = photos.size(); i < existedPhotoCount; i++) {
                int lastIndex = gridLayout.getChildCount() - 1;
                View view = gridLayout.getChildAt(lastIndex);
                gridLayout.removeView(view);
            }
        }
        // Each photo loads into the cell with the same index, scaled and center-cropped into a
        // square of a third of itemWidth, with a placeholder shown while it loads.
        for (int i = 0; i < photos.size(); i++) {
            ImageView imageView = (ImageView) gridLayout.getChildAt(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageRequestBuilder request = ImageUtils.with(getContext()).setUrl(photos.get(i).multiImageUrl);
            request.placeholderRes = R.drawable.photo_default_bg;
            request.setSize(itemWidth / 3, itemWidth / 3)
                    .into(imageView);
        }
    }

    /**
     * Runs at the start of each bind, before bindImages, clearing each cell's image so the
     * previous offer's photos do not linger.
     */
    @Override
    protected final void resetLikeState() {
        super.resetLikeState();
        int childCount = gridLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) gridLayout.getChildAt(i);
            ImageUtils.clear(imageView);
        }
    }
}
