/*
 * Lets the user search other users by keyword and send friend requests, and otherwise shows a card
 * of recommended users. The IME search action starts a search at page 0. Each response appends
 * rows to searchResults and stores the next page's search_id and finished flag. Scrolling to the
 * last row at rest fetches the next page until the server reports the search is finished. The
 * recommendation card stays visible only while neither the result list nor the no-result label is
 * shown, a rule applied after each search and each text change. Friend requests go out from both
 * the card and the result rows, and EventBus events keep the card and the list up to date.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent;
import com.ralrelio.xiaodupi.model.photo.SearchFriend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.KeyboardUtil;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserNavigator;
import unnamed.VoicePlayer;

@SuppressWarnings("unchecked")
public class AddFriendActivity extends BackActivity implements TextWatcher, TextView.OnEditorActionListener, CardRecommendFriendView.RecommendCallback {
    @BindView(R.id.title_img)
    ImageView ivTitle;
    @BindView(R.id.edit_text_search)
    EditText editTextSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tv_no_search_data)
    TextView tvNoSearchData;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.recommend_friend_view)
    CardRecommendFriendView recommendFriendView;
    private FriendListAdapter friendAdapter;
    private List<RecommendInfo> recommendList = new ArrayList<>();
    private List<SearchFriend> searchResults = new ArrayList<>();
    /**
     * Paging cursor sent as search_id: 0 asks for the first page and makes the response replace
     * the old results; any other value is the cursor the previous response returned.
     */
    private long searchId = 0;
    /**
     * Keyword of the current search, reused by the scroll listener when it loads later pages.
     */
    String searchKeyword;
    /**
     * Set from the response's is_finish; once true, scrolling to the bottom requests no more
     * pages.
     */
    boolean searchFinished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_outer_friend);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets the onEvent methods receive InviteFriendEvent and FriendAddInnerEvent
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        rightButton.setBackgroundResource(R.drawable.lt_btn_jiangli);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        AddFriendActivity.this, InviteMissionActivity.class);
                startActivity(intent);
            }
        });
        searchLayout.setFocusable(true);
        searchLayout.setFocusableInTouchMode(true);
        editTextSearch.setOnEditorActionListener(this);
        editTextSearch.addTextChangedListener(this);
        recommendFriendView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.standard_10dp), 0, 0);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only once scrolling has stopped with the last row in view;
                // with 20 rows loaded, that means getLastVisiblePosition returns 19.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                        if (!searchFinished) {
                            searchFriends(searchKeyword);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        recommendFriendView.listener = this;
        recommendFriendView.notifyEmpty();
        recommendFriendView.setRecyclerWeight(ScreenUtils.isTablet(this) ? 0.67f : 0.86f);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.standard_6dp);
        int topMargin = DensityUtil.dpToPx(this, 16.0f);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.standard_6dp);
        ((PercentRelativeLayout.LayoutParams) recommendFriendView.prlBtnGroup.getLayoutParams())
                .setMargins(leftMargin, topMargin, rightMargin, 0);
    }

    /**
     * Card callback that fetches recommended users and hands them to the card; the request helper
     * is created on first use if networkHelper is still null.
     */
    @Override
    public void onListEmpty() {
        if (networkHelper == null) {
            networkHelper = new RequestManager(this);
        }
        postHTTPData("xdpFriend/recommendTagFriend", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object dataJson) {
                JSONObject data = (JSONObject) dataJson;
                JSONArray jsonArray = data.optJSONArray("result");
                // Cleared before filling so each response replaces, rather than adds to, the
                // earlier recommendations.
                recommendList.clear();
                // A missing "result" array gives optJSONArray null, which counts as an empty
                // list.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject ob = jsonArray.optJSONObject(i);
                    RecommendInfo info = new RecommendInfo(AddFriendActivity.this, ob);
                    recommendList.add(info);
                }

                recommendFriendView.setRecommendList(recommendList);
            }
        });
    }

    /**
     * Card callback for a recommended user: sends a friend request for uid and, on success, shows
     * a toast and posts a LevelEvent tagged "RecommendFriendList" for subscribers to react to.
     */
    @Override
    public void onUserClick(String uid) {
        Map params = new HashMap();
        params.put("uid", uid);
        postHTTPData("xdpFriend/applyFriend", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object dataJson) {
                ToastUtils.INSTANCE.show("成功发送好友申请");
                EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
            }
        });
    }

    /**
     * An invite event with an empty or null uid is ignored; otherwise the card updates that user's
     * entry.
     */
    public void onEvent(InviteFriendEvent event) {
        if (TextUtils.isEmpty(event.uid) == false) {
            if(recommendFriendView != null){
                recommendFriendView.onUserUpdated(event.uid);
            }
        }
    }

    /**
     * Adapter over searchResults; getItem and getItemId return placeholders, so rows are reached
     * only through searchResults by position.
     */
    final class FriendListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused as FriendItemView; only a null convertView creates a new
            // one.
            if (view == null) {
                view = new FriendItemView(AddFriendActivity.this);
            }
            final SearchFriend friend = searchResults.get(position);

            final FriendItemView item = (FriendItemView) view;
            item.roundedAvatarView.setAvatar(friend.avatarBorder, friend.userImg, "");
            item.titleText.setVipName(friend.vipLevel, friend.userName);
            item.subTitleFirst.setText("Lv." + friend.userLevle);
            item.subTitleSecond.setText("ID: " + friend.userUid);
            item.setUserId(friend.userUid);

            // The last row has no separator: with 3 results, position 2 hides it while positions 0
            // and 1 show it.
            if (position == searchResults.size() - 1) {
                item.separateLine.setVisibility(View.GONE);
            } else {
                item.separateLine.setVisibility(View.VISIBLE);
                item.separateLine.setBackgroundColor(Color.parseColor("#ECF8FB"));
            }
            item.btn.setGrayOnDisabled(false);
            if (friend.isInvite) {
                item.btn.setEnabled(false);
                item.btn.setBackgroundResource(R.drawable.add_friend_have_been_invited);
            } else {
                item.btn.setEnabled(true);
                item.btn.setBackgroundResource(R.drawable.add_friend_add_btn);
            }
            // Listeners are set again on every call because a recycled row must act on the friend
            // now bound to it, not the one it showed before.
            item.wrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserNavigator.openUserProfile(AddFriendActivity.this, friend.userUid, false);
                }
            });

            item.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map params = new HashMap() {{
                        put("uid", friend.userUid);
                    }};

                    // The callback holds the row weakly and switches its button to the invited
                    // state only after the request succeeds.
                    postHTTPData("xdpFriend/applyFriend", params, null, true, true, new ApplyFriendCallback(item));

                }
            });

            // Applied after the invite branch, so an existing friend shows the added state even if
            // isInvite is also set.
            if (friend.isFriend) {
                item.btn.setEnabled(false);
                item.btn.setBackgroundResource(R.drawable.add_friend_added);
            }


            return view;
        }
    }

    /**
     * Static and holding only a WeakReference, so a pending request does not keep the row view or
     * the activity alive; if the row has been collected, the response is dropped.
     */
    static final class ApplyFriendCallback implements RequestManager.DataCallback {
        private final WeakReference<FriendItemView> viewRef;

        public ApplyFriendCallback(FriendItemView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void onData(Object dataJson) {
            FriendItemView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.btn.setEnabled(false);
            view.btn.setBackgroundResource(R.drawable.add_friend_have_been_invited);
            // Clears any color filter on the new background drawable so the invited image shows
            // without tint.
            view.btn.getBackground().clearColorFilter();
        }
    }

    /**
     * Posts one search page with the current searchId; the callback merges that page into
     * searchResults and advances the cursor. For example, a new search sends search_id "0", the
     * old rows are cleared and 20 rows are appended. If pages.search_id comes back as 20 with
     * is_finish false, the next bottom scroll sends "20" and its rows are appended after the first
     * 20.
     */
    final void searchFriends(String searchString) {
        Map params = new HashMap();
        params.put("content", searchString);
        params.put("search_id", String.valueOf(searchId));
        postHTTPData("xdpFriend/newSearchFriend", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object dataJson) {
                // searchId is still 0 only for the first page of a new search, so only that
                // response clears the old rows.
                if (searchId == 0) {
                    searchResults.clear();
                }

                JSONArray arr = IModel.optJSONArray((JSONObject) dataJson, "result");
                // The no-result label shows only when this page is empty and nothing was loaded
                // before; an empty later page leaves the existing rows in place.
                if (arr.toString().endsWith("[]") && searchResults.size() == 0) {
                    tvNoSearchData.setVisibility(View.VISIBLE);
                } else if (arr.length() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    tvNoSearchData.setVisibility(View.GONE);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        SearchFriend friend = new SearchFriend(obj);
                        searchResults.add(friend);
                    }
                }

                // The adapter is created and attached on the first response only; later responses
                // reuse it.
                if (listView.getAdapter() == null) {
                    friendAdapter = new FriendListAdapter();
                    listView.setAdapter(friendAdapter);
                }
                JSONObject pagesObj = IModel.optJSONObject((JSONObject) dataJson, "pages");
                searchId = IModel.optInt(pagesObj, "search_id");
                searchFinished = IModel.optBoolean(pagesObj, "is_finish");


                friendAdapter.notifyDataSetChanged();
                KeyboardUtil.hideKeyboard(AddFriendActivity.this);
                // Same rule as in onTextChanged: the card hides whenever results or the no-result
                // label are on screen.
                if (listView.getVisibility() == View.VISIBLE || tvNoSearchData.getVisibility() == View.VISIBLE) {
                    recommendFriendView.setVisibility(View.INVISIBLE);
                } else {
                    recommendFriendView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Setting empty text also fires onTextChanged, which hides the clear icon and shows the hint;
     * the list is then hidden and the card shown again.
     */
    @OnClick(R.id.iv_clear)
    void cancleSearch() {
        editTextSearch.setText("");
        recommendFriendView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        tvNoSearchData.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice playback when the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty box shows the hint and hides the clear icon; any text does the opposite.
        if (s.length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
            tvHint.setVisibility(View.VISIBLE);
        }

        if (listView.getVisibility() == View.VISIBLE || tvNoSearchData.getVisibility() == View.VISIBLE) {
            recommendFriendView.setVisibility(View.INVISIBLE);
        } else {
            recommendFriendView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for IME actions, so it is checked before getKeyCode is called.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String string = v.getText().toString();
            // Blank or whitespace-only input starts no search, yet the action is still consumed by
            // returning true; the untrimmed text is what gets sent.
            if (!TextUtils.isEmpty(string.trim())) {
                searchKeyword = string;
                // Resetting the cursor makes the first response replace the previous keyword's
                // rows.
                searchId = 0;
                searchFriends(string);
                // Scrolls back to the top for the new results.
                listView.setSelection(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Redraws the result rows when a FriendAddInnerEvent arrives.
     */
    public void onEvent(FriendAddInnerEvent event) {
        friendAdapter.notifyDataSetChanged();
    }
}
