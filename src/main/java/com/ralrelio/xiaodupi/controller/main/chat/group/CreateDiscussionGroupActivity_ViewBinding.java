/*
 * Wires CreateDiscussionGroupActivity to its layout. The constructor resolves nine views by id
 * into the activity's fields and attaches a debounced listener to the right button that calls
 * rightBtnClick. findRequiredViewAsType fails when a required view is absent from the layout, so
 * every id here must exist in activity_create_discussion_group. unbind clears those fields and the
 * listener once; a second call throws IllegalStateException because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.group.view.AddGroupMemberNoticeView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;

import unnamed.R;

public class CreateDiscussionGroupActivity_ViewBinding implements Unbinder {
    private CreateDiscussionGroupActivity target;

    /**
     * Kept so unbind can detach the click listener from the same right-button view.
     */
    private View rightBtnView;

    public CreateDiscussionGroupActivity_ViewBinding(final CreateDiscussionGroupActivity target, View source) {
        this.target = target;

        View view;
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.friendListRV = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        target.selectMemberRV = Utils.findRequiredViewAsType(source, R.id.rv_already_add_member, "field 'selectMemberRV'", RecyclerView.class);
        target.addGroupMemberNoticeView = Utils.findRequiredViewAsType(source, R.id.view_add_member_notice, "field 'addGroupMemberNoticeView'", AddGroupMemberNoticeView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
        target.addMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_add_member_num, "field 'addMemberNum'", TextView.class);
        target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.view_search_box, "field 'searchBoxView'", SearchBoxView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.rlListHead = Utils.findRequiredViewAsType(source, R.id.rl_list_head, "field 'rlListHead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'rightBtnClick'");
        rightBtnView = view;
        // The debounced listener keeps a quick double tap on the right button from calling
        // rightBtnClick twice, and so from starting two creations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateDiscussionGroupActivity target = this.target;
        // target doubles as the bound flag: it is null only after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once the layout is torn
        // down.
        target.titleIV = null;
        target.friendListRV = null;
        target.selectMemberRV = null;
        target.addGroupMemberNoticeView = null;
        target.noSearchDataTV = null;
        target.addMemberNum = null;
        target.searchBoxView = null;
        target.rlHeader = null;
        target.rlListHead = null;

        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
