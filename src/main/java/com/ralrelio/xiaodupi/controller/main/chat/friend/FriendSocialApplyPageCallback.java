/*
 * Turns a response holding social_info and apply_info into the activity's ApplyInfo and SocialInfo
 * and then calls showApplyRelation on it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import com.ralrelio.xiaodupi.model.social.ApplyInfo;
import com.ralrelio.xiaodupi.model.social.SocialInfo;

import org.json.JSONObject;

import unnamed.RequestManager;

/**
 * Handles a response carrying a pending application: it always switches to the other view, and it
 * fills that view only when both apply_info and social_info are present.
 */
final class FriendSocialApplyPageCallback implements RequestManager.DataCallback {
    final FriendSocialActivity activity;

    FriendSocialApplyPageCallback(FriendSocialActivity friendSocialActivity) {
        this.activity = friendSocialActivity;
    }

    @Override
    public final void onData(Object obj) {
        JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("social_info");
        // obj is reused for apply_info.
        obj = ((JSONObject) obj).optJSONObject("apply_info");
        // The views are switched before the check, so a response missing either key still shows
        // the other view, and the activity's earlier applyInfo and socialInfo are left as they
        // were.
        this.activity.otherView.setVisibility(View.VISIBLE);
        this.activity.inviteView.setVisibility(View.INVISIBLE);
        if (!(obj == null || optJSONObject == null)) {
            this.activity.applyInfo = new ApplyInfo((JSONObject) obj);
            this.activity.socialInfo = new SocialInfo(optJSONObject);
            FriendSocialActivity.showApplyRelation(this.activity);
        }
    }
}
