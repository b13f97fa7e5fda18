/*
 * Lets the user pick friends for a new group chat and creates it on the server. onCreate builds a
 * star-first friend list with header rows, shows it through FriendListAdapter, and hooks the
 * search box so typing swaps in a second adapter over the matches. Tapping a row toggles it in
 * selectedFriends, which the horizontal SelectedMemberAdapter mirrors, and tapping an avatar there
 * removes it. The right button needs at least two picks. It builds a collage avatar, sends the
 * create request and opens the new chat on success. Selection changes notify the adapters showing
 * them and call updateSelectedCount.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.AddGroupMemberNoticeView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.AvatarListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.CollageGenerator;
import unnamed.SelectableFriendItemView;
import unnamed.ImApiHolder;
import unnamed.ImClient;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UrlRouter;
import unnamed.UserManager;
import unnamed.UserNavigator;

/**
 * 创建多人会话界面
 */

public class CreateDiscussionGroupActivity extends BackActivity implements TextWatcher {

    @BindView(R.id.title_img)
    protected ImageView titleIV;
    @BindView(R.id.rl_header)
    protected RelativeLayout rlHeader;
    @BindView(R.id.rl_list_head)
    protected RelativeLayout rlListHead;
    @BindView(R.id.rv_friend_list)
    RecyclerView friendListRV;
    @BindView(R.id.rv_already_add_member)
    RecyclerView selectMemberRV;
    @BindView(R.id.view_add_member_notice)
    AddGroupMemberNoticeView addGroupMemberNoticeView;
    @BindView(R.id.tv_no_search_data)
    TextView noSearchDataTV;
    @BindView(R.id.tv_add_member_num)
    TextView addMemberNum;
    @BindView(R.id.view_search_box)
    SearchBoxView searchBoxView;
    private FriendListAdapter allFriendAdapter;
    private FriendListAdapter searchResultAdapter;
    private SelectedMemberAdapter selectedMemberAdapter;
    /**
     * Mode values given to the two FriendListAdapter instances; onClick compares an adapter's mode
     * to searchMode to know whether it is showing search results.
     */
    private int allFriendsMode = 0;
    private int searchMode = 1;
    /**
     * Holds the same IMFriend objects that search results and selectedFriends point to, so a
     * checked status set through one list shows in the others.
     */
    private List<IMFriend> allFriends = new ArrayList<>();
    private List<IMFriend> searchResults = new ArrayList<>();
    /**
     * Shared by both FriendListAdapters and SelectedMemberAdapter; rightBtnClick adds the current
     * user's name and avatar on top of these entries.
     */
    protected List<IMFriend> selectedFriends = new ArrayList<>();
    /**
     * Caps selectedFriends without counting the current user; the toast in onClick repeats the
     * number 50, so the two must change together.
     */
    protected int maxMemberCount = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_discussion_group);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initViews();
        rightButton.setBackgroundResource(R.drawable.yf_btn_wancheng);
        rightButton.setEnabled(true);

        // Registers this activity as the TextWatcher, so onTextChanged runs on every edit of the
        // search field.
        searchBoxView.getEtSearch().addTextChangedListener(this);
        allFriends = buildFriendList();
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to the allFriends list just built, so later status changes
        // on its items show after a notify without rebuilding it.
        allFriendAdapter = createAdapter(allFriends, allFriendsMode);
        friendListRV.setAdapter(allFriendAdapter);
        // Hides the keyboard as soon as the list is dragged; returning false lets the RecyclerView
        // still handle the scroll itself.
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                }
                return false;
            }
        });

        // Starts over the empty searchResults list; onTextChanged replaces that list on each
        // search and hands the new one over with setFriends.
        searchResultAdapter = createAdapter(searchResults, searchMode);

        selectMemberRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedMemberAdapter = new SelectedMemberAdapter();
        selectMemberRV.setAdapter(selectedMemberAdapter);
        // Run once here so the notice and a selected count of 0 show before any pick.
        updateSelectedCount();
    }

    public void initViews() {
        titleIV.setImageDrawable(getResources().getDrawable(R.drawable.ql_chuangjianqunliao_biaoti));
        addGroupMemberNoticeView.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the friends into star and non-star groups, puts the stars first, and places one
     * header row before a group only when that group has members. For friends A (star), B, C
     * (star) the result is StarTitle, A, C, FriendTitle, B. An empty friend list gives an empty
     * result. The type strings set here decide the row types in FriendListAdapter.
     */
    public List<IMFriend> buildFriendList() {
        List<DPFriend> friends = ImClient.InstanceHolder.instance.getFriendList();
        List<IMFriend> peerFriends = new ArrayList<>();

        List<IMFriend> starFriends = new ArrayList<>();
        List<IMFriend> friendList = new ArrayList<>();

        if (friends.size() == 0) {
            return peerFriends;
        }

        // Each flag lets its header be added only before the first member of its group.
        boolean bNeedStarTitle = true;
        boolean bNeedFriendTitle = true;
        for (int i = 0; i < friends.size(); i++) {
            DPFriend dpFriend = friends.get(i);
            IMFriend imFriend = new IMFriend(dpFriend);
            if (dpFriend.isStar()) {
                if (bNeedStarTitle) {
                    //加上一个 StarTitle
                    IMFriend friendStar = new IMFriend();
                    friendStar.setType("StarTitle");
                    starFriends.add(friendStar);
                    bNeedStarTitle = false;
                }
                //加上一个 Star
                imFriend.setType("Star");
                starFriends.add(imFriend);
            } else {
                if (bNeedFriendTitle) {
                    //加上一个 Title
                    IMFriend friendTitle = new IMFriend();
                    friendTitle.setType("FriendTitle");
                    friendList.add(friendTitle);
                    bNeedFriendTitle = false;
                }
                imFriend.setType("Friend");
                friendList.add(imFriend);
            }
        }
        peerFriends.addAll(starFriends);
        peerFriends.addAll(friendList);
        return peerFriends;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clearing the field restores the full list and hides the no-results hint.
        if (charSequence.length() == 0) {
            friendListRV.setAdapter(allFriendAdapter);
            noSearchDataTV.setVisibility(View.GONE);
        } else {
            String searchKey = charSequence.toString();
            // Up to 50 matches come from the client. They are mapped back by uid to the IMFriend
            // objects in allFriends, so selection state stays shared and the result keeps
            // allFriends' order. Entries whose getFriend() is null are skipped.
            List<DPFriend> dpfriendList = ImClient.InstanceHolder.instance.searchFriends(searchKey, 50);
            searchResults = new ArrayList<>();
            for (IMFriend imFriend : allFriends) {
                for (DPFriend searchFriend : dpfriendList) {
                    if (imFriend.getFriend() != null && searchFriend.getUid().equals(imFriend.getFriend().getUid())) {
                        searchResults.add(imFriend);
                    }
                }
            }
            // With no matches only the hint is shown, and the list keeps whichever adapter it had.
            if (searchResults.size() == 0) {
                noSearchDataTV.setVisibility(View.VISIBLE);
            } else {
                noSearchDataTV.setVisibility(View.GONE);
                searchResultAdapter.setFriends(searchResults);
                friendListRV.setAdapter(searchResultAdapter);
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    protected FriendListAdapter createAdapter(List<IMFriend> friends, int type) {
        return new FriendListAdapter(friends, type);
    }

    @OnClick(R.id.right_btn)
    void rightBtnClick() {
        // Two picks plus the current user make the three-person minimum named in the toast; with
        // fewer picks nothing is sent.
        if (selectedFriends.size() < 2) {
            ToastUtils.INSTANCE.show("创建群聊至少3人");
            return;
        }

        final User user = UserManager.INSTANCE.getUser(this);

        if (selectedFriends.size() > 1) {
            // The title joins the user's name and the first two picks' nicknames with 、, for
            // example me、A、B, however many friends are picked.
            final String title = user.username + "、" + selectedFriends.get(0).getFriend().getNickname() + "、" + selectedFriends.get(1).getFriend().getNickname();
            final List<String> memberIds = new ArrayList<>();
            // The current user's avatar comes first, then one per pick, so three picks give four
            // urls for the collage.
            final ArrayList<String> avatarUrls = new ArrayList<>();
            avatarUrls.add(user.avatarUrl);
            for (IMFriend imFriend : selectedFriends) {
                memberIds.add(imFriend.getFriend().getUid());
                avatarUrls.add(imFriend.getFriend().getAvatarUrl());
            }
            showLoading();
            // The no-argument onError only stops the loading; the onError overload taking a String
            // receives the collage url and goes on to create the discussion with it.
            CollageGenerator.loadGroupAvatar(this, 0, avatarUrls, new CollageGenerator.Callback2() {
                @Override
                public void onError() {
                    hideLoading();
                }

                @Override
                public void onError(String avatarUrl) {
                    NewDiscussion.Req req = new NewDiscussion.Req(title, memberIds, avatarUrl);
                    // showLoading(false) leaves the activity loading started above in place; each
                    // outcome must call hideLoading itself.
                    ImApiHolder.INSTANCE.imApi.createDiscussion(req)
                            .showLoading(false)
                            .responseListener(new VenusCall.OnResponseListener<DPDiscussion>() {
                                @Override
                                public void onResponse(DPDiscussion dpDiscussion) {
                                    hideLoading();
                                    // Opens the new discussion by its id, then returns RESULT_OK
                                    // to the caller and closes this screen.
                                    UrlRouter.openChat(CreateDiscussionGroupActivity.this, 1, dpDiscussion.getId());
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .failedListener(new VenusCall.onFailedListener() {
                                @Override
                                public void onFailed(int errorCode, String error) {
                                    hideLoading();
                                    // Shows the server's error text; the selection is kept, so the
                                    // user can press the button again.
                                    ToastUtils.INSTANCE.show(error);
                                }
                            })
                            .request(CreateDiscussionGroupActivity.this);
                }
            });
        }
    }

    public void updateSelectedCount() {
        // The notice stays visible until two friends are picked, matching the minimum checked in
        // rightBtnClick.
        addGroupMemberNoticeView.setVisibility(selectedFriends.size() < 2 ? View.VISIBLE : View.GONE);
        addMemberNum.setText("已选" + selectedFriends.size());
    }


    /**
     * 好友列表
     */

    public class FriendListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Header rows use this view type; every other row keeps the default type from super, which
         * is 0.
         */
        private static final int TYPE_TITLE = 1;

        /**
         * Either allFriendsMode or searchMode; it decides whether a tap sends the list back to the
         * full friend list.
         */
        private int mode;
        protected List<IMFriend> friends = new ArrayList<>();

        protected FriendListAdapter(List<IMFriend> friends, int mode) {
            this.friends = friends;
            this.mode = mode;
        }

        /**
         * Swaps the backing list without notifying; callers must call notifyDataSetChanged
         * afterwards, as onTextChanged does.
         */
        public final void setFriends(List<IMFriend> friends) {
            this.friends = friends;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Header rows inflate the title layout; all other rows are a SelectableFriendItemView
            // built in code.
            if (viewType == TYPE_TITLE) {
                viewHolder = new TitleViewHolder(LayoutInflater.from(CreateDiscussionGroupActivity.this).inflate(R.layout.list_item_firend_title, parent, false));
            } else {
                SelectableFriendItemView friendItemView2 = new SelectableFriendItemView(CreateDiscussionGroupActivity.this);
                viewHolder = new FriendViewHolder(friendItemView2);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final IMFriend friend = friends.get(position);
            // Header rows get the star or friend divider image. Other rows are cast to
            // SelectableFriendItemView, which holds because getItemViewType sent them to the
            // non-title branch.
            if (friend.getType().equals("StarTitle")) {
                ((TitleViewHolder) holder).titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.lt_image_xingbiaohaoyou));
            } else if (friend.getType().equals("FriendTitle")) {
                ((TitleViewHolder) holder).titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.lt_image_haoyoufengexian));
            } else {
                bindFriendItem((SelectableFriendItemView) holder.itemView, position);
            }
        }

        /**
         * Tapping the avatar opens the user's profile instead of toggling selection. Tapping
         * elsewhere on the row reaches onClick, which finds the item through the position stored
         * as the tag.
         */
        protected void bindFriendItem(SelectableFriendItemView itemView, final int position) {
            itemView.setData(friends.get(position));
            itemView.roundedAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserNavigator.openUserProfile(CreateDiscussionGroupActivity.this, friends.get(position).getFriend().getUid(), false);
                }
            });
            itemView.setTag(position);
            itemView.setOnClickListener(this);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns TYPE_TITLE for both header types written by buildFriendList.
            if (friends.get(position).getType() == "StarTitle" || friends.get(position).getType() == "FriendTitle") {
                return TYPE_TITLE;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }

        @Override
        public void onClick(View view) {
            if (view instanceof SelectableFriendItemView) {
                //点击
                IMFriend friend = friends.get((int) view.getTag());
                // A checked friend is unchecked and removed. A normal friend is checked and added
                // unless maxMemberCount friends are already picked, in which case only the toast
                // shows.
                if (friend.getItemStatus() == IMFriend.ItemStatus.CHECKED) {
                    //删除
                    friend.setItemStatus(IMFriend.ItemStatus.NORMAL);
                    selectedFriends.remove(friend);
                    notifyDataSetChanged();
                    selectedMemberAdapter.notifyDataSetChanged();
                    updateSelectedCount();
                } else if (friend.getItemStatus() == IMFriend.ItemStatus.NORMAL) {
                    //增加
                    if (selectedFriends.size() < maxMemberCount) {
                        friend.setItemStatus(IMFriend.ItemStatus.CHECKED);
                        selectedFriends.add(friend);
                    } else {
                        ToastUtils.INSTANCE.show("群成员已达上限50啦～");
                    }
                    notifyDataSetChanged();
                    selectedMemberAdapter.notifyDataSetChanged();
                    updateSelectedCount();
                    // Scrolls the horizontal strip toward its end so the newest avatar comes into
                    // view.
                    selectMemberRV.scrollToPosition(selectMemberRV.getChildCount() - 1);
                    selectMemberRV.scrollBy(300, 0);
                }
                // After a tap in search results the full list comes back showing the tapped item's
                // new status, while the search text stays as typed.
                if (mode == searchMode) {
                    friendListRV.setAdapter(allFriendAdapter);
                }
            }
        }

        final class TitleViewHolder extends RecyclerView.ViewHolder {
            private ImageView titleIcon;


            private TitleViewHolder(View itemView) {
                super(itemView);
                titleIcon = (ImageView) itemView.findViewById(R.id.iv_friend_list_title);
            }
        }

        final class FriendViewHolder extends RecyclerView.ViewHolder {

            private FriendViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * 已选中的用户列表
     */

    final class SelectedMemberAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedMemberViewHolder(new AvatarListItemView(CreateDiscussionGroupActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads selectedFriends directly, so the strip shows friends in the order they were
            // picked.
            final IMFriend friend = selectedFriends.get(position);
            final AvatarListItemView view = (AvatarListItemView) holder.itemView;
            view.setData(friend);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselects the tapped friend and refreshes this strip, both friend lists and
                    // the count, since the friend may appear in either list.
                    friend.setItemStatus(IMFriend.ItemStatus.NORMAL);
                    selectedFriends.remove(friend);
                    notifyDataSetChanged();
                    allFriendAdapter.notifyDataSetChanged();
                    searchResultAdapter.notifyDataSetChanged();
                    updateSelectedCount();
                }
            });
        }

        @Override
        public final int getItemCount() {
            return selectedFriends.size();
        }

        final class SelectedMemberViewHolder extends RecyclerView.ViewHolder {
            private SelectedMemberViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
