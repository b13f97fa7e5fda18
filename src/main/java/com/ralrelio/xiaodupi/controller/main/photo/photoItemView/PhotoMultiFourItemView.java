/*
 * Photo item that shows up to four photos in a fixed two-by-two grid placed inside the photo area.
 * initSizes works out the cell size and builds the grid with four rounded image cells once.
 * bindPhotos then loads one photo per cell and wires click and long-press handlers for each cell.
 * recycleImages cancels image loads on every cell.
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

public class PhotoMultiFourItemView extends PhotoCommonItemView {
    /**
     * Cell side and per-side margin in pixels, set once in initSizes.
     */
    private int itemSize;
    private int itemMargin;

    private GridLayout gridLayout;

    public PhotoMultiFourItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoMultiFourItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initSizes() {
        super.initSizes();

        // Two cells share the item width less 6dp. For example, with itemWidth 600px and 3 pixels
        // per dp: (600 - 18) / 2 = 291, margin 3, so each cell takes 291 + 2 * 3 = 297 and two
        // take 594.
        itemSize = (itemWidth - DensityUtils.dpToPx(context, 6f)) / 2;
        itemMargin = DensityUtils.dpToPx(context, 1f);

        gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(2);

        // rlIvContent must already be bound when this runs. The grid height is fixed at two rows
        // including margins, (291 + 6) * 2 = 594 in the example above.
        rlIvContent.addView(gridLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (itemSize + itemMargin * 2) * 2));

        // The four cells are created once and reused for every item bound later.
        for (int i = 0; i < 4; i++) {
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
        // Fills cells in order and stops at the last photo, so with two photos only cells 0 and 1
        // get a new image and listeners.
        int count = gridLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            RoundImageView childView = (RoundImageView) gridLayout.getChildAt(i);
            if (i >= photoList.size()) {
                break;
            }

            // The tag stores the cell index, which the click listener reads back to report which
            // photo was tapped.
            childView.setTag(R.id.image_tag_glide, i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onPhotoClick(PhotoMultiFourItemView.this, (Integer) v.getTag(R.id.image_tag_glide), v);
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
            // Requests the image at the cell's exact size.
            request.setSize(itemSize, itemSize)
                    .into(childView);
        }
    }

    @Override
    protected final void recycleImages() {
        super.recycleImages();

        // The null check covers a call that comes before initSizes has built the grid.
        if (gridLayout != null) {
            int count = gridLayout.getChildCount();

            for (int i = 0; i < count; i++) {
                ImageView childView = (ImageView) gridLayout.getChildAt(i);
                ImageLoader.clear(childView);
            }
        }
    }
}
