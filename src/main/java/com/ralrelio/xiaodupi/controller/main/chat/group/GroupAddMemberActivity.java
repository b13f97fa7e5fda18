/*
 * Reuses the group-creation screen to add friends to an existing discussion, showing friends
 * already in it as not editable. On confirm, it collects the avatars of current and new members
 * for a group avatar collage. The collage's callback then adds the selected uids.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStartup;
import unnamed.R;
import unnamed.CollageGenerator;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ErrorToaster;
import unnamed.UserManager;

public class GroupAddMemberActivity extends CreateDiscussionGroupActivity {
    private DPDiscussion discussion;
    String discussionId;

    @Override public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        discussionId = intent.getStringExtra("discussionId");
        // Loaded before super.onCreate so buildFriendList and rightBtnClick find it set even if
        // the base class calls them while creating.
        discussion = ImClient.InstanceHolder.instance.getDiscussionWithMembers(discussionId);
        super.onCreate(savedInstanceState);
    }

    @Override public final void initViews() {
        titleIV.setImageDrawable(getResources().getDrawable(
                R.drawable.ql_tianjiachengyuan_biaoti));
        addGroupMemberNoticeView.setVisibility(View.GONE);
    }

    @Override void rightBtnClick() {
        if (selectedFriends.size() == 0) {
            ErrorToaster.INSTANCE.show("请至少添加1个成员噢~");
        } else {
            final List<String> memberUids = new ArrayList<>();
            final ArrayList<String> avatarUrls = new ArrayList<>();

            // Avatars of existing members come first, then those of the selected friends. For the
            // current user the avatar comes from the stored user profile instead of a friend
            // record.
            for (DPDiscussionUser member : discussion.getMembers()) {
                if (TextUtils.equals(String.valueOf(member.getUid()),
                        UserManager.INSTANCE.getUserId(this))) {
                    User self = UserManager.INSTANCE.getUser(AppStartup.appContext);
                    avatarUrls.add(self.avatarUrl);
                } else {
                    avatarUrls.add(member.getFriend().getAvatarUrl());
                }
            }
            // Only the selected friends become uids to add: three members plus two picks give five
            // avatar URLs but only two uids.
            for (IMFriend selectedFriend : this.selectedFriends) {
                memberUids.add(selectedFriend.getFriend().getUid());
                avatarUrls.add(selectedFriend.getFriend().getAvatarUrl());
            }

            this.showLoading();
            CollageGenerator.loadGroupAvatar(this, 0, avatarUrls,
                    new AddMemberCallback(this, memberUids));
        }
    }

    @Override public final List<IMFriend> buildFriendList() {
        List<IMFriend> friendList = super.buildFriendList();

        // Title rows are skipped before getFriend is read, and a friend whose uid matches a member
        // becomes NOT_EDITABLE. The scan costs members times friends comparisons.
        for (DPDiscussionUser member : discussion.getMembers()) {
            for (IMFriend one : friendList) {
                if (one.getType().equals("StarTitle")) {

                } else if (one.getType().equals("FriendTitle")) {

                } else if (one.getFriend().getUid().equals(String.valueOf(member.getUid()))) {
                    one.setItemStatus(
                            IMFriend.ItemStatus.NOT_EDITABLE);
                }
            }
        }
        return friendList;
    }

    @Override public final void updateSelectedCount() {
        this.addMemberNum.setText("已选" + this.selectedFriends.size());
    }
}
