/*
 * One square photo cell for the commodity grids. It is sized to a third of 80% of the screen
 * width, can show a rounded, center-cropped image, a cover mark for the first photo and, on
 * request, a delete icon.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ImageUtils;

public class CommodityPhotosView extends RelativeLayout {
    
    @BindView(R.id.riv_photo) RoundedImageView photoRoundImg;
    @BindView(R.id.iv_commodity_add_mark_cover) ImageView markCoverImg;
    @BindView(R.id.iv_commodity_edit_delete) ImageView deleteImg;
    @BindView(R.id.rl_commodity_add_bac_cover) RelativeLayout coverBackgroundRv;
    @BindView(R.id.rl_photos) RelativeLayout rl_photos;

    /**
     * Side length in pixels. Example: a 1080 px wide screen gives 0.8 × 1080 / 3 = 288, so the
     * corner radius is 28 and the padding is 14, both by integer division.
     */
    private int size;

    public CommodityPhotosView(Context context) {
        this(context, null);
    }

    /**
     * Private, so outside code uses either the one-argument or the three-argument constructor.
     */
    private CommodityPhotosView(Context context, AttributeSet as) {
        this(context, as, 0);
    }

    public CommodityPhotosView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_commodity_edit, this);

        // Found by hand before binding because it must be sized first; ButterKnife.bind then
        // assigns the same view again.
        rl_photos = (RelativeLayout) view.findViewById(R.id.rl_photos);
        size = (int) (0.8 * ScreenUtils.getScreenWidth(getContext()) / 3);
        rl_photos.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ButterKnife.bind(this, view);
    }

    public final void bindPhoto(String url, int position, boolean markExtract) {
        // The cover mark is turned on only for the first photo; this method does not turn it off
        // for other positions.
        if (position == 0) {
            markCoverImg.setVisibility(VISIBLE);
        }
        // A null or empty url clears the bitmap and hides the image view instead of loading.
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.with(getContext()).load(url).setSize(size, size).into(photoRoundImg);
            photoRoundImg.setCornerRadius(size / 10);
            photoRoundImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoRoundImg.setPadding(size / 20, size / 20, size /20, size / 20);
            photoRoundImg.setVisibility(VISIBLE);
            // markExtract decides whether this method changes the delete icon at all; when it is
            // false the caller controls that icon.
            if (markExtract) {
                deleteImg.setVisibility(VISIBLE);
            }
        } else {
            photoRoundImg.setImageBitmap(null);
            photoRoundImg.setVisibility(GONE);
            if (markExtract) {
                deleteImg.setVisibility(GONE);
            }
        }
    }
}
