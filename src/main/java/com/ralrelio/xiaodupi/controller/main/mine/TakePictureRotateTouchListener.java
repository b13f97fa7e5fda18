/*
 * Ties one TakePictureView to the activity's rotateAndScaleView. onTouch works on the view
 * captured at construction rather than the view it is handed, so the listener should be set on
 * that same view, or a gesture on one view moves another.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.view.TakePictureView;

/**
 * Touch listener that passes every event on the bound view to the activity's rotate-and-scale
 * handling.
 */
final class TakePictureRotateTouchListener implements View.OnTouchListener {
    final TakePictureActivity activity;
    final TakePictureView pictureView;

    TakePictureRotateTouchListener(TakePictureActivity tp, TakePictureView tpv) {
        activity = tp;
        pictureView = tpv;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's return value decides whether the touch counts as consumed.
        return activity.rotateAndScaleView(motionEvent, pictureView);
    }
}
