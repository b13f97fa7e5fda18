/*
 * Shows the current user's friends in a list split into a starred section and a normal section,
 * each headed by a title row, with a header of shortcut buttons and a footer that opens a fuller
 * search. Friends are loaded asynchronously through a Realm transaction, then sorted into
 * starFriends and normalFriends, whose concatenation becomes displayItems, the list the adapter
 * renders. EventBus events for deletion, starring, unstarring, blacklisting and profile updates
 * edit those section lists in place and refresh the adapter. An edit mode, toggled by the title
 * bar's right button or left with Back, lets the user check up to five friends and delete them in
 * one request, while a long press outside edit mode deletes a single friend after confirmation.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.RequestManager;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.DiscussionGroupListActivity;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent;
import com.ralrelio.xiaodupi.model.event.FriendAddStarEvent;
import com.ralrelio.xiaodupi.model.event.FriendBlackListEvent;
import com.ralrelio.xiaodupi.model.event.FriendDeleteStarEvent;
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent;
import com.ralrelio.xiaodupi.model.event.UpdateAddBtnEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BackActivity;
import de.greenrobot.event.EventBus;
import unnamed.FriendConverter;
import unnamed.FriendListLoader;
import unnamed.FriendRepository;

import unnamed.ImClient;
import unnamed.LayoutWidthCalculator;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserNavigator;
import io.realm.Realm;

/**
 * Inherits rightButton, the base click dispatch and postHTTPData from BackActivity; the right
 * button is the edit/done toggle here.
 */
public class FriendListActivity extends BackActivity {
    @BindView(R.id.no_data_view)
    NoFriendView noDataView;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.rl_search_box)
    RelativeLayout rlSearchBox;
    @BindView(R.id.et_search)
    EditText searchET;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.batch_delete_btn)
    ScaleButton batchDeleteBtn;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * The inner ListView of pullToRefreshListView, to which the header, footer and adapter are
     * attached.
     */
    private ListView listView;
    private RelativeLayout.LayoutParams bottomLayoutParams;

    /**
     * Measured pixel height of the bottom bar; its negative is the bottom margin that keeps the
     * bar below the screen edge.
     */
    private int bottomBarHeight;
    RelativeLayout searchExtraLayout;
    TextView noSearchDataView;
    XdpAutoTextView searchTextView;
    MagicTextView rankingText;

    /**
     * Number of real friends, title rows excluded; shown as "N 位好友" in rankingText and lowered on
     * each deletion.
     */
    int friendCount;
    /**
     * Title rows carry no friend; they are kept so the deletion handlers can remove them from
     * displayItems once their section has no friends left.
     */
    IMFriend friendTitleItem;
    IMFriend starTitleItem;
    boolean hasFriendTitle = false;
    boolean hasStarTitle = false;

    /**
     * Read by toggleEditMode to pick the direction, so callers flip it only after toggling.
     */
    boolean editMode = false;

    /**
     * Rows the adapter shows. starFriends and normalFriends each hold their title at index 0
     * followed by friends, so a size of 1 means the section has no friends left.
     */
    List<IMFriend> displayItems = new ArrayList<>();
    List<IMFriend> starFriends = new ArrayList<>();
    List<IMFriend> normalFriends = new ArrayList<>();
    /**
     * Friends checked in edit mode, capped at five by the row click handler; the batch delete
     * button is enabled only while this is non-empty.
     */
    private List<IMFriend> selectedFriends = new ArrayList<>();
    /**
     * After a load, displayItems refers to this same list object, so later clears and removals on
     * displayItems also change it.
     */
    List<IMFriend> allFriends = new ArrayList<>();
    List<IMFriend> friendBackup = new ArrayList<>();
    FriendListAdapter adapter;

    /**
     * Asks the IM client for at most 50 friends matching s and converts them to list items; it is
     * static and touches no activity state.
     */
    static List searchFriendItems(String s) {
        return FriendConverter.toIMFriends(ImClient.InstanceHolder.instance.searchFriends(s, 50));
    }

    // Splits the loaded friends into the star and normal sections, each headed by a title item
    static void showLoadedFriends(FriendListActivity activity, List list) {
        // Fresh lists are made on each load and the title flags reset, so each section gets its
        // title once, in front of its first friend.
        activity.displayItems = new ArrayList<>();
        activity.starFriends = new ArrayList<>();
        activity.normalFriends = new ArrayList<>();
        activity.hasStarTitle = false;
        activity.hasFriendTitle = false;
        if (list.size() != 0) {
            for (DPFriend friend : (List<DPFriend>) list) {
                IMFriend item = new IMFriend(friend);
                // New items follow the current mode, so a load that finishes during edit mode
                // shows checkable rows.
                item.setItemStatus(activity.editMode ? IMFriend.ItemStatus.EDITOR : IMFriend.ItemStatus.NORMAL);
                // Example: input [S1 starred, N1, S2 starred] gives starFriends [StarTitle, S1,
                // S2] and normalFriends [FriendTitle, N1]; input order is kept inside each
                // section.
                if (friend.isStar()) {
                    if (!activity.hasStarTitle) {
                        activity.hasStarTitle = true;
                        activity.starTitleItem = new IMFriend();
                        activity.starTitleItem.setType("StarTitle");
                        activity.starFriends.add(activity.starTitleItem);
                    }
                    item.setType("Star");
                    activity.starFriends.add(item);
                    continue;
                }
                if (!activity.hasFriendTitle) {
                    activity.hasFriendTitle = true;
                    activity.friendTitleItem = new IMFriend();
                    activity.friendTitleItem.setType("FriendTitle");
                    activity.normalFriends.add(activity.friendTitleItem);
                }
                item.setType("Friend");
                activity.normalFriends.add(item);
            }
            // The star section comes first; displayItems then points at allFriends itself rather
            // than a copy.
            activity.allFriends.addAll(activity.starFriends);
            activity.allFriends.addAll(activity.normalFriends);
            activity.displayItems = activity.allFriends;
            activity.noDataView.setVisibility(View.GONE);
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
        }
        // Counts loaded friends only, so the example above gives "3 位好友" with the two title rows
        // not counted.
        activity.friendCount = list.size();
        activity.rankingText.setText(activity.friendCount + " 位好友");
        // With no friends there is nothing to search or edit, so the search box and the edit
        // button are hidden.
        if (activity.friendCount == 0) {
            activity.rlSearchBox.setVisibility(View.INVISIBLE);
            activity.rightButton.setVisibility(View.INVISIBLE);
        } else {
            activity.rlSearchBox.setVisibility(View.VISIBLE);
            activity.rightButton.setVisibility(View.VISIBLE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the layout in place, so the content view is set before binding.
        setContentView(R.layout.activity_friend_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the handlers below use the onEvent and
        // onEventMainThread names this EventBus version looks up.
        EventBus.getDefault().register(this);

        listView = pullToRefreshListView.getRefreshableView();
        // The header holds the discussion, group chat, reward, new-friend and blacklist buttons
        // plus rankingText; the footer holds the search-more row. All their clicks go to onClick.
        View view = getLayoutInflater().inflate(R.layout.list_item_new_friend,null);
        View searchMoreView = getLayoutInflater().inflate(R.layout.list_item_search_more,null) ;
        noSearchDataView = (TextView) searchMoreView.findViewById(R.id.tv_no_search_data);
        searchTextView = (XdpAutoTextView) searchMoreView.findViewById(R.id.tv_search);
        searchExtraLayout = (RelativeLayout) searchMoreView.findViewById(R.id.search_extra_layout);
        searchExtraLayout.setOnClickListener(this);

        ((ScaleButton) view.findViewById(R.id.btn_group_discussion)).setOnClickListener(this);
        ((ScaleButton) view.findViewById(R.id.btn_group_chat)).setOnClickListener(this);
        ((ScaleButton) view.findViewById(R.id.btn_reward)).setOnClickListener(this);
        ((ScaleButton) view.findViewById(R.id.btn_new_freind)).setOnClickListener(this);
        ((ScaleButton) view.findViewById(R.id.btn_black_list)).setOnClickListener(this);
        rankingText = (MagicTextView) view.findViewById(R.id.tv_ranking);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(view);

        listView.addFooterView(searchMoreView);

        adapter = new FriendListAdapter();
        listView.setAdapter(adapter);

        // Starts with the edit icon; onClick swaps it with the done icon as edit mode changes.
        rightButton.setBackgroundResource(R.drawable.hy_icon_bianji);

        // The bar's height drives the slide animation, and its layout params are kept so the
        // animator can change their bottom margin.
        bottomBarHeight = LayoutWidthCalculator.measure(rlBottom)[1];
        bottomLayoutParams = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
        // Typing in the search box is handled by FriendSearchTextWatcher, which receives this
        // activity.
        searchET.addTextChangedListener(new FriendSearchTextWatcher(this));
        ImClient imClient = ImClient.InstanceHolder.instance;
        FriendListLoadCallback callback = new FriendListLoadCallback(this);
        // The repository is looked up for the IM client's current user; with an empty uid the load
        // is skipped and the list stays empty.
        FriendRepository repository = FriendRepository.getInstance(imClient.userId);
        String uid = repository.uid;
        // Loads the friends of the current user asynchronously
        if (!TextUtils.isEmpty(uid)) {
            // The transaction runs on a Realm background thread, with FriendListLoader doing the
            // work and FriendListLoadCallback receiving the outcome; this Realm instance is closed
            // right after scheduling.
            Realm session = FriendRepository.getRealm();
            session.executeTransactionAsync(new FriendListLoader(repository, uid, callback));
            session.close();
        }
    }

    /**
     * Gives the bottom bar a no-op click handler, which makes it clickable so taps on it stay on
     * the bar.
     */
    @OnClick(R.id.rl_bottom)
    void clickBottom() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the branches below handle this screen's ids.
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.right_btn) {
            // toggleEditMode reads editMode to choose enter or leave, so the flag is flipped only
            // after the call. Entering then sets the delete button from the selection, which is
            // empty at that point.
            if(!editMode) {
                toggleEditMode();
                editMode = true;
                rightButton.setBackgroundResource(R.drawable.hy_icon_wancheng);

                updateBatchDeleteState();
            } else {
                // Leaving edit mode drops all selections; toggleEditMode has reset every row,
                // checked ones included, to NORMAL.
                if (selectedFriends.size() > 0) {
                    selectedFriends.clear();
                }
                toggleEditMode();
                editMode = false;
                rightButton.setBackgroundResource(R.drawable.hy_icon_bianji);
            }

        } else if (id == R.id.btn_black_list) {
            startActivity(new Intent(this, BlackListActivity.class));

        } else if (id == R.id.btn_reward) {
            startActivity(new Intent(this, InviteMissionActivity.class));

        } else if (id == R.id.btn_new_freind) {
            Intent intent = new Intent(this, NewFriendActivity.class);
            startActivity(intent);

        } else if (id == R.id.btn_group_chat) {
            Intent intent = new Intent(this, DiscussionGroupListActivity.class);
            startActivity(intent);

        } else if (id == R.id.btn_group_discussion) {
            Intent intent = new Intent(this, CreateDiscussionGroupActivity.class);
            // Request code 396 is matched in onActivityResult.
            startActivityForResult(intent, 396);

        } else if(id == R.id.search_extra_layout) {
            // Hides the keyboard using the focused view's window token, then opens the inner
            // search with the typed text under "search_inner".
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow( this.getCurrentFocus().getWindowToken(), 0);
            Intent intent = new Intent(this, SearchInnerFriendActivity.class);
            intent.putExtra("search_inner",searchET.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Switches every displayed row between EDITOR and NORMAL status and slides the bottom bar in
     * or out; since it runs before editMode is flipped, !editMode means entering.
     */
    private void toggleEditMode() {
        if(!editMode) {
            for (IMFriend friend : displayItems) {
                friend.setItemStatus(IMFriend.ItemStatus.EDITOR);
            }
            animateBottomBar(-bottomBarHeight, 0);
            // A bottom padding of accurate_40dp lets the last rows scroll above the bar while it
            // is shown; leaving resets it to 0.
            listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.accurate_40dp));
        } else {
            for (IMFriend friend : displayItems) {
                friend.setItemStatus(IMFriend.ItemStatus.NORMAL);
            }
            animateBottomBar(0, -bottomBarHeight);
            listView.setPadding(0, 0, 0, 0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Animates the bar's bottom margin over 500 ms with a bounce. Example with a bar height of 120
     * px: entering goes from -120 to 0, sliding the bar up into view, and leaving goes from 0 to
     * -120, pushing it back below the edge.
     */
    private void animateBottomBar(int startMarginBottom, int endMarginBottom) {
        final ValueAnimator animator = ValueAnimator.ofInt(startMarginBottom, endMarginBottom);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the margin back through setLayoutParams so the bar is laid out
                // again.
                int marginBottom = (Integer) animation.getAnimatedValue();
                bottomLayoutParams.setMargins(0, 0, 0, marginBottom);
                rlBottom.setLayoutParams(bottomLayoutParams);
            }
        });
        animator.setTarget(rlBottom);
        animator.start();
        // Visibility is set in both directions; when leaving, the bar is moved out of sight by the
        // negative margin rather than hidden.
        rlBottom.setVisibility(View.VISIBLE);
    }

    private void updateBatchDeleteState() {
        // Enabled only when at least one friend is checked; batchDelete relies on this to build a
        // non-empty uid list.
        batchDeleteBtn.setEnabled(selectedFriends.size() == 0 ? false : true);
    }

    @OnClick(R.id.iv_clear)
    void clearEditText() {
        searchET.setText("");
    }

    /**
     * Posted by the row click handler after a check state changes, so rows redraw with their new
     * status.
     */
    public void onEventMainThread(FriendRefreshEvent event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the friend with the given uid from displayItems and from whichever section holds it.
     */
    public void onEventMainThread(DeleteFriendEvent event) {
        String uid = event.getUid();
        IMFriend removedFriend = null;
        // "FriendTitle" and "StarTitle" items carry no friend and are skipped.
        for (int i = 0; i < displayItems.size(); i++) {
                                if (!displayItems.get(i).getType().equals("FriendTitle") && !displayItems.get(i).getType().equals("StarTitle") && displayItems.get(i).getFriend().getUid().equals(uid)) {
                                    removedFriend = displayItems.get(i);
                                        break;
                                    }
        }
        if(removedFriend != null) {
            displayItems.remove(removedFriend);
            // A section with just its title left (size 1) is cleared and its title item removed
            // from displayItems.
            if(starFriends.size() > 0) {
                // remove does nothing for a section that does not hold the friend, so only the
                // owning section can drop to its bare title.
                starFriends.remove(removedFriend);
                if(starFriends.size() == 1) {
                    starFriends.clear();
                    displayItems.remove(starTitleItem);
                }
            }

            if(normalFriends.size() > 0) {
                normalFriends.remove(removedFriend);
                if(normalFriends.size() == 1) {
                    normalFriends.clear();
                    displayItems.remove(friendTitleItem);
                }
            }
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Delivered on the posting thread, unlike the main-thread handlers here. Moves the matching
     * friend from the normal section into the star section, creating the star title first when
     * that section is empty.
     */
    public void onEvent(FriendAddStarEvent event) {
        String uid = event.uid;
        IMFriend starFriend = null;
        for (int i = 0; i < normalFriends.size(); i++) {
            if (!normalFriends.get(i).getType().equals("FriendTitle") && normalFriends.get(i).getFriend().getUid().equals(uid)) {
                starFriend = normalFriends.get(i);
            }
        }
        if (starFriend != null) {
            normalFriends.remove(starFriend);
            starFriend.setType("Star");
            if (starFriends.size() == 0) {
                starTitleItem = new IMFriend();
                starTitleItem.setType("StarTitle");
                starFriends.add(starTitleItem);
            }
            // Keeps the section ordered by relation from high to low: the friend goes before the
            // first friend whose relation is not greater, or at the end. Example: [StarTitle, A
            // relation 5, B relation 2] with a new relation of 3 stops at B, index 2, giving
            // [StarTitle, A, new, B].
            int position = starFriends.size();
            for (int i = 0; i < starFriends.size(); i++) {
                if (!starFriends.get(i).getType().equals("StarTitle") && starFriends.get(i).getFriend().getRelation() <= starFriend.getFriend().getRelation()) {
                    position = i;
                    break;
                }
            }
            starFriends.add(position, starFriend);
        }
            // Rebuilt even when no friend matched, so the rows always mirror the current sections.
            rebuildDisplayItems();
    }

    /**
     * Mirror of the star handler: moves the friend back to the normal section, adding the friend
     * title when that section is empty, and inserts it by the same descending relation rule.
     */
    public void onEvent(FriendDeleteStarEvent event) {
        String uid = event.uid;
        IMFriend unstarFriend = null;
        for (int i = 0; i < starFriends.size(); i++) {
            if (!starFriends.get(i).getType().equals("StarTitle") && starFriends.get(i).getFriend().getUid().equals(uid)) {
                unstarFriend = starFriends.get(i);
            }
        }
        if (unstarFriend != null) {
            starFriends.remove(unstarFriend);
            unstarFriend.setType("Friend");
            if (normalFriends.size() == 0) {
                friendTitleItem = new IMFriend();
                friendTitleItem.setType("FriendTitle");
                normalFriends.add(friendTitleItem);
            }
            int position = normalFriends.size();
            for (int i = 0; i < normalFriends.size(); i++) {
                if (!normalFriends.get(i).getType().equals("FriendTitle") && normalFriends.get(i).getFriend().getRelation() <= unstarFriend.getFriend().getRelation()) {
                    position = i;
                    break;
                }
            }
            normalFriends.add(position, unstarFriend);
        }
            rebuildDisplayItems();
    }

    /**
     * Removes a blacklisted friend from both sections and from the selection, then lowers the
     * count by one and rebuilds the rows.
     */
    public void onEventMainThread(FriendBlackListEvent event) {
        String uid = event.uid;
        IMFriend removedFriend = null;
        for (int i = 0; i < starFriends.size(); i++) {
            if (!starFriends.get(i).getType().equals("StarTitle") && starFriends.get(i).getFriend().getUid().equals(uid)) {
                removedFriend = starFriends.get(i);
                break;
            }
        }
        // A match here replaces one found in the star section; removing from both lists afterwards
        // covers either case.
        for (int i = 0; i < normalFriends.size(); i++) {
            if (!normalFriends.get(i).getType().equals("FriendTitle") && normalFriends.get(i).getFriend().getUid().equals(uid)) {
                removedFriend = normalFriends.get(i);
                break;
            }
        }
        if (removedFriend != null) {
            starFriends.remove(removedFriend);
            normalFriends.remove(removedFriend);
            selectedFriends.remove(removedFriend);
        }
        friendCount--;
        rankingText.setText(friendCount + " 位好友");
        rebuildDisplayItems();
    }

    /**
     * Swaps in fresh friend data for each displayed row whose uid matches; title rows have no
     * friend and are skipped, and null or empty data returns at once.
     */
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        if (event.dpFriends == null || event.dpFriends.size() == 0) {
            return;
        }
        List<DPFriend> friends = event.dpFriends;
        for (DPFriend friend : friends) {
            for (IMFriend displayItem : displayItems) {
                if (displayItem.getFriend() != null) {
                    if (displayItem.getFriend().getUid().equals(friend.getUid())) {
                        displayItem.setFriend(friend);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fills displayItems from the two sections in order, adding a section only when it holds more
     * than its title. As displayItems may be allFriends itself, clearing it empties that list too.
     */
    private void rebuildDisplayItems() {
        displayItems.clear();
        if(starFriends.size() > 1) {
            displayItems.addAll(starFriends);
        }
        if(normalFriends.size() > 1) {
            displayItems.addAll(normalFriends);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.batch_delete_btn)
    void batchDelete() {
        // Uses the Material alert theme from Lollipop on and Holo light before it; the adapter
        // builds the same dialog for single deletion.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("删除好友");
        builder.setMessage("确定要将TA删除好友吗？");
        builder.setNegativeButton("不翻", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("翻船", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Joins the selected uids with commas and cuts the trailing one. Example: uids u1
                // and u2 give "u1,u2," and then "u1,u2".
                StringBuilder sb = new StringBuilder();
                for (Iterator<IMFriend> iterator = selectedFriends.iterator(); iterator.hasNext(); ) {
                    IMFriend item = iterator.next();
                    sb.append(item.getFriend().getUid()).append(",");
                }
                sb.replace(sb.length()-1, sb.length(), ""); // 结尾处去掉","
                Map<String, Object> params = new HashMap<>();
                params.put("uid", sb.toString());

                // Local lists change only in onData: each deleted friend's unread count is cleared
                // and it is removed from the IM client, then the rows are pruned.
                postHTTPData("xdpFriend/batchDeleteFriend", params, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        Iterator<IMFriend> iterator = selectedFriends.iterator();
                        while (iterator.hasNext()) {
                            IMFriend item = iterator.next();
                            if (!TextUtils.isEmpty(item.getFriend().getUid())) {
                                ImClient.InstanceHolder.instance.clearUnreadCount(0, item.getFriend().getUid());
                                ImClient.InstanceHolder.instance.removeFriend(item.getFriend());
                            }
                        }
                        // The count drops by the number deleted when it is positive and is
                        // otherwise held at 0.
                        if (friendCount > 0) {
                            friendCount -= selectedFriends.size();
                        } else {
                            friendCount = 0;
                        }

                        displayItems.removeAll(selectedFriends);

                        starFriends.removeAll(selectedFriends);
                        // Same title cleanup as single deletion: a section left with only its
                        // title is cleared and the title row removed from displayItems.
                        if (starFriends.size() == 1) {
                            starFriends.clear();
                            displayItems.remove(starTitleItem);
                        }
                        normalFriends.removeAll(selectedFriends);
                        if (normalFriends.size() == 1) {
                            normalFriends.clear();
                            displayItems.remove(friendTitleItem);
                        }

                        // UpdateAddBtnEvent(1) is posted only when more than five rows, title rows
                        // included, remain.
                        if (displayItems.size() > 5) {
                            EventBus.getDefault().post(new UpdateAddBtnEvent(1));
                        }
                        // Clearing the selection disables the delete button again through
                        // updateBatchDeleteState.
                        selectedFriends.clear();
                        updateBatchDeleteState();
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });

        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode in the same order as the edit button: toggle, clear
        // selection, then flip the flag; only outside edit mode does it close the screen.
        if (editMode) {
            toggleEditMode();
            if (selectedFriends.size() > 0) {
                selectedFriends.clear();
            }
            editMode = false;
            rightButton.setBackgroundResource(R.drawable.hy_icon_bianji);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen once the discussion group creation started from the header returns
        // RESULT_OK; other codes and results are ignored.
        if (requestCode == 396 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Renders displayItems with two row kinds; it reads the activity's lists directly, so every
     * change to them must be followed by notifyDataSetChanged.
     */
    final class FriendListAdapter extends BaseAdapter {

        private FriendListAdapter() {
        }

        @Override
        public int getCount() {
            return displayItems.size();
        }

        @Override
        public Object getItem(int position) {
            return displayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across edits.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 for "FriendTitle" and "StarTitle" rows, 1 for friend rows; with getViewTypeCount
            // at 2, a recycled view is only handed back for rows of its own kind.
            return !displayItems.get(position).getType().equals("FriendTitle") && !displayItems.get(position).getType().equals("StarTitle") ? 1 : 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            // A title layout is inflated or a FriendListItemView created only when no recycled
            // view is given; either way view ends up as convertView.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(FriendListActivity.this).inflate(R.layout.list_item_firend_title, parent, false);
                    view = convertView;
                } else {
                    convertView = new FriendListItemView(FriendListActivity.this);
                    view = convertView;
                }
            }
            view = convertView;

            final IMFriend friend = displayItems.get(position);

            if (getItemViewType(position) == 0) {
                ImageView ivTitle = (ImageView) view.findViewById(R.id.iv_friend_list_title);
                // The title image follows the title type: the star image for "StarTitle", the
                // friend divider otherwise.
                if(friend.getType().equals("StarTitle")) {
                    ivTitle.setImageDrawable(getResources().getDrawable(R.drawable.lt_image_xingbiaohaoyou));
                } else {
                    ivTitle.setImageDrawable(getResources().getDrawable(R.drawable.lt_image_haoyoufengexian));
                }

            } else {
                FriendListItemView friendListItemView = (FriendListItemView) view;
                friendListItemView.setData(friend);
                // The last row hides its separator line.
                if(position == displayItems.size() - 1) {
                    friendListItemView.separateLine.setVisibility(View.INVISIBLE);
                }
                friendListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row taps depend on status: NORMAL opens the profile; EDITOR checks the
                        // friend unless five are already selected, which shows a toast instead;
                        // CHECKED unchecks it.
                        if (friend.getItemStatus().equals(IMFriend.ItemStatus.NORMAL)) {
                            UserNavigator.openUserProfile(FriendListActivity.this, friend.getFriend().getUid(), false);
                        } else {
                            if(friend.getItemStatus().equals(IMFriend.ItemStatus.EDITOR)) {
                                if (selectedFriends.size() >= 5) {
                                    ToastUtils.INSTANCE.show(getString(R.string.delete_friend_once));
                                } else {
                                    friend.setItemStatus(IMFriend.ItemStatus.CHECKED);
                                    selectedFriends.add(friend);
                                }
                            } else {
                                friend.setItemStatus(IMFriend.ItemStatus.EDITOR);
                                selectedFriends.remove(friend);
                            }
                            updateBatchDeleteState();
                            // The row is redrawn through FriendRefreshEvent, whose main-thread
                            // handler calls notifyDataSetChanged.
                            EventBus.getDefault().post(new FriendRefreshEvent());
                        }
                    }
                });
                // Avatar taps open the profile in every mode, without touching the selection.
                friendListItemView.roundedAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserNavigator.openUserProfile(FriendListActivity.this, friend.getFriend().getUid(), false);
                    }
                });


                friendListItemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // In edit mode the long press is consumed without a dialog.
                        if(editMode) {
                            return true;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(FriendListActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("删除好友");
                        builder.setMessage("确定要将TA删除好友吗？");
                        builder.setNegativeButton("不翻", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.setPositiveButton("翻船", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The params map is built with an anonymous subclass initialiser
                                // that puts the single uid.
                                Map<String, Object> params = new HashMap<String, Object>() {
                                    {
                                        put("uid", friend.getFriend().getUid());
                                    }
                                };
                                // On success the friend leaves every list, a section left with
                                // only its title loses that row, and the IM client drops the
                                // friend and its unread count. Here UpdateAddBtnEvent(1) is posted
                                // without the row-count check used by batch deletion.
                                postHTTPData("xdpFriend/deleteFriend", params, null, true, true, new RequestManager.DataCallback() {
                                    @Override
                                    public void onData(Object data) {
                                        if (friendCount > 0) {
                                            friendCount--;
                                        } else {
                                            friendCount = 0;
                                        }
                                        displayItems.remove(friend);
                                        starFriends.remove(friend);
                                        if (starFriends.size() == 1) {
                                            starFriends.clear();
                                            displayItems.remove(starTitleItem);
                                        }
                                        normalFriends.remove(friend);
                                        if (normalFriends.size() == 1) {
                                            normalFriends.clear();
                                            displayItems.remove(friendTitleItem);
                                        }
                                        adapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new UpdateAddBtnEvent(1));
                                        ImClient.InstanceHolder.instance.clearUnreadCount(0, friend.getFriend().getUid());
                                        ImClient.InstanceHolder.instance.removeFriend(friend.getFriend());
                                    }
                                });

                            }
                        });
                        builder.show();

                        // Returns true after showing the dialog, so the long press is consumed
                        // and no click follows.
                        return true;
                    }
                });
            }
            return view;
        }

    }
}
