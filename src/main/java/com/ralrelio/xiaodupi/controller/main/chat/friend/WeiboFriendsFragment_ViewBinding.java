/*
 * Connects WeiboFriendsFragment.friendListView to the required friend_list_weibo ListView, failing
 * if the view is missing. unbind clears the field and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

/**
 * Each instance is tied to one target, and calling unbind leaves it unusable.
 */
public class WeiboFriendsFragment_ViewBinding implements Unbinder {
  private WeiboFriendsFragment target;

  public WeiboFriendsFragment_ViewBinding(WeiboFriendsFragment target, View source) {
    this.target = target;

    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_list_weibo, "field 'friendListView'", ListView.class);
  }

  @Override
  public void unbind() {
    WeiboFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendListView = null;
  }
}
