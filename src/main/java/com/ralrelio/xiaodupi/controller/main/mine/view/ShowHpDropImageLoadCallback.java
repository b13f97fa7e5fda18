/*
 * Takes a loaded HP-drop image and puts it into showHpView's hpLayout as a 95 dp square at the
 * origin. It then passes the image to ShowHpView.dropAndFadeOut. onStart does nothing, so all work
 * waits for onLoaded.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.DensityUtils;
import unnamed.DrawableLoadCallback;

/**
 * Image-load callback that shows a loaded image at 95dp in the top-left corner and hands it to
 * dropAndFadeOut to move down and fade.
 */
final class ShowHpDropImageLoadCallback implements DrawableLoadCallback {
    final ShowHpView showHpView;
    final ImageView imageView;

    ShowHpDropImageLoadCallback(ShowHpView showHpView, ImageView imageView) {
        this.showHpView = showHpView;
        this.imageView = imageView;
    }

    /**
     * A second onLoaded with the same ImageView would throw, because addView rejects a child that
     * already has a parent.
     */
    @Override
    public void onLoaded(Object result, String uri) {
        // Added before reading layout params; addView supplies them, so getLayoutParams is
        // non-null below.
        showHpView.hpLayout.addView(imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(showHpView.getContext(), 95);
        layoutParams.height = DensityUtils.dp2px(showHpView.getContext(), 95);
        // Changing the fields alone does not trigger a new layout; setLayoutParams applies the new
        // size.
        imageView.setLayoutParams(layoutParams);
        // Placed at the origin; dropAndFadeOut also animates Y from 0.
        imageView.setX(0);
        imageView.setY(0);
        ShowHpView.dropAndFadeOut(showHpView, imageView);
    }

    @Override
    public void onStart() {

    }
}
