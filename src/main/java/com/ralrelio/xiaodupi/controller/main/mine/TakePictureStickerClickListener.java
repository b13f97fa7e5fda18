/*
 * Made once per sticker with the activity, that sticker's TakePictureView and its Boy. A click
 * calls the activity's selectView with that view and a tag built from the Boy's id, so each
 * listener selects only the sticker it was made for.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.view.TakePictureView;
import com.ralrelio.xiaodupi.model.mine.Boy;

/**
 * Click listener that selects one sticker view, tagged by its Boy.
 */
final class TakePictureStickerClickListener implements View.OnClickListener {
    final TakePictureActivity activity;
    final TakePictureView pictureView;
    final Boy boy;

    TakePictureStickerClickListener(TakePictureActivity tp, TakePictureView tpv, Boy b) {
        activity = tp;
        pictureView = tpv;
        boy = b;
    }

    @Override
    public final void onClick(View view) {
        // The tag uses the same "sticker" + id pattern as the touch listener, so both lookups
        // point at the same sticker.
        activity.selectView(pictureView, "sticker" + boy.id);
    }
}
