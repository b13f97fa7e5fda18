package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;

final class PhotoDetailActivityClosure7
		implements View.OnClickListener {
	final PhotoDetailActivity activity;

	PhotoDetailActivityClosure7(PhotoDetailActivity paramPhotoDetailActivity) {
		activity = paramPhotoDetailActivity;
	}

	/**
	 * Switches the detail screen to its comment tab.
	 */
	public final void onClick(View paramView) {
		activity.showCommentTab();
	}
}
