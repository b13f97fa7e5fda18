/*
 * Passes every touch on a sticker to the activity's onViewTouch, along with the captured view and
 * tag, and returns the activity's answer. onViewTouch therefore decides whether the event is
 * consumed, and with it whether the view's own click handling still sees the touch.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.view.TakePictureView;
import com.ralrelio.xiaodupi.model.mine.Boy;

/**
 * Touch listener for one sticker view; it captures the activity, the view and the Boy so each
 * sticker carries its own tag.
 */
final class TakePictureStickerTouchListener implements View.OnTouchListener {
    final TakePictureActivity activity;
    final TakePictureView pictureView;
    /**
     * boy.id is read at each touch rather than copied at construction, so the tag always follows
     * the Boy's current id.
     */
    final Boy boy;

    TakePictureStickerTouchListener(TakePictureActivity tp, TakePictureView tpv, Boy b) {
        activity = tp;
        pictureView = tpv;
        boy = b;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The tag is "sticker" followed by the Boy's id, so a Boy with id 3 gives "sticker3"; the
        // same pattern is used on click.
        return activity.onViewTouch(motionEvent, pictureView, "sticker" + boy.id);
    }
}
