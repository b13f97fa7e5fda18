/*
 * Lets the user search other users by keyword and send them friend requests. Each search posts the
 * keyword and a search_id cursor to "xdpFriend/newSearchFriend". The response appends rows to
 * searchResults, and that list is shown by ResultAdapter. A cursor of 0 makes the response replace
 * the earlier rows. The server then returns the next cursor and an is_finish flag. Scrolling to
 * the last row asks for the next page with lastKeyword until finished is true. Row buttons post
 * "xdpFriend/applyFriend". A FriendAddInnerEvent on the EventBus redraws the rows.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.photo.SearchFriend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.UserManager;
import unnamed.UserNavigator;

public class SearchInnerFriendActivity extends BackActivity implements TextWatcher, TextView.OnEditorActionListener {
    private User currentUser;
    @BindView(2131493436)
    EditText editTextSearch;
    @BindView(2131493824)
    ImageView ivClear;
    /**
     * This is the keyword of the last submitted search, and page loads on scroll reuse it. Text
     * typed but not submitted does not change which search is paged.
     */
    private String lastKeyword;
    @BindView(2131494162)
    ListView listView;
    private ResultAdapter resultAdapter;
    /**
     * This list is shared by the adapter and the response handler. The handler clears it only when
     * a response arrives while searchId is 0.
     */
    private List<SearchFriend> searchResults = new ArrayList();
    /**
     * A value of 0 means the next response is a first page. Otherwise it holds the cursor returned
     * by the previous page.
     */
    private long searchId = 0;
    @BindView(2131495225)
    ImageView title;
    @BindView(2131495393)
    TextView tvHint;
    @BindView(2131495465)
    TextView tvNoSearchData;
    /**
     * Set from is_finish in each response. While it is true, reaching the bottom of the list
     * requests nothing.
     */
    private boolean finished = false;

    /**
     * Handles a successful friend request. It holds the row view weakly, so the pending request
     * does not keep the view alive. On data, it disables the button, shows the invited background,
     * and removes any color filter from it.
     */
    static final class InviteCallback implements RequestManager.DataCallback {
        private final WeakReference<FriendItemView> viewRef;

        public InviteCallback(FriendItemView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public final void onData(Object result) {
            this.viewRef.get().btn.setEnabled(false);
            this.viewRef.get().btn.setBackgroundResource(R.drawable.add_friend_have_been_invited);
            this.viewRef.get().btn.getBackground().clearColorFilter();
        }
    }

    final class ResultAdapter extends BaseAdapter {
        private ResultAdapter() {
        }

        ResultAdapter(byte b) {
            this();
        }

        @Override
        public final int getCount() {
            return SearchInnerFriendActivity.this.searchResults.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new FriendItemView(SearchInnerFriendActivity.this);
            }
            final SearchFriend item = SearchInnerFriendActivity.this.searchResults.get(position);
            final FriendItemView friendItemView = (FriendItemView) convertView;
            friendItemView.roundedAvatarView.loadAvatar(item.avatarBorder, item.userImg, "");
            friendItemView.titleText.setNameInfo(item.vipLevel, item.userName);
            friendItemView.subTitleFirst.setText("Lv." + item.userLevle);
            friendItemView.subTitleSecond.setText("ID: " + item.userUid);
            friendItemView.setUserId(item.userUid);
            // Only the last row hides its separator line.
            if (position == SearchInnerFriendActivity.this.searchResults.size() - 1) {
                friendItemView.separateLine.setVisibility(View.GONE);
            } else {
                friendItemView.separateLine.setVisibility(View.VISIBLE);
                friendItemView.separateLine.setBackgroundColor(Color.parseColor("#ECF8FB"));
            }
            friendItemView.btn.setGrayOnDisabled(false);
            // The invited state is set first. The isFriend check after the listeners overrides it,
            // so an existing friend always shows the added background.
            if (item.isInvite) {
                friendItemView.btn.setEnabled(false);
                friendItemView.btn.setBackgroundResource(R.drawable.add_friend_have_been_invited);
            } else {
                friendItemView.btn.setEnabled(true);
                friendItemView.btn.setBackgroundResource(R.drawable.add_friend_add_btn);
            }
            // Both listeners are attached again on every bind, because rows are recycled. Each
            // closure captures the item for the current position.
            friendItemView.wrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserNavigator.openUserProfile(SearchInnerFriendActivity.this, item.userUid, false);
                }
            });
            friendItemView.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This builds an anonymous HashMap subclass that holds only the target uid.
                    Map<String, Object> postParams = new HashMap<String, Object>() {
                        {
                            put("uid", item.userUid);
                        }
                    };
                    SearchInnerFriendActivity.this.postHTTPData("xdpFriend/applyFriend", postParams, null, Boolean.valueOf(true), Boolean.valueOf(true), new InviteCallback(friendItemView));
                }
            });
            if (item.isFriend) {
                friendItemView.btn.setEnabled(false);
                friendItemView.btn.setBackgroundResource(R.drawable.add_friend_added);
            }
            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The base-class leftButton is used after it.
        setContentView(R.layout.activity_search_inner_friend);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy, and it allows onEvent to
        // be delivered.
        EventBus.getDefault().register(this);
        this.title.setBackgroundResource(R.drawable.lt_image_tianjiahaoyou);
        this.leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        this.currentUser = UserManager.INSTANCE.getUser(this);
        this.editTextSearch.setOnEditorActionListener(this);
        this.editTextSearch.addTextChangedListener(this);
        this.editTextSearch.requestFocus();
        String searchKey = getIntent().getStringExtra("search_inner");
        // A keyword from the intent is placed in the field and searched at once.
        if (!TextUtils.isEmpty(searchKey)) {
            this.editTextSearch.append(searchKey);
            search(searchKey);
        }
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once scrolling stops at the last item
                if (scrollState == 0 && SearchInnerFriendActivity.this.listView.getLastVisiblePosition() == SearchInnerFriendActivity.this.listView.getCount() - 1 && !SearchInnerFriendActivity.this.finished) {
                    // This loads the next page for lastKeyword, using the searchId returned by the
                    // previous response.
                    requestSearch(SearchInnerFriendActivity.this.lastKeyword);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.editTextSearch.setFocusable(true);
        this.editTextSearch.requestFocus();
    }

    private void search(String keyword) {
        // Blank or whitespace-only keywords are ignored. A kept keyword is stored untrimmed.
        if (!TextUtils.isEmpty(keyword.trim())) {
            this.lastKeyword = keyword;
            // Resetting the cursor makes the coming response replace the old rows instead of
            // appending to them.
            this.searchId = 0;
            requestSearch(keyword);
            this.listView.setSelection(0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search IME action or Enter. event can be null for IME actions, and
        // a null event with another action is ignored.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }
        search(v.getText().toString());
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must stay paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void requestSearch(String keyword) {
        Map<String, Object> map = new HashMap();
        map.put("content", keyword);
        // The cursor is sent as a string, for example "0" for a first page.
        map.put("search_id", String.valueOf(this.searchId));
        postHTTPData("xdpFriend/newSearchFriend", map, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                // Old rows stay on screen until the new first page arrives.
                if (SearchInnerFriendActivity.this.searchId == 0) {
                    SearchInnerFriendActivity.this.searchResults.clear();
                }
                JSONArray array = IModel.optJSONArray((JSONObject) result, "result");
                // A result array whose text ends in "[]" shows the no-data text and adds no rows.
                // The list view's visibility is not changed on this branch.
                if (array.toString().endsWith("[]")) {
                    SearchInnerFriendActivity.this.tvNoSearchData.setVisibility(View.VISIBLE);
                } else if (array.length() > 0) {
                    SearchInnerFriendActivity.this.listView.setVisibility(View.VISIBLE);
                    SearchInnerFriendActivity.this.tvNoSearchData.setVisibility(View.GONE);
                    for (int i = 0; i < array.length(); i++) {
                        SearchInnerFriendActivity.this.searchResults.add(new SearchFriend(array.optJSONObject(i)));
                    }
                }
                // The adapter is created on the first response, so resultAdapter is null until
                // then.
                if (SearchInnerFriendActivity.this.listView.getAdapter() == null) {
                    SearchInnerFriendActivity.this.resultAdapter = new ResultAdapter((byte) 0);
                    SearchInnerFriendActivity.this.listView.setAdapter(SearchInnerFriendActivity.this.resultAdapter);
                }
                JSONObject page = IModel.optJSONObject((JSONObject) result, "pages");
                // The page's search_id becomes the cursor for the next scroll-triggered request.
                SearchInnerFriendActivity.this.searchId = (long) IModel.optInt(page, "search_id");
                SearchInnerFriendActivity.this.finished = IModel.optBoolean(page, "is_finish");
                SearchInnerFriendActivity.this.resultAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing shows the clear icon and hides the hint. An empty field does the reverse.
        if (s.length() > 0) {
            this.ivClear.setVisibility(View.VISIBLE);
            this.tvHint.setVisibility(View.INVISIBLE);
            return;
        }
        this.ivClear.setVisibility(View.INVISIBLE);
        this.tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @OnClick({2131493824})
    void cancleSearch() {
        // Clearing the text also fires onTextChanged, which brings the hint back. The list is
        // hidden but searchResults keeps its rows until the next response makes the list visible
        // again.
        this.editTextSearch.setText("");
        this.listView.setVisibility(View.INVISIBLE);
        this.tvNoSearchData.setVisibility(View.GONE);
    }

    public void onEvent(FriendAddInnerEvent addFriendEvent) {
        // This only redraws the rows. No new search is made.
        this.resultAdapter.notifyDataSetChanged();
    }
}
