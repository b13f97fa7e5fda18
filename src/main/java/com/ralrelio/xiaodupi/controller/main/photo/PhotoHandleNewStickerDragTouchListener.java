/*
 * Touch listener bound to one sticker view and a tag. Every event goes to
 * PhotoHandleActivity.dragStickerOnTouch with the stored view and tag; the view the event arrives
 * on is not used.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;

/**
 * Forwards touches on a sticker view, together with its tag, to the activity.
 */
final class PhotoHandleNewStickerDragTouchListener implements View.OnTouchListener {
    /**
     * Fixed at construction, so it keeps that value even if the view's tag changes later.
     */
    final String tag;
    final PhotoDressView photoView;
    final PhotoHandleActivity activity;

    PhotoHandleNewStickerDragTouchListener(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView, String string) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
        this.tag = string;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The boolean returned here decides whether this touch event is consumed.
        return PhotoHandleActivity.dragStickerOnTouch(this.activity, motionEvent, this.photoView, this.tag);
    }
}
