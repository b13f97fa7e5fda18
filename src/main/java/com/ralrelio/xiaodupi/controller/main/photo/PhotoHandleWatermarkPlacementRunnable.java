/*
 * Runs once a sticker view has been measured and places it inside the content area. It uses the
 * margins saved on the PhotoDress, or the bottom-right corner when none are saved. It then writes
 * the left and top margins into the view's RelativeLayout params and makes the view visible. It
 * also records the sticker's center point and a circular hit radius on the view. The view's width
 * and height must already be known when this runs, or the corner position, center and radius would
 * all come out from a zero size.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;
import com.ralrelio.xiaodupi.model.photo.PhotoDress;

/**
 * Places a sticker after layout, when its width and height are known, then stores its center and
 * hit radius.
 */
final class PhotoHandleWatermarkPlacementRunnable implements Runnable {
    final PhotoDress dress;
    final PhotoDressView photoView;
    final PhotoHandleActivity activity;

    PhotoHandleWatermarkPlacementRunnable(PhotoHandleActivity photoHandleActivity, PhotoDress photoDress, PhotoDressView photoDressView) {
        this.activity = photoHandleActivity;
        this.dress = photoDress;
        this.photoView = photoDressView;
    }

    @Override
    public final void run() {
        // Saved margins are in pixels relative to the content area's top-left corner.
        int marginLeft = this.dress.marginLeft;
        int marginTop = this.dress.marginTop;
        // A saved margin of 0,0 counts as unplaced, so the sticker goes to the bottom-right
        // corner. For example, a 720x720 area and a 100x80 sticker give 620,640.
        if (marginLeft == 0 && marginTop == 0) {
            marginLeft = this.activity.contentWidth - this.photoView.getWidth();
            marginTop = this.activity.contentHeight - this.photoView.getHeight();
        }
        // The cast needs the sticker's parent to be a RelativeLayout. The right and bottom margins
        // are set to 0, so only left and top place the view.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.photoView.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        this.photoView.setLayoutParams(layoutParams);
        // The value 0 is View.VISIBLE, so the sticker is shown only after it has been positioned.
        this.photoView.setVisibility(0);
        // The center is taken from the new margins and not from getLeft or getTop, because the new
        // layout has not run yet. For example, margins 620,640 and a 100x80 sticker give a center
        // of 670,680.
        this.photoView.centerX = marginLeft + this.photoView.getWidth() / 2;
        this.photoView.centerY = marginTop + this.photoView.getHeight() / 2;
        // The radius is half the diagonal. For example, 60x80 gives sqrt(10000)/2 = 50.
        this.photoView.radius = (int)(Math.sqrt(this.photoView.getWidth() * this.photoView.getWidth() + this.photoView.getHeight() * this.photoView.getHeight()) / 2.0);
    }
}
