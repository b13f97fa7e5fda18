/*
 * Deletes a sticker that carries its PhotoDress. When the dress is the watermark, it first keeps
 * the watermark dress, clears the shown state and hides the check mark. In every case it then
 * removes the map entry keyed by photoView's tag.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;
import com.ralrelio.xiaodupi.model.photo.PhotoDress;

import java.util.LinkedHashMap;

/**
 * Deletes one sticker from the canvas and from the current photo's sticker map.
 */
final class PhotoHandleRestoredStickerDeleteClickListener implements View.OnClickListener {
    final PhotoDressView photoView;
    final PhotoDress dress;
    final PhotoHandleActivity activity;

    PhotoHandleRestoredStickerDeleteClickListener(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView, PhotoDress photoDress) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
        this.dress = photoDress;
    }

    @Override
    public final void onClick(View view) {
        this.activity.rlContent.removeView(this.photoView);
        if (this.dress.isWatermark) {
            // The watermark dress is taken from the map before the entry is removed below, so it
            // can still be found later.
            if (this.activity.watermarkDress == null) {
                // Looked up by watermarkView's tag, not photoView's, in the map of the photo at
                // currentIndex.
                this.activity.watermarkDress = (PhotoDress)((LinkedHashMap)this.activity.photoStickers.get(this.activity.currentIndex)).get(this.activity.watermarkView.getTag());
            }
            PhotoHandleActivity.clearWatermarkShown(this.activity);
            // The value 4 is View.INVISIBLE, so the check mark keeps its layout space.
            this.activity.watermarkCheck.setVisibility(4);
        }
        ((LinkedHashMap)this.activity.photoStickers.get(this.activity.currentIndex)).remove(this.photoView.getTag());
    }
}
