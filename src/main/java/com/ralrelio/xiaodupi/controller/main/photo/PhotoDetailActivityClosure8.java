package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

final class PhotoDetailActivityClosure8
		implements View.OnClickListener {
	final PhotoDetailActivity activity;

	PhotoDetailActivityClosure8(PhotoDetailActivity paramPhotoDetailActivity) {
		activity = paramPhotoDetailActivity;
	}

	/**
	 * Switches the detail screen to its vote tab.
	 */
	public final void onClick(View paramView) {
		activity.showVoteTab();
	}
}
