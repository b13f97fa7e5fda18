/*
 * Request callback for the photo detail screen. It casts the loaded model, shows the list and
 * swaps the item into the activity, then either closes with a toast or fills in the author's
 * remark and builds the header.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.RequestManager;
import unnamed.ContactNameUtils;

import unnamed.PhotoItemModel;
import unnamed.ModelData;
import unnamed.ToastUtils;

final class PhotoDetailLoadedCallback
		implements RequestManager.ModelCallback {
	final PhotoDetailActivity activity;

	PhotoDetailLoadedCallback(PhotoDetailActivity paramPhotoDetailActivity) {
		activity = paramPhotoDetailActivity;
	}

	/**
	 * Runs when the photo detail request returns. The list is shown before the status checks, so
	 * it is already visible even when the screen then closes.
	 */
	public final void onModelLoaded(ModelData paramResponseModel) {
		// Assumes the request produces a PhotoItemModel; any other model type throws
		// ClassCastException here.
		PhotoItemModel localPhotoItemModel = (PhotoItemModel)paramResponseModel;
		// 0 is View.VISIBLE.
		activity.listController.listView.setVisibility(0);
		PhotoDetailActivity.replacePhotoItem(activity, localPhotoItemModel.photoItem);
		// replacePhotoItem is expected to store the loaded item in activity.photoItem, and the checks
		// below read that field. A failed load shows the server's text and closes the screen.
		if (!activity.photoItem.isSuccess) {
			ToastUtils.INSTANCE.show(activity.photoItem.text);
			activity.finish();
			return;
		}
		if (activity.photoItem.disabled) {
			// A disabled item closes the screen with this fixed message instead of the server
			// text.
			ToastUtils.INSTANCE.show("该帖已被删除咯");
			activity.finish();
			return;
		}
		// Only reached for a successful item that is not disabled.
		ContactNameUtils.fillRemark(activity.photoItem.user);
		if (activity.photoItem != null)
			PhotoDetailActivity.buildDetailHeader(activity);
	}
}
