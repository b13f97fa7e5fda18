/*
 * Shows keyword strings in a RecyclerView, one TextView per row. Taps on a keyword's text go to a
 * `KeywordClickListener` with that text. The adapter is the click listener for every row, so one
 * `onClick` serves all rows and reads the keyword from the clicked view, not from a position. The
 * owner swaps `keywords` and must then refresh the adapter.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public final class ShopKeywordsListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	private KeywordClickListener clickListener;
	/**
	 * Starts empty, so the count is zero before any data is set.
	 */
	public List<String> keywords = new ArrayList<>();

	public ShopKeywordsListAdapter(KeywordClickListener listener) {
		clickListener = listener;
	}

	public final int getItemCount() {
		return keywords.size();
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		KeywordsListHolder keywordsListHolder = (KeywordsListHolder) holder;
		keywordsListHolder.tvShopKeywords.setText(keywords.get(position));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only taps on the keyword text are forwarded; a missing listener ignores them.
		if(id == R.id.tv_shop_keywords) {
			if(clickListener != null) {
				clickListener.onKeywordClick(((TextView)v).getText().toString());
			}
		}
	}

	public interface KeywordClickListener {
		void onKeywordClick(String keyword);
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_search_keywords, parent,
				false);
		return new KeywordsListHolder(view);
	}

	public class KeywordsListHolder extends RecyclerView.ViewHolder {
		public KeywordsListHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
			// Refers to the outer adapter, the shared click handler.
			tvShopKeywords.setOnClickListener(ShopKeywordsListAdapter.this);
		}

		@BindView(R.id.tv_shop_keywords)
		TextView tvShopKeywords;
	}
}
