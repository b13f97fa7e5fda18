/*
 * Click listener that calls PhotoHandleActivity.toggleStickerSelection with the restored sticker's
 * view and tag stored at construction. The clicked view itself is ignored.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;

/**
 * Forwards a click on a sticker view, together with its tag, to the activity.
 */
final class PhotoHandleRestoredStickerSelectClickListener implements View.OnClickListener {
    final String tag;
    final PhotoDressView photoView;
    final PhotoHandleActivity activity;

    PhotoHandleRestoredStickerSelectClickListener(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView, String string) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
        this.tag = string;
    }

    @Override
    public final void onClick(View view) {
        PhotoHandleActivity.toggleStickerSelection(this.activity, this.photoView, this.tag);
    }
}
