/*
 * Shows a discussion group's details screen: the name, the user's own nickname in it, the member
 * count, a four-column member grid and a do-not-disturb switch, all read from the IM client using
 * the id in the intent extra "discussionId". The activity registers on the EventBus in onCreate
 * and unregisters in onDestroy. In between, update events reload the discussion or patch member
 * friend records and refresh the grid, and a matching delete event closes the screen. The grid
 * adapter reads the activity's members list and user, so both must be set before it is created.
 * Renaming, setting one's own nickname, adding or removing members and quitting start here;
 * quitting first builds an avatar collage from the other members, then asks the IM service to quit
 * and finishes through a weakly held callback.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.dialog.CommonTwoBtnDialog;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.DiscussionNotDisturbCallback;
import unnamed.CollageGenerator;
import unnamed.ContactNameUtils;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.ProfileNavigator;
import unnamed.R;
import unnamed.ReadStatusCallbackAdapter;
import unnamed.ReportHelper;
import unnamed.ImCallbacks;
import unnamed.UserManager;

public class DiscussionGroupInfoActivity extends BackActivity {
    @BindView(R.id.title_img)
    ImageView titleIV;
    @BindView(R.id.tv_discussion_group_info_name)
    XdpAutoTextView nameTV;
    @BindView(R.id.tv_my_group_nickname)
    TextView myGroupNicknameTV;
    @BindView(R.id.tv_menber_num)
    TextView memberNumTV;
    @BindView(R.id.rv_group_info_member)
    RecyclerView groupMemberRV;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.switch_btn)
    public SwitchButton switchButton;




    /**
     * Id of the discussion shown; each event handler compares against it, and it is passed on to
     * the add, delete and quit requests.
     */
    String discussionId;
    /**
     * Replaced on each matching DiscussionUpdateEvent; onCreate finishes the screen when the first
     * lookup returns null.
     */
    DPDiscussion discussion;
    private User user;
    private MemberAdapter memberAdapter;
    private boolean isGroupOwner = false; //是否为群主
    /**
     * Holds the discussion's member list once loaded; the adapter indexes into it, so grid
     * positions follow its order.
     */
    private List<DPDiscussionUser> members = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_discussion_group_info);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Registered before the discussion is loaded; the matching unregister is in onDestroy, and
        // the onEventMainThread methods below receive their events on the main thread.
        EventBus.getDefault().register(this);

        discussionId = getIntent().getStringExtra("discussionId");

        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);

        rightButton.setBackgroundResource(R.drawable.ql_image_jinggao);
        // The report screen opens only when the discussion has an id and a known report type;
        // otherwise the tap does nothing.
        rightButton.setOnClickListener(v -> {
            if (discussion.getId() != null && discussion.getReportType() != IMReportItem.IMReportType.UNKNOWN) {
                ReportHelper.openReport(this, new IMReportItem(discussion.getReportType(), discussion.getId()), null);
            }
        });

        titleIV.setImageDrawable(getResources().getDrawable(R.drawable.ql_qunliaoxinxi_biaoti));

        // A null result means the discussion cannot be shown, so the else branch finishes the
        // activity.
        discussion = ImClient.InstanceHolder.instance.getDiscussionWithMembers(discussionId);
        if (discussion != null) {
            user = UserManager.INSTANCE.getUser(this);
            // The owner is taken to be the first member: if members.get(0) has uid 42 and the user
            // id is "42", isGroupOwner becomes true, which enables renaming and the delete button.
            if (discussion.getMembers() != null && discussion.getMembers().size() > 0)
            isGroupOwner = String.valueOf(discussion.getMembers().get(0).getUid()).equals(user.userId);
            nameTV.setText(discussion.getName());
            myGroupNicknameTV.setText(ContactNameUtils.getDisplayNameOrFallback(discussion, user.userId, user.username));
            memberNumTV.setText(discussion.getMembers().size() + "人");

            members = discussion.getMembers();
            // Four cells per row; with nested scrolling off, the grid moves with the outer
            // ScrollView instead of scrolling on its own.
            groupMemberRV.setLayoutManager(new GridLayoutManager(this, 4));
            memberAdapter = new MemberAdapter();
            groupMemberRV.setAdapter(memberAdapter);
            groupMemberRV.setNestedScrollingEnabled(false);
            scrollView.smoothScrollTo(0, 20);

            switchButton.setChecked(discussion.getIsNotDisturb());
            // Each toggle sends the new state only when the remote handler exists and
            // checkNetwork(true) passes. The local flag is set by the lambda handed to the
            // callback, not here. A RemoteException is only printed.
            switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ImClient manager = ImClient.InstanceHolder.instance;
                String id = discussion.getId();
                // nothing is sent while the IM service is unavailable
                if (manager.remoteHandler != null && manager.checkNetwork(true)) {
                    try {
                        manager.remoteHandler.setDiscussionIsNotDisturb(id, isChecked,
                                new DiscussionNotDisturbCallback(manager, () -> discussion.setIsNotDisturb(isChecked)));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(DiscussionUpdateEvent event) {
        if (event.dpDiscussion != null && event.dpDiscussion.getId().equals(discussionId)) { //更新discussion信息
            // Reloads from the IM client rather than using the event's object, so the members come
            // with it.
            discussion = ImClient.InstanceHolder.instance.getDiscussionWithMembers(discussionId);
            if (discussion != null) {
                nameTV.setText(discussion.getName());
                myGroupNicknameTV.setText(ContactNameUtils.findMemberNicknameOrDefault(discussion, user.userId, user.username));
                memberNumTV.setText(discussion.getMembers().size() + "人");
                members = discussion.getMembers();
            }
            // The adapter is rebuilt even when the reload returned null, because its add and
            // delete positions are fixed from members.size() when it is constructed.
            memberAdapter = new MemberAdapter();
            groupMemberRV.setAdapter(memberAdapter);
        }
    }


    /**
     * Each friend in the event replaces the friend record of every member whose current friend has
     * the same uid; members without a friend record never match. The grid is redrawn once, only if
     * something matched. The member count is unchanged, so the existing adapter's button positions
     * stay valid.
     */
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        if (event.dpFriends != null && event.dpFriends.size() > 0) {
            boolean isChanged = false;
            for (DPFriend f : event.dpFriends) {
                for (DPDiscussionUser m : members) {
                    if (m.getFriend() != null && f.getUid().equals(m.getFriend().getUid())) {
                        m.setFriend(f);
                        isChanged = true;
                    }
                }
            }
            if (isChanged) {
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    //    删除对话
    public void onEventMainThread(DeleteConversationEvent event) {
        // Only a delete aimed at this discussion's id closes the screen.
        if (event.targetId != null && event.targetId.equals(discussionId)) {
            finish();
        }
    }


    /**
     * Lists the members first, then the add button, then the delete button for the owner only.
     * With five members the owner sees seven cells, with add at position 5 and delete at 6;
     * everyone else sees six cells, with add at 5.
     */
    final class MemberAdapter extends RecyclerView.Adapter {
        // the positions right after the members hold the add and delete buttons
        private int addButtonIndex = members.size();
        private int deleteButtonIndex = members.size() + 1;


        class MemberViewHolder extends RecyclerView.ViewHolder {
            public MemberViewHolder(final View itemView) {
                super(itemView);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 1 is a button cell; any other type gets the member cell layout.
            if (viewType == 1) {
                view = LayoutInflater.from(DiscussionGroupInfoActivity.this).inflate(
                        R.layout.view_group_info_list_btn, parent, false);
                return new MemberViewHolder(view);
            } else {
                view = LayoutInflater.from(DiscussionGroupInfoActivity.this).inflate(
                        R.layout.view_group_info_item, parent, false);
                return new MemberViewHolder(view);
            }
        }


        //		加按钮
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Both buttons open a screen for this discussion id; the fixed index decides which
            // screen opens.
            if (position == addButtonIndex) {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_group_info_member_btn);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ql_item_tianjia));
                viewHolder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(DiscussionGroupInfoActivity.this, GroupAddMemberActivity.class);
                    intent.putExtra("discussionId", discussionId);
                    startActivity(intent);
                });
            } else if (position == deleteButtonIndex) {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_group_info_member_btn);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ql_item_shanchu));
                viewHolder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(DiscussionGroupInfoActivity.this, GroupDeleteMemberActivity.class);
                    intent.putExtra("discussionId", discussionId);
                    startActivity(intent);
                });
            } else {
                // Member cell: friend may be null, and such a cell gets only its avatar size set
                // unless it is the user's own.
                DPFriend friend = members.get(position).getFriend();


                // The user's own cell is found by comparing the member uid, as a string, with the
                // logged-in user id.
                boolean isSelf = String.valueOf(members.get(position).getUid()).equals(user.userId);


                RoundedAvatarView avatarView = (RoundedAvatarView) viewHolder.itemView.findViewById(R.id.rounded_user_head);
                // On each bind, the avatar is sized to the standard_60dp dimension and centred
                // horizontally.
                int avatarImageWidth = (int) getResources().getDimension(R.dimen.standard_60dp);
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarImageWidth, avatarImageWidth);
                avatarParams.gravity = Gravity.CENTER_HORIZONTAL;
                avatarView.setLayoutParams(avatarParams);
                avatarView.setHeadBgWidth(avatarImageWidth);

                TextView nicknameTV = (TextView) viewHolder.itemView.findViewById(R.id.tv_user_nickname);
                ImageView genderImageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_gender_logo);


                // The user's own cell uses the local profile. The text colour depends on whether
                // vipLevel is above zero, and the gender icon on whether gender is zero.
                if (isSelf) {
                    String avatarBorder = user.avatarBorder, avatarImage = user.getTeenagerAvatarImage();
                    int vipLevel = user.vipLevel;

                    avatarView.setAvatar(avatarBorder, avatarImage, "");
                    // The name comes from firstNonEmpty, given an empty first value, then the
                    // member's in-group nickname, then the username.
                    nicknameTV.setText(ContactNameUtils.firstNonEmpty("",
                            members.get(position).getNickname(), user.username));
                    nicknameTV.setTextColor(user.vipLevel > 0 ? Color.parseColor("#fc9594") : Color.parseColor("#90c1eb"));
                    genderImageView.setImageResource(user.gender == 0 ? R.drawable.yf_image_nvshengfuhao : R.drawable.yf_image_nanshengfuhao);
                    genderImageView.setVisibility(View.VISIBLE);

                    viewHolder.itemView.setOnClickListener(v -> ProfileNavigator.openUserProfile(DiscussionGroupInfoActivity.this, user.userId, false));
                } else if (friend != null) {
                    String avatarBorder = friend.getAvatarBorder(), avatarImage = friend.getTeenagerAvatarUrl();
                    int vipLevel = friend.getVipLevel();

                    avatarView.setAvatar(avatarBorder, avatarImage, "");
                    // For a friend, the candidates are the remark, then the in-group nickname,
                    // then the friend's own nickname.
                    nicknameTV.setText(ContactNameUtils.firstNonEmpty(friend.getRemark(),
                            members.get(position).getNickname(), friend.getNickname()));
                    nicknameTV.setTextColor(friend.getVipLevel() > 0 ? Color.parseColor("#fc9594") : Color.parseColor("#90c1eb"));
                    genderImageView.setImageResource(friend.getUserInfo().getGender() == 0 ? R.drawable.yf_image_nvshengfuhao : R.drawable.yf_image_nanshengfuhao);
                    genderImageView.setVisibility(View.VISIBLE);

                    // Tapping opens the profile for the uid shown in this cell.
                    viewHolder.itemView.setOnClickListener(v -> ProfileNavigator.openUserProfile(DiscussionGroupInfoActivity.this, friend.getUid(), false));
                }
            }
        }


        //		需要伪造item
        @Override
        public int getItemViewType(int position) {
            // Any position past the last member index, members.size() - 1, is a button; member
            // positions use the default type 0.
            if (position > members.size() - 1) {
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }


        @Override
        public int getItemCount() {
            // only the group owner also gets the delete button
            if (isGroupOwner) {
                return members.size() + 2;
            } else {
                return members.size() + 1;
            }

        }
    }

    @OnClick(R.id.rl_group_info_name)
    void groupNameClick() {
        // Only the owner may rename; anyone else gets a toast instead.
        if (isGroupOwner) {
            Intent intent = new Intent(DiscussionGroupInfoActivity.this, GroupNameChangeActivity.class);
            intent.putExtra("discussionId", discussion.getId());
            intent.putExtra("discussionName", discussion.getName());
            startActivity(intent);
        } else {
            ErrorToaster.INSTANCE.show("改名这种事就让群主来吧~");
        }
    }

    @OnClick(R.id.rl_my_group_nickname)
    void myGroupNickNameClick() {
        // Passes the nickname from findMemberNicknameOrDefault so the next screen starts from the
        // current value.
        Intent intent = new Intent(DiscussionGroupInfoActivity.this, SetMyNicknameInDiscussionActivity.class);
        intent.putExtra("discussionId", discussion.getId());
        intent.putExtra("currentMyNickname", ContactNameUtils.findMemberNicknameOrDefault(discussion, user.userId, user.username));
        startActivity(intent);

    }

    @OnClick(R.id.btn_quit_group)
    void quitBtnClick() {
        // The quit work runs only in the confirm listener; cancelling does nothing more.
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.show();
        dialog.setTips("要退出并删除群聊吗？\nT-T");
        dialog.setButtonBackgrounds(R.drawable.dpb_btn_quxiao, R.drawable.dpb_btn_queren);
        dialog.setConfirmListener(() -> {
            // Loading stays visible until one of the collage or quit callbacks hides it.
            showLoading();
            List<String> avatars = new ArrayList<>();
            for (DPDiscussionUser member : members) {
                // Other members without a friend record are left out of the collage.
                if (!TextUtils.equals(String.valueOf(member.getUid()), UserManager.INSTANCE.getUserId(this))
                        && member.getFriend() != null)
                    avatars.add(member.getFriend().getAvatarUrl());
            }
            // The variant that receives a group icon path carries the quit forward; the
            // no-argument onError only hides loading.
            CollageGenerator.loadGroupAvatar(DiscussionGroupInfoActivity.this, 0, avatars, new CollageGenerator.Callback2() {
                @Override
                public void onError() {
                    hideLoading();
                }

                @Override
                public void onError(String groupIconPath) {
                    ImClient manager = ImClient.InstanceHolder.instance;
                    ImCallbacks.StartCallback callback = new ActivityResultCallback(DiscussionGroupInfoActivity.this);
                    if (manager.remoteHandler != null) {
                        // If the handler exists but the network check fails, the callback gets an
                        // empty message, which hides loading. If the handler is null, nothing more
                        // runs here.
                        if (!manager.checkNetwork(true)) {
                            callback.onStartedWith("");
                        } else {
                            try {
                                // The quit request carries the collage path, and
                                // ReadStatusCallbackAdapter relays the result to the weakly held
                                // callback.
                                manager.remoteHandler.quitDiscussion(discussionId, groupIconPath,
                                        new ReadStatusCallbackAdapter(manager, callback));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // This toast appears as soon as the collage load starts, without waiting for either
            // callback.
            ErrorToaster.INSTANCE.show("悄悄地你走了，不留下一丝痕迹~");
        });
        dialog.setImageResource(R.drawable.ql_image_tuichuxiaodupi);
    }

    /**
     * Holds the activity weakly so a slow IM callback does not keep a destroyed activity alive.
     * If the activity is no longer reachable, the activity-specific work is skipped.
     */
    static final class ActivityResultCallback implements ImCallbacks.StartCallback {
        public final WeakReference<DiscussionGroupInfoActivity> activityRef;

        public ActivityResultCallback(DiscussionGroupInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStarted() {
            DiscussionGroupInfoActivity activity = activityRef.get();
            if (activity == null) return;
            activity.hideLoading();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onStartedWith(String message) {
            DiscussionGroupInfoActivity activity = activityRef.get();
            if (activity != null) activity.hideLoading();
            ErrorToaster.INSTANCE.show(message);
        }
    }
}
