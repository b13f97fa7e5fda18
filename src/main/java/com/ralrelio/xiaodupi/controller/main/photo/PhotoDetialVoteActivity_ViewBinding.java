/*
 * Binds PhotoDetialVoteActivity's titleIV and listviewRefresh fields to the title_img and
 * listview_refresh views, and nulls both on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.R;

public class PhotoDetialVoteActivity_ViewBinding
		implements Unbinder {
	private PhotoDetialVoteActivity target;

	public PhotoDetialVoteActivity_ViewBinding(PhotoDetialVoteActivity paramPhotoDetialVoteActivity, View paramView) {
		target = paramPhotoDetialVoteActivity;
		// Each lookup throws, naming its field, if the view is missing or has the wrong type, so
		// both ids must exist in the bound layout.
		paramPhotoDetialVoteActivity.titleIV = Utils.findRequiredViewAsType(paramView, R.id.title_img, "field 'titleIV'", ImageView.class);
		paramPhotoDetialVoteActivity.listviewRefresh = Utils.findRequiredViewAsType(paramView, R.id.listview_refresh, "field 'listviewRefresh'", PullToRefreshListView.class);
	}

	public void unbind() {
		PhotoDetialVoteActivity localPhotoDetialVoteActivity = target;
		// Binding is single-use: once target has been nulled, another unbind throws.
		if (localPhotoDetialVoteActivity == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;
		localPhotoDetialVoteActivity.titleIV = null;
		localPhotoDetialVoteActivity.listviewRefresh = null;
	}
}
