/*
 * Binds PhotoDivinationActivity's gamesRecycleView field to the topic_recycler_view view and nulls
 * it on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoDivinationActivity_ViewBinding
		implements Unbinder {
	private PhotoDivinationActivity target;

	public PhotoDivinationActivity_ViewBinding(PhotoDivinationActivity paramPhotoDivinationActivity, View paramView) {
		target = paramPhotoDivinationActivity;
		// Throws, naming field 'gamesRecycleView', if that id is missing or is not a RecyclerView.
		paramPhotoDivinationActivity.gamesRecycleView = Utils.findRequiredViewAsType(paramView, R.id.topic_recycler_view, "field 'gamesRecycleView'", RecyclerView.class);
	}

	public void unbind() {
		PhotoDivinationActivity localPhotoDivinationActivity = target;
		// A second unbind throws because target was already cleared.
		if (localPhotoDivinationActivity == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;
		localPhotoDivinationActivity.gamesRecycleView = null;
	}
}
