/*
 * Posted runnable that gives the publish screen's text input the focus and opens the soft keyboard
 * on it.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.KeyboardUtil;

/** Posted after a dialog of the publish screen closes: the text input takes the focus again. */
final class PhotoPublishRefocusInputRunnable implements Runnable {
    final PhotoPublishActivity activity;

    PhotoPublishRefocusInputRunnable(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Focus is requested first so the keyboard opens attached to this input.
        activity.textInput.requestFocus();
        KeyboardUtil.showKeyboard(activity.textInput);
    }
}
