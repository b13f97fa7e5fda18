package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;

/** Removes the shared link from the post. */
final class PhotoPublishActivityClosure23 implements PhotoPublishLinkView.OnDeleteListener {
    final PhotoPublishActivity activity;

    PhotoPublishActivityClosure23(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDelete() {
        activity.photoPublishLink = null;
        activity.clShare.setVisibility(View.GONE);
        activity.btnPublishRecord.setEnabled(activity.isRecordEnabled());
        activity.updateSubmitButton();
    }
}
