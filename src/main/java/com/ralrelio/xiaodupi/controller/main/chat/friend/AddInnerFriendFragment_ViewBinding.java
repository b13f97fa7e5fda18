/*
 * Connects AddInnerFriendFragment's two view fields to the views with those ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;

import unnamed.R;

public class AddInnerFriendFragment_ViewBinding implements Unbinder {
    private AddInnerFriendFragment target;

    public AddInnerFriendFragment_ViewBinding(AddInnerFriendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type.
        target.recommendFriendView = Utils.findRequiredViewAsType(source, R.id.recommend_friend_view, "field 'recommendFriendView'", CardRecommendFriendView.class);
        target.inviteCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'inviteCodeTV'", TextView.class);
    }

    @Override
    public void unbind() {
        AddInnerFriendFragment target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendFriendView = null;
        target.inviteCodeTV = null;
    }
}
