/*
 * Touch listener that passes each event on a restored sticker to
 * PhotoHandleActivity.rotateStickerOnTouch with the stored activity and view. The view the event
 * arrives on is ignored.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;

/**
 * Forwards touches on a sticker view to the activity when no tag is involved.
 */
final class PhotoHandleRestoredStickerRotateTouchListener implements View.OnTouchListener {
    final PhotoDressView photoView;
    final PhotoHandleActivity activity;

    PhotoHandleRestoredStickerRotateTouchListener(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The boolean returned here decides whether this touch event is consumed.
        return PhotoHandleActivity.rotateStickerOnTouch(this.activity, motionEvent, this.photoView);
    }
}
