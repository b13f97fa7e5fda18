/*
 * Listener that runs when the message board attachment is removed from a post being published. It
 * clears both board references, hides the board row, re-enables the vote button and recomputes the
 * submit button.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;

/** Removes the message board from the post; a vote can be added again. */
final class PhotoPublishBoardDeleteListener implements PhotoPublishLinkView.OnDeleteListener {
    final PhotoPublishActivity activity;

    PhotoPublishBoardDeleteListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDelete() {
        // Both the board and its extra are cleared, so nothing from the board is left on the post.
        activity.photoPublishBoard = null;
        activity.extraPhotoBoard = null;
        activity.clBoard.setVisibility(View.GONE);
        // The vote button is turned back on unconditionally, because the board was what blocked
        // it.
        activity.publishVoteBtn.setEnabled(true);
        // Called last so the submit state sees the cleared board.
        activity.updateSubmitButton();
    }
}
