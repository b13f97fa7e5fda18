/*
 * On click, removes photoView from rlContent and removes its entry, keyed by the view's tag, from
 * the sticker map of the photo at currentIndex.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;

import java.util.LinkedHashMap;

/**
 * Removes a sticker from the view and from the current photo's map, with no watermark handling.
 */
final class PhotoHandleNewStickerDeleteClickListener implements View.OnClickListener {
    final PhotoDressView photoView;
    final PhotoHandleActivity activity;

    PhotoHandleNewStickerDeleteClickListener(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
    }

    @Override
    public final void onClick(View view) {
        // The map entry is keyed by the view tag, so the tag must stay unchanged while the sticker
        // exists.
        this.activity.rlContent.removeView(this.photoView);
        ((LinkedHashMap)this.activity.photoStickers.get(this.activity.currentIndex)).remove(this.photoView.getTag());
    }
}
