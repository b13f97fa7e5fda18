/*
 * Callback that runs when the location dialog is dismissed. It posts a refocus of the text input
 * to run 200 ms later.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.CallbackDialogFragment;

/** The location dialog closed: the text input takes the focus again. */
final class PhotoPublishLocationDialogDismissCallback implements CallbackDialogFragment.Callback2 {
    final PhotoPublishActivity activity;

    PhotoPublishLocationDialogDismissCallback(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback() {
        // The runnable goes through the text input's own message queue, so it runs on the UI
        // thread after the dialog has finished closing.
        activity.textInput.postDelayed(new PhotoPublishRefocusInputRunnable(activity), 200L);
    }
}
