/*
 * Lets the user pick a friend to receive a recommendation card passed in through the intent. Each
 * edit of the search box queries the IM client's friend search, converts the hits into
 * ConversationInfo rows behind a header row, and shows them in a RecyclerView. Tapping a friend
 * row asks for confirmation and then sends the recommendation through an ImMessageSender; on
 * success or failure the keyboard is hidden, RESULT_OK is set and the activity finishes. The
 * conversations list is shared state: searchFriends replaces it and FriendAdapter reads it for
 * counts and bindings.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ShareFriendListItemView;
import com.ralrelio.xiaodupi.model.chat.ConversationInfo;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.ToastUtils;
import unnamed.TipsDialogUtils;
import unnamed.FriendConverter;
import unnamed.ImClient;
import unnamed.ImMessageSender;
import unnamed.ImMessageResendQueue;
import unnamed.R;
import unnamed.UserManager;

public class SearchRecommendFriendActivity extends BackActivity {

    /**
     * Content to forward, read from the intent in onCreate and used both in the confirmation text
     * and as the body of the sent message.
     */
    private RecommendFriendMessage recommendMessage;

    @BindView(R.id.title_img)
    ImageView titleIV;
    @BindView(R.id.edit_text_search)
    EditText searchET;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_search_friend_data)
    RelativeLayout searchDataRL;
    @BindView(R.id.rv_friend_list)
    RecyclerView friendListRV;
    @BindView(R.id.tv_no_search_data)
    TextView noSearchDataTV;
    @BindView(R.id.no_data_text)
    TextView tvNoData;
    @BindView(R.id.iv_clear)
    ImageView clearIV;

    /**
     * Rows shown by the adapter; searchFriends swaps in a new list on every non-empty query, so
     * the adapter reads this field each time rather than keeping its own copy.
     */
    List<ConversationInfo> conversations = new ArrayList<ConversationInfo>();

    FriendAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_friend);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        recommendMessage = getIntent().getParcelableExtra("ExtraRecommendFriend");
        titleIV.setImageDrawable(getResources().getDrawable((R.drawable.ql_haoyousousuo_biaoti)));
        //搜索
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs on every edit, so each typed character starts a fresh search; emptying
                // the box instead hides the results, the clear icon and the no-result text and
                // brings the hint back.
                if (charSequence.length() > 0) {
                    tvHint.setVisibility(View.GONE);
                    searchFriends(charSequence.toString());
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    searchDataRL.setVisibility(View.INVISIBLE);
                    clearIV.setVisibility(View.INVISIBLE);
                    noSearchDataTV.setVisibility(View.INVISIBLE);
                }
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        searchET.requestFocus();
        //建立主要列表
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendAdapter();
        // Dragging the list hides the soft keyboard; returning false leaves the event to the
        // RecyclerView so scrolling still works.
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * 按关键字搜索好友并刷新列表
     */
    private void searchFriends(String keyword) {
        // The clear icon is shown once a search runs, matching the text watcher, which hides it
        // again when the box is empty.
        clearIV.setVisibility(View.VISIBLE);
        conversations.clear();
        List<ConversationInfo> searchResults = new ArrayList<ConversationInfo>();
        // The search is capped at 50 hits. Example: 3 matches give 4 rows, a header and then the
        // three friends; 0 matches add no header, so the list stays empty and the no-result text
        // is shown.
        List<IMFriend> friends = FriendConverter.toIMFriends(ImClient.InstanceHolder.instance.searchFriends(keyword, 50));
        for (int i = 0; i < friends.size(); i++) {
            IMFriend friend = friends.get(i);
            // The header is added only before the first friend, so it never appears when nothing
            // matched.
            if (i == 0) {
                ConversationInfo friendTag = new ConversationInfo("我的好友");
                searchResults.add(friendTag);
            }
            ConversationInfo friendInfo = new ConversationInfo(friend.getFriend().getUid(), 0, "",
                    friend.getFriend().getConvName(), friend.getFriend().getAvatarBorder(), friend.getFriend().getAvatarUrl(),
                    friend.getFriend().getVipLevel(), friend.getFriend().getMediaName());
            searchResults.add(friendInfo);
        }
        conversations = searchResults;
        if (conversations.size() > 0) {
            noSearchDataTV.setVisibility(View.INVISIBLE);
            // The adapter is attached here, on the first query with results, rather than in
            // onCreate.
            friendListRV.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            searchDataRL.setVisibility(View.VISIBLE);
        } else {
            noSearchDataTV.setVisibility(View.VISIBLE);
            searchDataRL.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.iv_clear)
    void clearSearch() {
        // Setting empty text fires onTextChanged with length 0, which resets the hint, clear icon
        // and no-result text; hiding the results panel here does the same for the panel.
        searchET.setText("");
        searchDataRL.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onLeavePage() {
        // Closes the keyboard before leaving so it is not left open when this page goes away.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
        super.onLeavePage();
    }

    final class FriendAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Header and friend rows share one item view; onBindViewHolder decides what each
            // shows.
            return new FriendViewHolder(new ShareFriendListItemView(SearchRecommendFriendActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // position indexes the same conversations list that getItemCount sizes, so the two
            // stay in step after each search swaps the list.
            final ConversationInfo conversation = conversations.get(position);
            ShareFriendListItemView itemView = (ShareFriendListItemView)viewHolder.itemView;
            // Rows with a non-empty title are header rows and only show that title; all other rows
            // carry friend data.
            if (!conversation.title.equals("")) {
                itemView.setData(conversation.title);
                // Clearing matters because views are recycled: a view that last showed a friend
                // row would otherwise keep that friend's click listener.
                itemView.setOnClickListener(null);
                return;
            } else {
                itemView.setUserData(conversation.targetId, conversation.name, conversation.avatarBorder, conversation.avatarUrl,
                        conversation.vipLevel, conversation.mediaName, conversation.convType);
            }
            // Only friend rows get this listener; header rows return above with no listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipsDialogUtils.showConfirmDialog(SearchRecommendFriendActivity.this, "确定把" + recommendMessage.getName()
                            + "推荐给" + conversation.name + "？", new TipsDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The message goes to the tapped row's targetId and convType, with the
                            // recommendation as content and the current user attached as sender.
                            final DPMessage message = DPMessage.obtain(conversation.targetId, conversation.convType, recommendMessage);
                            message.setUser(new DPFriend(UserManager.INSTANCE.getUser(SearchRecommendFriendActivity.this)));
                            ImMessageSender sender = ImMessageSender.create(SearchRecommendFriendActivity.this);
                            sender.listener = new ImMessageResendQueue.MessageQueueListener() {
                                @Override
                                public void onSendSuccess() {
                                    ToastUtils.INSTANCE.show("推荐好友成功");
                                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onSendError(int code, String errorMessage) {
                                    // Error code 4 takes its toast from the server's message when
                                    // that is non-empty, otherwise from whether the row's convType
                                    // is 1; any other code shows the same toast as onSendSuccess.
                                    if (code != 4) {
                                        ToastUtils.INSTANCE.show("推荐好友成功");
                                    } else {
                                        if (!TextUtils.isEmpty(errorMessage)) {
                                            ToastUtils.INSTANCE.show(errorMessage);
                                        } else if (conversation.convType == 1) {
                                            ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
                                        } else {
                                            ToastUtils.INSTANCE.show("TA把你删除好友了");
                                        }
                                    }
                                    // Like onSendSuccess, a failed send still closes the keyboard,
                                    // reports RESULT_OK and finishes, so the caller cannot tell
                                    // the two outcomes apart from the result code.
                                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onSendProgress(DPMessage message, int percent) {

                                }
                            };
                            sender.sendMessage(message);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        final class FriendViewHolder extends RecyclerView.ViewHolder {
            private FriendViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
