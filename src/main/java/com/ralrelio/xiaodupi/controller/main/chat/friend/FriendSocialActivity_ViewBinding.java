/*
 * Binds the views of a FriendSocialActivity's layout to its fields, wires three clickable views to
 * its methods, and later undoes all of it. The constructor looks up each id inside the given root
 * view and assigns the result to the activity. A missing id or a wrong view type makes the
 * ButterKnife lookup throw, with the quoted field description in the message. The three clickable
 * views are also kept here so unbind can detach their listeners. The constructor must run before
 * unbind, and unbind may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

/**
 * One instance serves one activity, and target is the only state unbind checks to tell whether the
 * binding is still live.
 */
public class FriendSocialActivity_ViewBinding implements Unbinder {
    private FriendSocialActivity target;
    /**
     * These three fields hold the clicked views themselves rather than relying on the activity's
     * fields. The invite button has no activity field at all, and its listener must still be
     * removed in unbind.
     */
    private View viewChangeBtn;
    private View viewBottomBtn;
    private View viewInviteBtn;

    /**
     * view is the root to search, so every lookup below only finds views inside that hierarchy.
     */
    public FriendSocialActivity_ViewBinding(final FriendSocialActivity friendSocialActivity, View view) {
        this.target = friendSocialActivity;
        // Each findRequiredViewAsType both finds and casts the view. The string argument only
        // feeds the exception message, so it has no effect on which view is bound.
        friendSocialActivity.screenShotRL = Utils.findRequiredViewAsType(view, R.id.screen_shot_rl, "field 'screenShotRL'", RelativeLayout.class);
        friendSocialActivity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        friendSocialActivity.titleIV = Utils.findRequiredViewAsType(view, R.id.title_img, "field 'titleIV'", ImageView.class);
        friendSocialActivity.inviteView = Utils.findRequiredViewAsType(view, R.id.view_invite, "field 'inviteView'", RelativeLayout.class);
        friendSocialActivity.inviteLeftRelationNameTV = Utils.findRequiredViewAsType(view, R.id.invite_relation_name_left, "field 'inviteLeftRelationNameTV'", XDPTextView.class);
        friendSocialActivity.inviteRightRelationNameTV = Utils.findRequiredViewAsType(view, R.id.invite_relation_name_right, "field 'inviteRightRelationNameTV'", XDPTextView.class);
        friendSocialActivity.inviteUserLeftView = Utils.findRequiredViewAsType(view, R.id.invite_user_left, "field 'inviteUserLeftView'", RelativeLayout.class);
        friendSocialActivity.inviteUserRightView = Utils.findRequiredViewAsType(view, R.id.invite_user_right, "field 'inviteUserRightView'", RelativeLayout.class);
        friendSocialActivity.relationTitleIV = Utils.findRequiredViewAsType(view, R.id.relation_title, "field 'relationTitleIV'", ImageView.class);
        friendSocialActivity.recycleViewLayout = Utils.findRequiredViewAsType(view, R.id.recycle_view_layout, "field 'recycleViewLayout'", RelativeLayout.class);
        friendSocialActivity.inviteLeftUserHeadIV = Utils.findRequiredViewAsType(view, R.id.invite_user_head_left, "field 'inviteLeftUserHeadIV'", RoundedAvatarView.class);
        friendSocialActivity.inviteRightUserHeadIV = Utils.findRequiredViewAsType(view, R.id.invite_user_head_right, "field 'inviteRightUserHeadIV'", RoundedAvatarView.class);
        friendSocialActivity.inviteLeftUserNameTV = Utils.findRequiredViewAsType(view, R.id.invite_user_name_left, "field 'inviteLeftUserNameTV'", VipNameView.class);
        friendSocialActivity.inviteRightUserNameTV = Utils.findRequiredViewAsType(view, R.id.invite_user_name_right, "field 'inviteRightUserNameTV'", VipNameView.class);
        friendSocialActivity.inviteIntimateTV = Utils.findRequiredViewAsType(view, R.id.invite_intimate_count_text, "field 'inviteIntimateTV'", XDPTextView.class);
        // Views that also carry a click method are first found untyped. The same View can then be
        // cast for the field and also kept for removing its listener later. The description names
        // both the field and the method, for the error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.change_btn, "field 'changeBtn' and method 'clickChangeRelation'");
        friendSocialActivity.changeBtn = Utils.castView(findRequiredView, R.id.change_btn, "field 'changeBtn'", RelativeLayout.class);
        // Stored so that unbind can clear exactly the listener attached below.
        this.viewChangeBtn = findRequiredView;
        // The anonymous listener captures the activity, so the view keeps the activity reachable
        // until unbind removes the listener. DebouncingOnClickListener ignores further clicks
        // until it re-enables itself, so a fast double tap calls clickChangeRelation once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                friendSocialActivity.clickChangeRelation();
            }
        });
        friendSocialActivity.changeBtnIV = Utils.findRequiredViewAsType(view, R.id.change_btn_iv, "field 'changeBtnIV'", ImageView.class);
        friendSocialActivity.socialRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'socialRecyclerView'", RecyclerView.class);
        friendSocialActivity.otherView = Utils.findRequiredViewAsType(view, R.id.view_other, "field 'otherView'", RelativeLayout.class);
        friendSocialActivity.otherBgView = Utils.findRequiredViewAsType(view, R.id.other_bg, "field 'otherBgView'", ImageView.class);
        friendSocialActivity.otherBgViewScreenShot = Utils.findRequiredViewAsType(view, R.id.other_bg_screenshot, "field 'otherBgViewScreenShot'", ImageView.class);
        friendSocialActivity.otherToastTV = Utils.findRequiredViewAsType(view, R.id.other_toast_text, "field 'otherToastTV'", XDPTextView.class);
        friendSocialActivity.otherIntimateIV = Utils.findRequiredViewAsType(view, R.id.other_intimate_count_text, "field 'otherIntimateIV'", XDPTextView.class);
        friendSocialActivity.otherLeftUserHeadIV = Utils.findRequiredViewAsType(view, R.id.other_user_head_left, "field 'otherLeftUserHeadIV'", RoundedAvatarView.class);
        friendSocialActivity.otherRightUserHeadIV = Utils.findRequiredViewAsType(view, R.id.other_user_head_right, "field 'otherRightUserHeadIV'", RoundedAvatarView.class);
        friendSocialActivity.otherRelationTitle = Utils.findRequiredViewAsType(view, R.id.other_relation_title, "field 'otherRelationTitle'", XDPTextView.class);
        friendSocialActivity.otherRelationDate = Utils.findRequiredViewAsType(view, R.id.other_relation_date, "field 'otherRelationDate'", XDPTextView.class);
        friendSocialActivity.otherRelationDescribe = Utils.findRequiredViewAsType(view, R.id.other_relation_describe, "field 'otherRelationDescribe'", XDPTextView.class);
        friendSocialActivity.otherLeftUserNameTV = Utils.findRequiredViewAsType(view, R.id.other_user_name_left, "field 'otherLeftUserNameTV'", VipNameView.class);
        friendSocialActivity.otherRightUserNameTV = Utils.findRequiredViewAsType(view, R.id.other_user_name_right, "field 'otherRightUserNameTV'", VipNameView.class);
        friendSocialActivity.otherLeftRelationNameTV = Utils.findRequiredViewAsType(view, R.id.other_relation_name_left, "field 'otherLeftRelationNameTV'", XDPTextView.class);
        friendSocialActivity.otherRightRelationNameTV = Utils.findRequiredViewAsType(view, R.id.other_relation_name_right, "field 'otherRightRelationNameTV'", XDPTextView.class);
        friendSocialActivity.otherRelationOwnerTV = Utils.findRequiredViewAsType(view, R.id.other_relation_owner, "field 'otherRelationOwnerTV'", XDPTextView.class);
        friendSocialActivity.otherRelationOwnerTVScreenShot = Utils.findRequiredViewAsType(view, R.id.other_relation_owner_screenshot, "field 'otherRelationOwnerTVScreenShot'", XDPTextView.class);
        // Same find, cast, store and listen sequence as the change button, here for an XDPTextView
        // whose clicks call clickBottomBtn.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.bottom_btn, "field 'bottomBtn' and method 'clickBottomBtn'");
        friendSocialActivity.bottomBtn = Utils.castView(findRequiredView2, R.id.bottom_btn, "field 'bottomBtn'", XDPTextView.class);
        this.viewBottomBtn = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                friendSocialActivity.clickBottomBtn();
            }
        });
        friendSocialActivity.ivXdpWaterMark = Utils.findRequiredViewAsType(view, R.id.iv_xdp_water_mark, "field 'ivXdpWaterMark'", ImageView.class);
        friendSocialActivity.ivQrCode = Utils.findRequiredViewAsType(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        // Only the method is bound here, so the view is never cast and the description mentions no
        // field. The stored View is this binding's only reference to it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.invite_btn, "method 'invite'");
        this.viewInviteBtn = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                friendSocialActivity.invite();
            }
        });
    }

    /**
     * Clears every bound field on the activity and detaches the three listeners. Afterwards those
     * fields are null, so activity code that touches them after unbind gets a
     * NullPointerException.
     */
    @Override
    public void unbind() {
        FriendSocialActivity friendSocialActivity = this.target;
        // A null target means unbind already ran, so a second call fails here instead of
        // dereferencing the cleared view fields below.
        if (friendSocialActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call sees the binding as spent.
        this.target = null;
        friendSocialActivity.screenShotRL = null;
        friendSocialActivity.topBar = null;
        friendSocialActivity.titleIV = null;
        friendSocialActivity.inviteView = null;
        friendSocialActivity.inviteLeftRelationNameTV = null;
        friendSocialActivity.inviteRightRelationNameTV = null;
        friendSocialActivity.inviteUserLeftView = null;
        friendSocialActivity.inviteUserRightView = null;
        friendSocialActivity.relationTitleIV = null;
        friendSocialActivity.recycleViewLayout = null;
        friendSocialActivity.inviteLeftUserHeadIV = null;
        friendSocialActivity.inviteRightUserHeadIV = null;
        friendSocialActivity.inviteLeftUserNameTV = null;
        friendSocialActivity.inviteRightUserNameTV = null;
        friendSocialActivity.inviteIntimateTV = null;
        friendSocialActivity.changeBtn = null;
        friendSocialActivity.changeBtnIV = null;
        friendSocialActivity.socialRecyclerView = null;
        friendSocialActivity.otherView = null;
        friendSocialActivity.otherBgView = null;
        friendSocialActivity.otherBgViewScreenShot = null;
        friendSocialActivity.otherToastTV = null;
        friendSocialActivity.otherIntimateIV = null;
        friendSocialActivity.otherLeftUserHeadIV = null;
        friendSocialActivity.otherRightUserHeadIV = null;
        friendSocialActivity.otherRelationTitle = null;
        friendSocialActivity.otherRelationDate = null;
        friendSocialActivity.otherRelationDescribe = null;
        friendSocialActivity.otherLeftUserNameTV = null;
        friendSocialActivity.otherRightUserNameTV = null;
        friendSocialActivity.otherLeftRelationNameTV = null;
        friendSocialActivity.otherRightRelationNameTV = null;
        friendSocialActivity.otherRelationOwnerTV = null;
        friendSocialActivity.otherRelationOwnerTVScreenShot = null;
        friendSocialActivity.bottomBtn = null;
        friendSocialActivity.ivXdpWaterMark = null;
        friendSocialActivity.ivQrCode = null;
        // The listeners are removed from the views themselves, not just forgotten here. The views
        // may outlive this object, and their anonymous listeners hold the activity.
        this.viewChangeBtn.setOnClickListener(null);
        this.viewChangeBtn = null;
        this.viewBottomBtn.setOnClickListener(null);
        this.viewBottomBtn = null;
        this.viewInviteBtn.setOnClickListener(null);
        this.viewInviteBtn = null;
    }
}
