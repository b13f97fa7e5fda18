/*
 * Connects an AddFriendActivity to its layout. The constructor assigns each required view to the
 * activity's fields, failing if any id is missing, and routes clicks on the clear icon to
 * cancleSearch. unbind nulls those fields, detaches the click listener and throws if called a
 * second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;

import unnamed.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Only the clear icon gets a listener, so it is the one view kept for unbind to detach.
   */
  private View ivClearView;

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'ivTitle'", ImageView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
    target.recommendFriendView = Utils.findRequiredViewAsType(source, R.id.recommend_friend_view, "field 'recommendFriendView'", CardRecommendFriendView.class);
    View view;
    // The quoted text names the field and method that need this view and goes into the error
    // thrown when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'cancleSearch'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener ignores repeat clicks arriving in quick succession, so one tap
    // clears the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleSearch();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tvNoSearchData = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'tvNoSearchData'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // target doubles as the bound flag, so a second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.editTextSearch = null;
    target.recommendFriendView = null;
    target.ivClear = null;
    target.tvHint = null;
    target.listView = null;
    target.tvNoSearchData = null;
    target.searchLayout = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
