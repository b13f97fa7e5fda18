/*
 * Shows a footprint's photos as a grid of rounded, square, center-cropped thumbnails placed inside
 * rlIvContent. Each setupPhotos call discards the previous grid, builds a new one sized from
 * contentWidth, and starts one image load per photo. Each thumbnail's tag holds its photo index,
 * which a tap passes to itemClickListener. recycle clears the image loads of the current grid's
 * children.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;

public class FootprintMultiItemView extends FootprintBaseItemView {

    /**
     * Null until the first setupPhotos call; after that it is replaced with a new grid on every
     * call.
     */
    private GridLayout gridLayout;
    private int itemSize;

    public FootprintMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FootprintMultiItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView() {
        super.initView();
    }

    @Override
    protected final void setupPhotos() {
        // Removing the old grid first stops repeated binds from stacking several grids inside
        // rlIvContent.
        if (gridLayout != null) {
            rlIvContent.removeView(gridLayout);
        }

        gridLayout = new GridLayout(context);
        rlIvContent.addView(gridLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //设置多图item的宽高;4有田字状,九宫状;由于高度遵循正方形，高度===宽度
        if (photos.size() == 4) {
            // Four photos use a 2x2 layout. For example, with contentWidth 600 and 6dp equal to 18
            // px, itemSize is (600 - 18) / 2 = 291.
            gridLayout.setColumnCount(2);
            itemSize = (contentWidth - DensityUtil.dpToPx(context, 6)) / 2;

        } else {
            // Every count other than four uses three columns, and tablets reserve a 24dp gap. For
            // example, with contentWidth 600 and an 18 px gap, itemSize is (600 - 18) / 3 = 194.
            gridLayout.setColumnCount(3);
            int px;
            if (ScreenUtils.isPad(getContext())) {
                px = DensityUtil.dpToPx(context, 24);
            } else {
                px = DensityUtil.dpToPx(context, 6);
            }

            itemSize = (contentWidth - px) / 3;

        }

        // Screens narrower than 700 px shrink each cell by 0.88. The compound assignment truncates
        // to int, so 291 becomes 256.
        if (ScreenUtils.getScreenWidth(getContext()) < 700) {
            itemSize *= 0.88f;
        }

        gridLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < photos.size(); i++) {
            RoundImageView view = new RoundImageView(context);
            view.setRectAdius(DensityUtil.dpToPx(context, 10.0f));
            // The photo index stored in the tag is read back as an Integer in onClick, so one
            // listener shape serves every cell.
            view.setTag(R.id.image_tag_glide, i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(FootprintMultiItemView.this, (Integer) view.getTag(R.id.image_tag_glide), view);
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick();
                    }
                    // Returning false leaves the long press unhandled, so Android may also deliver
                    // the click when the finger lifts.
                    return false;
                }
            });

            gridLayout.addView(view);
            // The params are read after addView because addView gives the child its
            // GridLayout.LayoutParams; a new view has none before it is added.
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            layoutParams.setMargins(DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 1),
                    DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 1));
            view.setLayoutParams(layoutParams);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageRequestBuilder builder = ImageUtils.with(getContext()).load(photos.get(i).multiImageUrl);
            builder.placeholderRes = R.drawable.photo_default_bg;
            // The request is resized to itemSize on both sides, so each decoded bitmap matches the
            // square cell rather than the source image.
            builder.resize(itemSize, itemSize).into(view);
        }
    }

    @Override
    protected final void recycle() {
        super.recycle();
        if (gridLayout != null) {
            // Only the current grid's children are cleared. A grid already removed by setupPhotos
            // is not visited here.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                ImageUtils.clear((RoundImageView) gridLayout.getChildAt(i));
            }
        }
    }
}
