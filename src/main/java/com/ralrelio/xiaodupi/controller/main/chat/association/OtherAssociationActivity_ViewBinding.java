/*
 * ButterKnife binder for OtherAssociationActivity. The constructor looks up each view in source,
 * casts it to the field's type and stores it on the activity. It also attaches click listeners to
 * the join button, owner avatar, both more links and the cancel button, which call the matching
 * activity methods. Those five views are kept in this binder so unbind can detach their listeners.
 * unbind nulls every bound activity field and this binder's target, so a second call throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.widget.CustomRecyclerView;

import unnamed.R;

public class OtherAssociationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, where null marks bindings that are already
     * cleared.
     */
    private OtherAssociationActivity target;
    /**
     * This and the next four views are kept only so unbind can remove the listeners set in the
     * constructor.
     */
    private View btnJoinView;
    private View roundedUserHeadView;
    private View tvFriendMoreView;
    private View tvMemberMoreView;
    private View btnCancelApplyView;

    public OtherAssociationActivity_ViewBinding(final OtherAssociationActivity target, View source) {
        this.target = target;
        // Required lookups throw if the id is missing from source, and the quoted text names the
        // field in that error.
        target.associationTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.vnv_association_title, "field 'associationTitle'", TextView.class);
        // Views that also take a click handler use findRequiredView and then castView, so the raw
        // view can be kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
        target.btnJoin = (ScaleButton) Utils.castView(view, R.id.btn_join, "field 'btnJoin'", ScaleButton.class);
        this.btnJoinView = view;
        // ButterKnife's debouncing listener drops a further tap that arrives before the previous
        // one has been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedUserHead' and method 'onClickOwner'");
        target.roundedUserHead = (RoundedAvatarView) Utils.castView(view, R.id.rounded_user_head, "field 'roundedUserHead'", RoundedAvatarView.class);
        this.roundedUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClickOwner();
            }
        });
        target.tvUserName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvAnnouncement = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
        target.tvFriendNum = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
        target.rvFriend = (CustomRecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", CustomRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_friend_more, "field 'tvFriendMore' and method 'onFriendMoreClicked'");
        target.tvFriendMore = (TextView) Utils.castView(view, R.id.tv_friend_more, "field 'tvFriendMore'", TextView.class);
        this.tvFriendMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onFriendMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_member_more, "field 'tvMemberMore' and method 'onMemberMoreClicked'");
        target.tvMemberMore = (TextView) Utils.castView(view, R.id.tv_member_more, "field 'tvMemberMore'", TextView.class);
        this.tvMemberMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onMemberMoreClicked();
            }
        });
        target.tvMemberNum = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
        target.rvMember = (CustomRecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", CustomRecyclerView.class);
        // leftBtn is bound here but gets no listener in this binder.
        target.leftBtn = (ScaleButton) Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ScaleButton.class);
        target.clFriend = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.cl_friend, "field 'clFriend'", ConstraintLayout.class);
        target.clMember = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.cl_member, "field 'clMember'", ConstraintLayout.class);
        target.tvWaitAccept = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_wait_accept, "field 'tvWaitAccept'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel_apply, "field 'btnCancelApply' and method 'cancelJoinAssociation'");
        target.btnCancelApply = (ScaleButton) Utils.castView(view, R.id.btn_cancel_apply, "field 'btnCancelApply'", ScaleButton.class);
        this.btnCancelApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.cancelJoinAssociation();
            }
        });
        // The two divider views are bound as plain View, so no cast is needed.
        target.viewInfoLine = Utils.findRequiredView(source, R.id.view_info_line, "field 'viewInfoLine'");
        target.viewFriendLine = Utils.findRequiredView(source, R.id.view_friend_line, "field 'viewFriendLine'");
    }

    @Override
    public void unbind() {
        OtherAssociationActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, then each view field, so the activity holds no bound
            // views after this.
            this.target = null;
            target.associationTitle = null;
            target.btnJoin = null;
            target.roundedUserHead = null;
            target.tvUserName = null;
            target.tvAnnouncement = null;
            target.tvFriendNum = null;
            target.rvFriend = null;
            target.tvFriendMore = null;
            target.tvMemberMore = null;
            target.tvMemberNum = null;
            target.rvMember = null;
            target.leftBtn = null;
            target.clFriend = null;
            target.clMember = null;
            target.tvWaitAccept = null;
            target.btnCancelApply = null;
            target.viewInfoLine = null;
            target.viewFriendLine = null;
            // Each listener is removed before its view is dropped, so the view no longer reaches
            // the activity through its anonymous listener.
            this.btnJoinView.setOnClickListener(null);
            this.btnJoinView = null;
            this.roundedUserHeadView.setOnClickListener(null);
            this.roundedUserHeadView = null;
            this.tvFriendMoreView.setOnClickListener(null);
            this.tvFriendMoreView = null;
            this.tvMemberMoreView.setOnClickListener(null);
            this.tvMemberMoreView = null;
            this.btnCancelApplyView.setOnClickListener(null);
            this.btnCancelApplyView = null;
        }
    }
}
