/*
 * Builds the rows to pick from when the activity starts and keeps the whole set in allFriends. In
 * a group these are the other members behind an everyone row; otherwise they are the starred and
 * plain friends, each behind a title row. The search box switches displayList between allFriends
 * and a list of matches. AtFriendListAdapter draws whichever list displayList points at, choosing
 * a title, everyone or friend row from each entry's type string. A tap ends the activity through
 * finishWithNickname or finishWithMention, and a result for request code 301 is passed straight
 * back to the caller.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupMentionMemberItemView;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BackActivity;
import unnamed.ContactNameUtils;
import de.greenrobot.event.EventBus;
import unnamed.FriendConverter;
import unnamed.ImClient;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.ViewSizeUtils;

/**
 * Picker that returns a friend's nickname to the caller for an @-mention. Starred friends come
 * first, then other friends, and each group has its own title row. Given a group ("discussionId"),
 * it offers the group's other members under a row that mentions them all, and returns the mention
 * as AssociationMentionMemberActivity does: mentionType 0 for all, or 1 with the member's uid and
 * nickname.
 */
public class AtFriendListActivity extends BackActivity {
    @BindView(R.id.listview_refresh)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.edit_text_search)
    EditText searchET;
    @BindView(R.id.no_data_view)
    NoFriendView noDataView;
    @BindView(R.id.tv_no_search_data)
    TextView noSearchDataTV;

    /**
     * The ListView inside the pull-to-refresh wrapper; the adapter is attached to this inner list,
     * not to the wrapper.
     */
    private ListView listView;
    /**
     * Title rows are plain IMFriend entries whose type alone, "StarTitle" or "FriendTitle", tells
     * the adapter to draw a header.
     */
    private IMFriend starTitle;
    private IMFriend friendTitle;

    AtFriendListAdapter adapter;
    /**
     * Set when a group's first member is seen, so each title row is added a single time, ahead of
     * that group.
     */
    private boolean friendTitleAdded = false;
    private boolean starTitleAdded = false;
    /**
     * The list the adapter reads. It points at allFriends when no query is typed and at
     * searchResults otherwise, so it is reassigned rather than filled.
     */
    List<IMFriend> displayList = new ArrayList<>();
    private List<IMFriend> starList = new ArrayList<>();
    private List<IMFriend> friendList = new ArrayList<>();

    /**
     * Every row of the unfiltered list, title and everyone rows included; for friends it holds
     * starList followed by friendList.
     */
    List<IMFriend> allFriends = new ArrayList<>();
    List<IMFriend> searchResults = new ArrayList<>();
    /** The group whose members are offered, or null for friends. */
    DPDiscussion discussion;

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with the
        // content view already in place.
        setContentView(R.layout.activity_share_at_friend_list);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        listView = pullToRefreshListView.getRefreshableView();
        adapter = new AtFriendListAdapter();
        listView.setAdapter(adapter);

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query searches through ImClient, with at most 50 hits; in a group it
                // searches the members offered, by the name shown or the uid. Clearing the text
                // restores the full grouped list.
                if (s.length() > 0) {
                    if (discussion != null) {
                        searchResults = new ArrayList<>();
                        for (IMFriend item : allFriends) {
                            // Group search is a case-sensitive substring test on the nickname or
                            // the uid; rows with no friend attached are left out of the results.
                            if (item.getFriend() != null && (String.valueOf(item.getFriend().getNickname()).contains(s) || item.getFriend().getUid().contains(s))) {
                                searchResults.add(item);
                            }
                        }
                    } else {
                        searchResults = FriendConverter.toIMFriends(ImClient.InstanceHolder.instance.searchFriends(s.toString(), 50));
                    }
                    displayList = searchResults;
                } else {
                    displayList = allFriends;
                }
                // There are two empty states. With rows to search but no matches, the
                // no-search-result text shows; with no rows at all, the no-friends view shows. For
                // example, a query with no hits among 12 friends shows only the text.
                if (displayList.size() == 0) {
                    if (allFriends.size() != 0) {
                        noSearchDataTV.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    noSearchDataTV.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String discussionId = getIntent().getStringExtra("discussionId");
        if (discussionId != null) {
            // In a group its other members are offered, under the row that mentions them all.
            discussion = ImClient.InstanceHolder.instance.getDiscussionWithMembers(discussionId);
            // The everyone row is added first, so it heads the full group list, and tapping it
            // returns mentionType 0.
            IMFriend everyone = new IMFriend();
            everyone.setType("Everyone");
            allFriends.add(everyone);
            for (DPDiscussionUser member : discussion.getMembers()) {
                // The current user is left out by comparing uids as strings, and members with no
                // friend record are left out too.
                if (member.getFriend() != null && !String.valueOf(member.getUid()).equals(UserManager.INSTANCE.getUserId(this))) {
                    IMFriend item = new IMFriend(member.getFriend());
                    item.setType("Friend");
                    allFriends.add(item);
                }
            }
            displayList = allFriends;
            // The no-friends view is hidden even when no other member qualifies, because the
            // everyone row keeps the list non-empty.
            noDataView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // Returning here skips the friend-list build below, so in a group starList, friendList
            // and the title rows stay empty.
            return;
        }

        // This local list shadows the friendList field; inside the loop the field is reached as
        // this.friendList.
        List<DPFriend> friendList = ImClient.InstanceHolder.instance.getFriendList();
        displayList = new ArrayList<>();
        starList = new ArrayList<>();
        this.friendList = new ArrayList<>();

        starTitleAdded = false;
        friendTitleAdded = false;
        // For friends A (starred), B and C (starred), the loop gives starList [StarTitle, A, C]
        // and friendList [FriendTitle, B], so allFriends reads StarTitle, A, C, FriendTitle, B.
        if (friendList.size() != 0) {
            for (DPFriend imFriend : friendList) {
                IMFriend tempFriend = new IMFriend(imFriend);
                tempFriend.setItemStatus(IMFriend.ItemStatus.NORMAL);
                if (imFriend.isStar()) {
                    if (!starTitleAdded) {
                        starTitleAdded = true;
                        starTitle = new IMFriend();
                        starTitle.setType("StarTitle");
                        this.starList.add(starTitle);
                    }
                    tempFriend.setType("Star");
                    this.starList.add(tempFriend);
                } else {
                    if (!friendTitleAdded) {
                        friendTitleAdded = true;
                        friendTitle = new IMFriend();
                        friendTitle.setType("FriendTitle");
                        this.friendList.add(friendTitle);
                    }
                    tempFriend.setType("Friend");
                    this.friendList.add(tempFriend);
                }
            }
            allFriends.addAll(starList);
            allFriends.addAll(this.friendList);
            displayList = allFriends;
            noDataView.setVisibility(View.GONE);
        } else {
            // With no friends, neither title row is made and the no-friends view is shown over the
            // empty list.
            noDataView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns the chosen nickname under "AtFriendNickName" with RESULT_OK and closes the picker.
     */
    final void finishWithNickname(String nickname){
        Intent data = new Intent();
        data.putExtra("AtFriendNickName", nickname);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Returns a group mention: everyone (uid null) or the member with this uid. */
    final void finishWithMention(String uid, String nickname) {
        // Mentioning everyone sends only mentionType 0; a single member adds one-entry uid and
        // nickname lists in matching order.
        Intent data = new Intent();
        data.putExtra("mentionType", uid == null ? 0 : 1);
        if (uid != null) {
            data.putStringArrayListExtra("extraUidList", new ArrayList<>(Collections.singletonList(uid)));
            data.putStringArrayListExtra("extraNicknameList", new ArrayList<>(Collections.singletonList(nickname)));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 301 carries a nickname under
        // "AtFriendNickNameFromSearch", which is returned unchanged as this picker's own result.
        if (resultCode == RESULT_OK && requestCode == 301) {
            finishWithNickname(data.getStringExtra("AtFriendNickNameFromSearch"));
        }
    }

    @SuppressWarnings("deprecation")
    final class AtFriendListAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return displayList.size();
        }

        @Override
        public final Object getItem(int i) {
            return displayList.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // Row positions serve as ids, so ids change whenever displayList is swapped.
            return i;
        }

        @Override
        public final int getViewTypeCount() {
            // Three row kinds exist: kind 0 is a title row (StarTitle or FriendTitle), kind 1 is
            // a friend row, kind 2 the row that mentions a whole group.
            return 3;
        }

        @Override
        public final int getItemViewType(int position) {
            // Only the type string decides the row kind; any type other than the two titles and
            // "Everyone", such as "Star" or "Friend", draws a friend row.
            if (displayList.get(position).type.equals("FriendTitle")
                    || displayList.get(position).type.equals("StarTitle")) {
                return 0;
            } else if (displayList.get(position).type.equals("Everyone")) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            View view1 = view;
            // ListView recycles views per item view type, so a recycled view always comes from a
            // row of the same kind and the casts below match the class created here.
            if (view1 == null) {
                if (getItemViewType(i) == 0) {
                    view1 = LayoutInflater.from(AtFriendListActivity.this).inflate(
                            R.layout.list_item_firend_title, viewgroup, false);
                } else if (getItemViewType(i) == 2) {
                    view1 = new GroupMentionMemberItemView(AtFriendListActivity.this);
                } else {
                    view1 = new FriendListItemView(AtFriendListActivity.this);
                }
            }
            final IMFriend item = displayList.get(i);
            if (getItemViewType(i) == 2) {
                ((GroupMentionMemberItemView) view1).setData(UserManager.INSTANCE.getUser(AtFriendListActivity.this));
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithMention(null, null);
                    }
                });
            } else if (getItemViewType(i) == 0) { // 好友标签样式
                ImageView iv = (ImageView) view1.findViewById(R.id.iv_friend_list_title);
                // Only a title in the first position has its margins set relative to the screen
                // width.
                if (i == 0) {
                    ViewSizeUtils.applyMarginsWithBase(
                            ScreenUtils.getScreenWidth(iv.getContext()), iv, -1.0f, 0.05f, -1.0f, -1.0f);
                }
                if (item.type.equals("StarTitle")) {
                    iv.setImageDrawable(AtFriendListActivity.this.getResources().getDrawable(R.drawable.lt_image_xingbiaohaoyou));
                } else {
                    iv.setImageDrawable(AtFriendListActivity.this.getResources().getDrawable(R.drawable.lt_image_haoyoufengexian));
                }
            } else { // 好友样式
                final FriendListItemView itemView = (FriendListItemView) view1;
                itemView.setData(item);
                itemView.setArrowIvVisibility(View.GONE);
                // The separator under the last row is hidden.
                if (i == displayList.size() - 1) {
                    itemView.separateLine.setVisibility(View.INVISIBLE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a friend returns that friend's nickname and closes the picker;
                        // in a group, the member's mention (their nickname in the group first).
                        if (discussion != null) {
                            finishWithMention(item.getFriend().getUid(), ContactNameUtils.findMemberNicknameOrDefault(
                                    discussion, item.getFriend().getUid(), item.getFriend().getUserInfo().getNickname()));
                        } else {
                            finishWithNickname(item.getFriend().getUserInfo().getNickname());
                        }
                    }
                });
            }

            return view1;
        }


        /**
         * The adapter is created once, in onCreate.
         */
        private AtFriendListAdapter() {
        }

    }
}
