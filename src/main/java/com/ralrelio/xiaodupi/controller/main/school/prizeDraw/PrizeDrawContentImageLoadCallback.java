/*
 * When the prize draw's content image finishes loading, stops the activity's background animations
 * and hides the save-power image, provided the current prizeDraw has an image.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.text.TextUtils;

import unnamed.DrawableLoadCallback;

/**
 * Image load callback; a failed load changes nothing on screen.
 */
final class PrizeDrawContentImageLoadCallback implements DrawableLoadCallback {
    final PrizeDrawNewActivity activity;

    PrizeDrawContentImageLoadCallback(PrizeDrawNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when loading begins.
     */
    @Override // unnamed.DrawableLoadCallback
    public final void onStart() {
    }

    /**
     * data and contentUri are not read, and only the activity's prizeDraw decides what happens.
     */
    @Override // unnamed.DrawableLoadCallback
    public final void onLoaded(Object data, String contentUri) {
        // The content is switched only when prizeDraw has an image; an empty or null image leaves
        // the current view as it is.
        if (!TextUtils.isEmpty(this.activity.prizeDraw.image)) {
            PrizeDrawNewActivity.stopBackgroundAnimations(this.activity);
            // 4 is View.INVISIBLE, so the view keeps its layout space.
            this.activity.ivSavePower.setVisibility(4);
        }
    }
}
