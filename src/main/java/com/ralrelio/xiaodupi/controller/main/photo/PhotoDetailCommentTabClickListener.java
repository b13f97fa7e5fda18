/*
 * Click listener that keeps its PhotoDetailActivity and hands every click to showCommentTab,
 * whichever view was clicked.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

final class PhotoDetailCommentTabClickListener
		implements View.OnClickListener {
	final PhotoDetailActivity activity;

	PhotoDetailCommentTabClickListener(PhotoDetailActivity paramPhotoDetailActivity) {
		activity = paramPhotoDetailActivity;
	}

	/**
	 * Switches the detail screen to its comment tab.
	 */
	public final void onClick(View paramView) {
		activity.showCommentTab();
	}
}
