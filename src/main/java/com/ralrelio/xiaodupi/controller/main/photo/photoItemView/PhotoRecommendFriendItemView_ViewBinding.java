/*
 * Binds the recommend-friend view of PhotoRecommendFriendItemView after the text item binding has
 * run, and releases it before handing unbind to that parent.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;

import unnamed.R;

/**
 * 推荐好友视图绑定
 *
 */

public class PhotoRecommendFriendItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
    private PhotoRecommendFriendItemView target;

    public PhotoRecommendFriendItemView_ViewBinding(PhotoRecommendFriendItemView target, View source) {
        super(target, source);
        this.target = target;

        // This throws if the view is missing or is not a PhotoRecommendFriendView.
        target.recommendFriendView = Utils.findRequiredViewAsType(source, R.id.view_recommend_friend_photo, "field 'recommendFriendView'", PhotoRecommendFriendView.class);
    }

    @Override
    public void unbind() {
        PhotoRecommendFriendItemView target = this.target;
        // Clearing target first means that calling unbind twice throws instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendFriendView = null;

        // The text item binding then releases its own views and listener.
        super.unbind();
    }
}
