/*
 * Moves one sticker view by a pixel delta. It reads the view's current left and top and the
 * activity's content size, works out the margin left on each side after the move, and hands all
 * four to the activity's margin setter. The bottom panels are hidden after every move.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;

/**
 * Moves a sticker by dx,dy and passes the margins left over on all four sides.
 */
final class PhotoHandleStickerMoveRunnable implements Runnable {
    /**
     * Vertical delta in pixels; a negative value moves the sticker up.
     */
    final int dy;
    final PhotoDressView photoView;
    final int dx;
    final PhotoHandleActivity activity;

    PhotoHandleStickerMoveRunnable(PhotoHandleActivity photoHandleActivity, PhotoDressView photoDressView, int n, int n2) {
        this.activity = photoHandleActivity;
        this.photoView = photoDressView;
        this.dx = n;
        this.dy = n2;
    }

    @Override
    public final void run() {
        // The new left and top are the current position plus the delta, so a dx of -15 at left 40
        // gives 25.
        int newLeft = this.photoView.getLeft() + this.dx;
        int newTop = this.photoView.getTop() + this.dy;
        // The right margin is the space left after the moved view. For example, width 720, left
        // 100, dx 20, view 200 gives 400.
        int newRight = this.activity.contentWidth - this.photoView.getLeft() - this.dx - this.photoView.getWidth();
        // The bottom margin is worked out the same way as the right one. For example, height 720,
        // top 100, dy -30 and view height 150 give 720 - 100 + 30 - 150 = 500.
        int newBottom = this.activity.contentHeight - this.photoView.getTop() - this.dy - this.photoView.getHeight();
        // The margins are passed in the order left, right, top, bottom, not in Android's left,
        // top, right, bottom order.
        PhotoHandleActivity.applyStickerMargins(this.activity, newLeft, newRight, newTop, newBottom, this.photoView);
        this.activity.hideBottomPanels();
    }
}
