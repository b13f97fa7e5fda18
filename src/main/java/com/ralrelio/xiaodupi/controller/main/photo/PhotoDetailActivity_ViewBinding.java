/*
 * Binds PhotoDetailActivity's detailRL field to the keyboard_id_content view, and clears that
 * field again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoDetailActivity_ViewBinding
		implements Unbinder {
	private PhotoDetailActivity target;

	public PhotoDetailActivity_ViewBinding(PhotoDetailActivity paramPhotoDetailActivity, View paramView) {
		target = paramPhotoDetailActivity;
		// Throws, naming field 'detailRL', if the view is missing or is not a RelativeLayout.
		paramPhotoDetailActivity.detailRL = Utils.findRequiredViewAsType(paramView, R.id.keyboard_id_content, "field 'detailRL'", RelativeLayout.class);
	}

	public void unbind() {
		PhotoDetailActivity localPhotoDetailActivity = target;
		// Binding is single-use: target is nulled on the first unbind, so a second call throws.
		if (localPhotoDetailActivity == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;
		localPhotoDetailActivity.detailRL = null;
	}
}
