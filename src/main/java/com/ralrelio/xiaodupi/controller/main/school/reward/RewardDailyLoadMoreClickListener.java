/*
 * Requests the next page of the daily reward list on each click while currentPage is below
 * pageCount.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;

/**
 * Click listener that asks the fragment for one more page, but only while pages remain.
 */
final class RewardDailyLoadMoreClickListener implements View.OnClickListener {
	
	final RewardDailyFragmentNew fragment;

	RewardDailyLoadMoreClickListener(RewardDailyFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Stops once currentPage reaches pageCount, so a click on the last page does nothing and
		// no request is made past the end.
		if (this.fragment.currentPage < this.fragment.pageCount) {
			// With pageCount 3, a click at currentPage 2 loads a page, and a click at currentPage
			// 3 does nothing.
			this.fragment.loadNextPage();
		}
	}
}
