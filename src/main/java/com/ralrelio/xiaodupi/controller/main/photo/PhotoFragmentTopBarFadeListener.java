/*
 * Runs on each frame of the top bar's alpha animation. It applies the animated value to rlTop and,
 * when a pinned section exists, to that section's view. It then posts a PhotoTabTouchEvent
 * carrying the fragment's topBarVisible flag. The animator's value must be a Float, since every
 * read casts it.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.xiaodupi.model.event.PhotoTabTouchEvent;

import de.greenrobot.event.EventBus;

final class PhotoFragmentTopBarFadeListener
		implements ValueAnimator.AnimatorUpdateListener {
	final PhotoFragment fragment;

	PhotoFragmentTopBarFadeListener(PhotoFragment paramPhotoFragment) {
		fragment = paramPhotoFragment;
	}

	/**
	 * Fades the top bar with the animated alpha. Below 0.01 it becomes INVISIBLE (4) so it stops
	 * taking touches, and otherwise it is VISIBLE (0).
	 */
	public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		fragment.rlTop.setAlpha(((Float) paramValueAnimator.getAnimatedValue()).floatValue());
		RelativeLayout localRelativeLayout = fragment.rlTop;
		int i;
		if (((Float) paramValueAnimator.getAnimatedValue()).floatValue() < 0.01F)
			i = 4;
		else
			i = 0;
		localRelativeLayout.setVisibility(i);
		// Forces a redraw so the pinned section follows the new alpha.
		fragment.photoPresenter.listView.invalidate();
		// Assumes photoPresenter.listView is a PinnedSectionListView, since the cast throws
		// otherwise.
		PinnedSectionListView localPinnedSectionListView = (PinnedSectionListView) fragment.photoPresenter.listView;
		// The event is posted only while e is non-null, so with no pinned view, listeners hear
		// nothing.
		if (localPinnedSectionListView.mPinnedSection != null) {
			localPinnedSectionListView.mPinnedSection.view.setAlpha(((Float) paramValueAnimator.getAnimatedValue()).floatValue());
			// Posted on every animation frame while a pinned section exists, so subscribers hear
			// it many times in one fade.
			EventBus.getDefault().post(new PhotoTabTouchEvent(fragment.topBarVisible));
		}
	}

}
