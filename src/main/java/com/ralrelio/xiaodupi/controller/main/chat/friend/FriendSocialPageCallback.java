/*
 * Parses the relation page response into the friend-social activity's fields and views. If
 * social_list is present, the invite view opens and its choices are parsed into the activity's
 * socialList before showRelationChoices displays them. Otherwise the other view gets the pending
 * application (apply_info), the established relation (user_social) or both. Each of those needs
 * social_info too, and each writes a new SocialInfo into the activity before calling its show
 * method. All four keys are read first, before obj is reassigned.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import com.ralrelio.xiaodupi.model.social.ApplyInfo;
import com.ralrelio.xiaodupi.model.social.SocialInfo;
import com.ralrelio.xiaodupi.model.social.UserSocialInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestManager;

/**
 * Loads the relation screen from the response: a social_list means the invite view is shown,
 * otherwise the existing relation or pending application view is shown.
 */
final class FriendSocialPageCallback implements RequestManager.DataCallback {
    /**
     * The activity whose fields and views this callback writes; it is the only state the callback
     * touches.
     */
    final FriendSocialActivity activity;

    FriendSocialPageCallback(FriendSocialActivity friendSocialActivity) {
        this.activity = friendSocialActivity;
    }

    @Override
    public final void onData(Object obj) {
        JSONArray optJSONArray = ((JSONObject) obj).optJSONArray("social_list");
        JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("social_info");
        JSONObject optJSONObject2 = ((JSONObject) obj).optJSONObject("apply_info");
        // obj is reused to hold user_social; after this line it no longer refers to the whole
        // response.
        obj = ((JSONObject) obj).optJSONObject("user_social");
        // The branch depends only on social_list being present. An empty array still shows the
        // invite view, adds no choices, and the other three keys are then ignored.
        if (optJSONArray != null) {
            this.activity.inviteView.setVisibility(View.VISIBLE);
            this.activity.otherView.setVisibility(View.INVISIBLE);
            // Intimacy is shown only from 50 upward, for example "亲密度 72"; below that, or with no
            // other friend, the label is hidden.
            if (this.activity.otherFriend != null && this.activity.otherFriend.getRelation() >= 50) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("亲密度 ");
                stringBuilder.append(this.activity.otherFriend.getRelation());
                this.activity.inviteIntimateTV.setText(stringBuilder.toString());
            } else {
                this.activity.inviteIntimateTV.setVisibility(View.INVISIBLE);
            }
            // The own user is bound to the left name and head views, and the other friend to the
            // right ones.
            FriendSocialActivity.bindUserViews(this.activity.selfFriend, this.activity.inviteLeftUserNameTV, this.activity.inviteLeftUserHeadIV, this.activity.otherFriend, this.activity.inviteRightUserNameTV, this.activity.inviteRightUserHeadIV);
            // Entries are appended to socialList without clearing it, so a second load would add
            // duplicates.
            for (int i = 0; i < optJSONArray.length(); i++) {
                try {
                    this.activity.socialList.add(new SocialInfo((JSONObject) optJSONArray.get(i)));
                    // Only the first parsed entry is preselected; if entry 0 fails to parse, the
                    // next entry becomes index 0 in socialList and stays unselected.
                    if (i == 0) {
                        ((SocialInfo) this.activity.socialList.get(i)).isSelected = true;
                    }
                } catch (JSONException e) {
                    // A malformed entry is skipped and the rest of the list still loads.
                    e.printStackTrace();
                }
            }
            // Runs after the loop, so the choices appear with the first parsed one already
            // selected.
            FriendSocialActivity.showRelationChoices(this.activity);
        } else {
            // When both blocks below run, the second SocialInfo replaces the first in
            // activity.socialInfo; both are built from the same social_info object.
            this.activity.otherView.setVisibility(View.VISIBLE);
            this.activity.inviteView.setVisibility(View.INVISIBLE);
            // Application info and user relation info are each handled only when social_info is
            // also present; if both are present, both refreshes run.
            if (!(optJSONObject2 == null || optJSONObject == null)) {
                this.activity.applyInfo = new ApplyInfo(optJSONObject2);
                this.activity.socialInfo = new SocialInfo(optJSONObject);
                FriendSocialActivity.showApplyRelation(this.activity);
            }
            if (!(obj == null || optJSONObject == null)) {
                this.activity.userSocialInfo = new UserSocialInfo((JSONObject) obj);
                this.activity.socialInfo = new SocialInfo(optJSONObject);
                FriendSocialActivity.showEstablishedRelation(this.activity);
            }
        }
    }
}
