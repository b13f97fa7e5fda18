/*
 * Photo item that shows up to six photos in a three-column grid inside the photo area. initSizes
 * builds the grid with six rounded image cells once. bindPhotos loads one photo into each cell
 * that has one, empties and disables the rest, and then sets the grid to one or two rows from the
 * photo count. recycleImages cancels the image loads on every cell.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.R;

public class PhotoMultiItemView extends PhotoCommonItemView {
    private int itemSize;
    private int itemMargin;

    private GridLayout gridLayout;

    public PhotoMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoMultiItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initSizes() {
        super.initSizes();

        // Cell sizes in pixels. For example, itemWidth 600 at 3 pixels per dp gives (600 - 18) / 3
        // = 194, with a 3px margin, so each cell takes 200 and three columns take 600.
        itemMargin = DensityUtils.dpToPx(context, 1f);
        itemSize = (itemWidth - DensityUtils.dpToPx(context, 6f)) / 3;

        gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(3);
        // The grid starts one cell high; bindPhotos resets the height for each item.
        rlIvContent.addView(gridLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize));

        // Six cells, that is two rows of three, created once; photos past the sixth are not shown.
        for (int i = 0; i < 6; i++) {
            RoundImageView childView = new RoundImageView(context);
            childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            childView.setRectAdius(DensityUtils.dpToPx(context, 10f));
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            layoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            gridLayout.addView(childView, layoutParams);
        }
    }

    @Override
    protected final void bindPhotos() {
        int count = gridLayout.getChildCount();

        // Visits every cell so that those without a photo are also reset.
        for (int i = 0; i < count; i++) {
            RoundImageView childView = (RoundImageView) gridLayout.getChildAt(i);
            if (i < photoList.size()) {
                // Re-enables a cell that an earlier item with fewer photos had disabled.
                childView.setEnabled(true);
                // The stored index lets the click listener report which photo was tapped.
                childView.setTag(R.id.image_tag_glide, i);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onPhotoClick(PhotoMultiItemView.this, (Integer) v.getTag(R.id.image_tag_glide), v);
                        }
                    }
                });

                childView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(tipListener != null){
                            tipListener.onPhotoLongClick();
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });

                ImageRequestBuilder request = ImageLoader.with(getContext())
                        .load(photoList.get(i).multiImageUrl);
                request.placeholderRes = R.drawable.photo_default_bg;
                request.setSize(itemSize, itemSize)
                        .into(childView);
            } else {
                // Cells without a photo lose the previous item's image, and disabling them keeps
                // their old click listener from firing.
                childView.setImageBitmap(null);
                childView.setEnabled(false);
            }
        }

        // Two rows from four photos on, otherwise a single row
        ViewGroup.LayoutParams layoutParams = gridLayout.getLayoutParams();
        // With the sizes above, four or more photos give (194 + 3 * 2) * 2 = 400, while one to
        // three photos give 194.
        layoutParams.height = photoList.size() >= 4 ? (itemSize + itemMargin * 2) * 2 : itemSize;
        gridLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected final void recycleImages() {
        super.recycleImages();

        // Guards a call made before initSizes has created the grid.
        if (gridLayout != null) {
            int count = gridLayout.getChildCount();

            for (int i = 0; i < count; i++) {
                ImageView childView = (ImageView) gridLayout.getChildAt(i);
                ImageLoader.clear(childView);
            }
        }
    }
}
