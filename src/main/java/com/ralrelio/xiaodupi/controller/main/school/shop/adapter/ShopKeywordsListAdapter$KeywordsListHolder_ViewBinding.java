/*
 * Fills the holder's keyword TextView from its item view and nulls it on `unbind`. A second
 * `unbind` throws because `target` is cleared on the first call.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ShopKeywordsListAdapter$KeywordsListHolder_ViewBinding implements Unbinder {
	private ShopKeywordsListAdapter.KeywordsListHolder target;

	public ShopKeywordsListAdapter$KeywordsListHolder_ViewBinding(ShopKeywordsListAdapter.KeywordsListHolder target,
	                                                              View source) {
		this.target = target;

		target.tvShopKeywords = Utils.findRequiredViewAsType(source, R.id.tv_shop_keywords, "field 'tvShopKeywords'",
				TextView.class);
	}

	@Override
	public void unbind() {
		ShopKeywordsListAdapter.KeywordsListHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvShopKeywords = null;
	}
}
