/*
 * Lets the user pick discussion members and remove them after a confirmation dialog. onCreate
 * converts the discussion's members, drops the first one and shows the rest through a
 * MemberAdapter. Typing in the search box swaps in a second adapter over matching members, which
 * are the same objects, so a check made in either list shows in both and lands in selectedMembers.
 * On confirm, the avatars of the remaining members are collected for a new group avatar.
 * RemoveMemberCallback then sends the selected uids for removal.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.CollageGenerator;
import unnamed.ContactNameUtils;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ErrorToaster;
import unnamed.GroupMemberConverter;
import unnamed.GroupMemberItemView;
import unnamed.ProfileNavigator;
import unnamed.UserManager;

public class GroupDeleteMemberActivity extends BackActivity {
    @BindView(2131495225) ImageView titleIV;

    @BindView(2131493494) EditText searchET;
    @BindView(2131494205) LinearLayout searchMarkLL;
    @BindView(2131495465) TextView noSearchDataTV;
    @BindView(2131494929) RecyclerView friendListRV;
    MemberAdapter defaultAdapter;
    MemberAdapter searchAdapter;

    private User currentUser;
    String discussionId;
    private DPDiscussion discussion;
    /**
     * The default adapter holds this same list, and findMembersByKeyword searches it.
     */
    List<IMGroupMember> members = new ArrayList<>();
    /**
     * Members checked in either adapter, in tap order; the first one is named in the confirmation
     * message.
     */
    private List<IMGroupMember> selectedMembers = new ArrayList<>();

    /**
     * Collects the members whose remark, group nickname, user nickname or uid contains the
     * keyword. A member without discussion-user data or without a friend is skipped, and the
     * scan goes on with the next member.
     */
    static List<IMGroupMember> findMembersByKeyword(GroupDeleteMemberActivity activity, String keyword) {
        List<IMGroupMember> foundFriends = new ArrayList<>();

        firstLoop: for (IMGroupMember member : activity.members) {
            if (member.dpDiscussionUser == null) {
                continue firstLoop;
            }

            DPFriend friend = member.dpDiscussionUser.getFriend();
            if (friend == null) {
                continue firstLoop;
            }

            // A member is also skipped when firstNonEmpty over remark, group nickname and user
            // nickname returns null.
            if (ContactNameUtils.firstNonEmpty(friend.getRemark(),
                    member.dpDiscussionUser.getNickname(),
                    friend.getUserInfo().getNickname()) == null) {
                continue;
            }

            // Matching is a case-sensitive substring test. The uid is tested as its decimal text,
            // so the keyword 12 matches uid 3124.
            if ((friend.getRemark() != null && friend.getRemark().contains(keyword)) ||
                    (member.dpDiscussionUser.getNickname() != null
                            && member.dpDiscussionUser.getNickname().contains(keyword)) ||
                    (friend.getUserInfo().getNickname() != null
                            && friend.getUserInfo().getNickname().contains(keyword)) ||
                    String.valueOf(member.dpDiscussionUser.getUid()).contains(keyword)) {
                foundFriends.add(member);
            }
        }
        return foundFriends;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_delete_member);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        discussionId = getIntent().getStringExtra("discussionId");
        discussion = ImClient.InstanceHolder.instance.getDiscussionWithMembers(discussionId);

        titleIV.setImageDrawable(
                getResources().getDrawable(R.drawable.ql_shanchuhaoyou_biaoti));
        rightButton.setBackgroundResource(R.drawable.ql_icon_shanchu);

        searchET.setOnFocusChangeListener(new SearchFocusListener(this));
        searchET.addTextChangedListener(new SearchTextWatcher(this));

        currentUser = UserManager.INSTANCE.getUser(this);
        // discussion is used without a null check, so the discussionId extra must name a
        // discussion that getDiscussionWithMembers can load.
        members = GroupMemberConverter.toGroupMembers(discussion.getMembers());

        // The first converted member is dropped, so it is never listed, searched or selectable; an
        // empty member list would make this remove throw.
        members.remove(0);

        friendListRV.setLayoutManager(new LinearLayoutManager(this));

        defaultAdapter = new MemberAdapter(members);
        friendListRV.setAdapter(defaultAdapter);
        // Scrolling the list hides the soft keyboard.
        friendListRV.setOnTouchListener(new HideKeyboardOnTouchListener(this));
    }

    @OnClick(2131494678) void rightBtnClick() {
        // With nothing selected only a hint toast appears and no dialog opens.
        if (selectedMembers.size() <= 0) {
            ErrorToaster.INSTANCE.show("请先点击选择要删除的成员噢~");
        } else {
            BaseTipsDialog baseTipsDialog =
                    new BaseTipsDialog(GroupDeleteMemberActivity.this, R.style.DialogTheme);
            baseTipsDialog.show();
            // Names the first selected member by friend nickname, or by group nickname when there
            // is no friend record, followed by the total count.
            baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry,
                    "确定要将" + (selectedMembers.get(0).dpDiscussionUser.getFriend() != null
                            ? selectedMembers.get(0).dpDiscussionUser.getFriend().getNickname()
                            : selectedMembers.get(0).dpDiscussionUser.getNickname())
                            + "等" + selectedMembers.size() + "位移出群聊吗？");
            baseTipsDialog.setButtons(2, "取消", "确定");
            baseTipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
                @Override public void onButtonClick(String buttonText) {
                    if (buttonText.equals("rightButton")) {
                        final List<String> uids = new ArrayList<>();
                        final ArrayList<String> avatarUrls = new ArrayList<>();

                        User discussionOwner = UserManager.INSTANCE.getUser(
                                GroupDeleteMemberActivity.this);
                        // The current user's avatar always comes first in the collage list.
                        avatarUrls.add(discussionOwner.avatarUrl);
                        //选中的群成员移除出群聊, 剩下的成员
                        List<IMGroupMember> members =
                                new ArrayList<>(GroupDeleteMemberActivity.this.members);

                        // Working on a copy leaves the activity's list, and so the on-screen list,
                        // unchanged while the selected members are taken out.
                        for (IMGroupMember selectedMember : selectedMembers) {
                            uids.add(String.valueOf(selectedMember.dpDiscussionUser.getUid()));
                            members.remove(selectedMember);
                        }

                        // Remaining members without a friend record add no avatar. For example, 5
                        // listed, 2 selected and 1 remaining without a friend give 2 uids and 1 +
                        // 2 = 3 avatar URLs.
                        for (IMGroupMember member : members) {
                            DPFriend friend = member.dpDiscussionUser.getFriend();
                            if (friend != null) {
                                avatarUrls.add(friend.getAvatarUrl());
                            }
                        }

                        showLoading();
                        CollageGenerator.loadGroupAvatar(GroupDeleteMemberActivity.this, 0,
                                avatarUrls, new RemoveMemberCallback(
                                        GroupDeleteMemberActivity.this, uids));
                    }
                }
            };
        }
    }

    final class MemberAdapter extends RecyclerView.Adapter {
        List<IMGroupMember> members;

        public MemberAdapter(List<IMGroupMember> members) {
            this.members = new ArrayList<>();
            // The adapter keeps the list it is given, not a copy, so the default adapter reflects
            // the activity's members list.
            this.members = members;
        }

        @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(new GroupMemberItemView(GroupDeleteMemberActivity.this));
        }

        @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final IMGroupMember member = members.get(position);
            // The current user's row shows the stored user and gets no click listener here, so it
            // cannot be selected.
            boolean isSelf = String.valueOf(members.get(position).dpDiscussionUser.getUid())
                    .equals(currentUser.userId);

            GroupMemberItemView itemView = (GroupMemberItemView) holder.itemView;
            if (isSelf) {
                itemView.setData(currentUser);
            } else {
                itemView.setData(member);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Only NORMAL and CHECKED toggle; a member in any other status ignores the
                        // tap. The status lives on the shared member object, so it survives
                        // switching between the default and search adapters.
                        if (member.itemStatus == IMGroupMember.ItemStatus.CHECKED) {
                            member.itemStatus = IMGroupMember.ItemStatus.NORMAL;
                            selectedMembers.remove(member);
                        } else if (member.itemStatus == IMGroupMember.ItemStatus.NORMAL) {
                            member.itemStatus = IMGroupMember.ItemStatus.CHECKED;
                            selectedMembers.add(member);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            // The avatar opens the profile for every row, including the current user's, regardless
            // of selection.
            itemView.roundedAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ProfileNavigator.openUserProfile(GroupDeleteMemberActivity.this,
                            String.valueOf(members.get(position).dpDiscussionUser.getUid()),
                            false);
                }
            });
        }

        @Override public final int getItemCount() {
            return members.size();
        }

        final class MemberViewHolder extends RecyclerView.ViewHolder {
            MemberViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
