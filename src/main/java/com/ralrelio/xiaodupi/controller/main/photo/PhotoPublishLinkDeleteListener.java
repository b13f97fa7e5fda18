/*
 * Listener that runs when the shared link is removed from a post being published. It clears the
 * link, hides the share row, recomputes the record button's state and refreshes the submit button.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;

/** Removes the shared link from the post. */
final class PhotoPublishLinkDeleteListener implements PhotoPublishLinkView.OnDeleteListener {
    final PhotoPublishActivity activity;

    PhotoPublishLinkDeleteListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDelete() {
        activity.photoPublishLink = null;
        activity.clShare.setVisibility(View.GONE);
        // Unlike the vote button on board removal, the record button is not simply re-enabled; it
        // follows isRecordEnabled.
        activity.btnPublishRecord.setEnabled(activity.isRecordEnabled());
        activity.updateSubmitButton();
    }
}
