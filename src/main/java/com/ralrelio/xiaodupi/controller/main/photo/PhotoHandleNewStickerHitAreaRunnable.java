/*
 * Places the circle used for hit tests on a sticker. Before layout, getWidth and getHeight return
 * 0, which would put the center at left and top with a radius of 0.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;

/**
 * Recomputes the center and hit radius from a given left,top once the view has its size.
 */
final class PhotoHandleNewStickerHitAreaRunnable implements Runnable {
    final int left;
    final int top;
    final PhotoDressView photoView;
    final PhotoHandleActivity activity;

    PhotoHandleNewStickerHitAreaRunnable(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView, int n, int n2) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
        this.left = n;
        this.top = n2;
    }

    @Override
    public final void run() {
        // Integer division: left 100 with width 81 gives centerX 100 + 40 = 140.
        this.photoView.centerX = this.left + this.photoView.getWidth() / 2;
        this.photoView.centerY = this.top + this.photoView.getHeight() / 2;
        // The radius is half the diagonal, which gives a circular hit area around the center.
        this.photoView.radius = (int)(Math.sqrt(this.photoView.getWidth() * this.photoView.getWidth() + this.photoView.getHeight() * this.photoView.getHeight()) / 2.0);
    }
}
