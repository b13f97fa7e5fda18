/*
 * Click listener that keeps its PhotoDetailActivity and hands every click to showVoteTab,
 * whichever view was clicked.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

final class PhotoDetailVoteTabClickListener
		implements View.OnClickListener {
	final PhotoDetailActivity activity;

	PhotoDetailVoteTabClickListener(PhotoDetailActivity paramPhotoDetailActivity) {
		activity = paramPhotoDetailActivity;
	}

	/**
	 * Switches the detail screen to its vote tab.
	 */
	public final void onClick(View paramView) {
		activity.showVoteTab();
	}
}
