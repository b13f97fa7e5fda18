/*
 * Binds the search-footer holder's text view to the tv_search view inside the given source view.
 * It also supports a single unbind that nulls that field again.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.R;

public class SearchFriendActivity$SearchResultListAdapter$SearchResultFooterViewHolder_ViewBinding implements Unbinder {
  private SearchFriendActivity.SearchResultListAdapter.SearchResultFooterViewHolder target;

  public SearchFriendActivity$SearchResultListAdapter$SearchResultFooterViewHolder_ViewBinding(
      SearchFriendActivity.SearchResultListAdapter.SearchResultFooterViewHolder target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", XdpAutoTextView.class);
  }

  @Override
  public void unbind() {
    SearchFriendActivity.SearchResultListAdapter.SearchResultFooterViewHolder target = this.target;
    // The stored target is nulled before the field is cleared, so a second unbind call finds null
    // here and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
  }
}
