/*
 * Searches the user's friends as they type and shows matches in a RecyclerView whose rows depend
 * on the mode read from the launching intent. In normal mode each keystroke refills friends, and
 * the adapter shows one row per friend plus a last footer row that opens SearchInnerFriendActivity
 * with the query. In share mode the query also searches the user's group chats in Realm and
 * flattens both result sets into conversations, with a header entry before each non-empty group.
 * Tapping a conversation opens a share dialog that sends the shared content, then any typed note,
 * before the screen finishes with RESULT_OK.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SearchInnerFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ShareFriendListItemView;
import com.ralrelio.xiaodupi.model.chat.ConversationInfo;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.TipsDialogUtils;
import unnamed.DiscussionRepository;
import unnamed.FriendConverter;
import unnamed.FriendIntimateItemView;
import unnamed.ImClient;
import unnamed.ImMessageSender;
import unnamed.ImMessageResendQueue;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchFriendActivity extends BackActivity {
    /**
     * Replaced on every non-empty keystroke with at most 50 search results. In normal mode the
     * adapter reads it directly and adds one footer row after it.
     */
    List<IMFriend> friends = new ArrayList<>();
    /**
     * Flat share-mode row list. Entries built with only a title are section headers and have a
     * non-empty title. Item entries are treated as having an empty title, which is how binding and
     * clicks tell the two apart.
     */
    List<ConversationInfo> conversations = new ArrayList<>();
    /**
     * Replaced on each share-mode keystroke with at most 50 groups, newest first. It is only read
     * back to build conversations.
     */
    List<DPDiscussion> discussions = new ArrayList<>();
    @BindView(R.id.search_et)
    EditText searchET;
    @BindView(R.id.search_header_ll)
    RelativeLayout viewHeader;
    @BindView(R.id.title_iv)
    ImageView titleIV;
    @BindView(R.id.clear_btn)
    ImageView clearIV;
    @BindView(R.id.friend_list_rv)
    RecyclerView friendListRV;
    @BindView(R.id.no_result_tv)
    TextView noSearchDataTV;
    @BindView(R.id.tv_no_result)
    TextView tvNoData;
    //点击搜索更多跳转布局
    @BindView(R.id.tv_more_result)
    RelativeLayout searchExtraLayout;
    /**
     * Single adapter instance for both modes. It is attached to friendListRV only once a search
     * has produced rows, and re-attached on each such keystroke.
     */
    SearchResultListAdapter resultAdapter;
    //是否为分享而搜索好友
    boolean shareMode;
    private String shareTitleType;
    private String shareImgType;
    private String shareUrlType;
    private String screenShotPath;
    /**
     * When non-null, this is shared as-is and takes precedence over the screenshot path and the
     * three link strings.
     */
    private MessageContent messageContent;
    @BindView(R.id.tv_search)
    XdpAutoTextView tvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout searchDataRL;
    @BindView(R.id.tvSearchHint)
    TextView tvHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind below, which looks up every
        // @BindView field in it.
        setContentView(R.layout.activity_search_friend);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        shareMode = getIntent().getBooleanExtra("searchFriendForShare", false);
        shareTitleType = getIntent().getStringExtra("ExtraShareTitleType");
        shareImgType = getIntent().getStringExtra("ExtraTShareImgType");
        shareUrlType = getIntent().getStringExtra("ExtraTShareURLType");
        screenShotPath = getIntent().getStringExtra("ExtraScreenShoot");
        messageContent = getIntent().getParcelableExtra("extraMessageContent");

        // Adds the dimension as top padding only; left, right and bottom padding are zero.
        viewHeader.setPadding(0, getResources().getDimensionPixelSize(R.dimen.view_header_padding), 0, 0);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        leftButton.setMusicEnable(false);
        titleIV.setImageDrawable(getResources().getDrawable(R.drawable.lt_image_sousuo));
        searchET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text runs a search. Clearing the field to empty hides the results
                // area and shows the hint again.
                if (s.length() > 0) {
                    tvHint.setVisibility(View.GONE);

                    if (shareMode) {
                        String searchStr = s.toString();
                        clearIV.setVisibility(View.VISIBLE);

                        // Only conversations is cleared in place. friends and discussions are
                        // replaced by fresh lists below, so the adapter must always read the
                        // fields rather than keep its own copies.
                        conversations.clear();
                        // 好友搜索
                        friends = searchFriends(searchStr);
                        // The friends header is added only when i is 0, so it appears only if at
                        // least one friend matched. Two matches give three rows: the header plus
                        // two friend entries with type 0.
                        for (int i = 0; i < friends.size(); i++) {
                            IMFriend friend = friends.get(i);
                            if (i == 0) {
                                conversations.add(new ConversationInfo("我的好友"));
                            }
                            conversations.add(new ConversationInfo(
                                    friend.getFriend().getUid(), 0, "",
                                    friend.getFriend().getConvName(), friend.getFriend().getAvatarBorder(),
                                    friend.getFriend().getAvatarUrl(), friend.getFriend().getVipLevel(),
                                    friend.getFriend().getMediaName(), friend.getFriend().getUserInfo().getGender()));
                        }

                        // 群聊搜索
                        ImClient imClient = ImClient.InstanceHolder.instance;
                        // An empty owner id skips the Realm query entirely, so only friends can
                        // match.
                        String myId = DiscussionRepository.getInstance(imClient.userId).uid;
                        List<DPDiscussion> discs;
                        if (!TextUtils.isEmpty(myId)) {

                            Realm realm = DiscussionRepository.getRealm();
                            // The ownerId test is repeated on both sides of or(), so each
                            // alternative requires the current owner and a name match or an id
                            // match. Results are sorted newest createTime first. Realm's contains
                            // is case-sensitive by default.
                            RealmResults<Discussion> discussions = realm.where(Discussion.class).equalTo("ownerId", myId)
                                    .contains("name", searchStr)
                                    .or()
                                    .equalTo("ownerId", myId)
                                    .contains("discussionId", searchStr)
                                    .sort("createTime", Sort.DESCENDING)
                                    .findAll();
                            // 最多显示50条
                            discs = new ArrayList<>();
                            // Counts copied groups and stops right after the 50th. For example, 60
                            // matches yield the 50 newest, and 3 matches yield all 3.
                            int i = 0;
                            for (Discussion discussion : discussions) {
                                discs.add(new DPDiscussion(discussion));
                                i++;
                                if (i >= 50) {
                                    break;
                                }
                            }

                            // Closed only after the loop, because iterating RealmResults needs the
                            // Realm instance still open.
                            realm.close();
                        } else {
                            discs = new ArrayList<>();
                        }

                        discussions = discs;
                        for (int i = 0; i < discussions.size(); i++) {
                            DPDiscussion disc = discussions.get(i);
                            // Same header rule as for friends, so the group header appears only
                            // when at least one group matched. It follows all friend rows, with
                            // convType 1 on each group entry.
                            if (i == 0) {
                                conversations.add(new ConversationInfo("我的群聊"));
                            }
                            conversations.add(new ConversationInfo(
                                    disc.getId(), 1, "",
                                    disc.getName(), disc.getConvAvatarBorder(),
                                    disc.getAvatarUrl(), disc.getVipLevel(),
                                    disc.getConvName()));
                        }
                        // With no friends and no groups, the no-result text is shown and the list
                        // area is hidden. The adapter is not refreshed in that case.
                        if (conversations.size() > 0) {
                            noSearchDataTV.setVisibility(View.INVISIBLE);
                            friendListRV.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                            searchDataRL.setVisibility(View.VISIBLE);
                        } else {
                            noSearchDataTV.setVisibility(View.VISIBLE);
                            searchDataRL.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Normal mode keeps the "search more" label in sync with the query, so the
                        // no-match layout can offer a deeper search.
                        clearIV.setVisibility(View.VISIBLE);
                        friends = searchFriends(s.toString());
                        tvSearch.setText("搜索更多\"" + s.toString() + "\" ");
                        // With matches, the list and its footer row carry the "search more"
                        // option. With none, the list is hidden and the separate no-data text and
                        // search-more layout are shown instead.
                        if (friends.size() > 0) {
                            noSearchDataTV.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);
                            searchExtraLayout.setVisibility(View.GONE);
                            friendListRV.setVisibility(View.VISIBLE);
                            friendListRV.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                            searchDataRL.setVisibility(View.VISIBLE);
                        } else {
                            friendListRV.setVisibility(View.GONE);
                            searchDataRL.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.VISIBLE);
                            searchExtraLayout.setVisibility(View.VISIBLE);
                            noSearchDataTV.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The lists keep their last contents and are only hidden. The next non-empty
                    // keystroke rebuilds them.
                    tvHint.setVisibility(View.VISIBLE);
                    searchDataRL.setVisibility(View.INVISIBLE);
                    clearIV.setVisibility(View.INVISIBLE);
                    noSearchDataTV.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchET.requestFocus();
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        // Created after the watcher is registered. That works because the watcher only fires on
        // later edits, not on registration or requestFocus.
        resultAdapter = new SearchResultListAdapter();
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard once the user drags the list. Returning false lets the
                // RecyclerView still handle the touch and scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE){
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    @OnClick(R.id.clear_btn)
    void clearSearch() {
        // Setting empty text runs the watcher's empty branch, which already hides the results
        // area. The next line repeats that.
        searchET.setText("");
        searchDataRL.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void onLeavePage() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
        super.onLeavePage();
    }

    final class SearchResultListAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Share mode has exactly one row per conversation entry, headers included. Normal mode
            // has one extra row: 3 friends give 4 rows, with the footer at position 3.
            if (shareMode) {
                return conversations.size();
            } else {
                return friends.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is only the last row in normal mode. Share mode rows, headers and items
            // alike, are always type 0.
            return (!shareMode && position == getItemCount() - 1) ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 holders wrap a different item view per mode, and onBindViewHolder casts
            // holder.itemView to the view class matching the current shareMode.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_friend_more, parent, false);
                return new SearchResultFooterViewHolder(itemView);
            }

            if (shareMode) {
                return new ItemViewHolder(new ShareFriendListItemView(SearchFriendActivity.this));
            }

            return new ItemViewHolder(new FriendIntimateItemView(SearchFriendActivity.this));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer text is rebuilt from the current query at bind time, so it matches what
            // the watcher last searched.
            if (getItemViewType(position) == 1) {
                if (holder instanceof SearchResultFooterViewHolder) {
                    ((SearchResultFooterViewHolder) holder).tvSearch.setText("搜索更多\"" + searchET.getText().toString() + "\" ");
                }
            } else {
                if (shareMode) {
                    final ConversationInfo conversation = conversations.get(position);
                    ShareFriendListItemView itemView = (ShareFriendListItemView) holder.itemView;
                    // Header entries only show their title. Their click listener returns
                    // immediately, so headers never open the share dialog.
                    if (!conversation.title.equals("")) {
                        itemView.setData(conversation.title);
                    } else {
                        itemView.setUserData(conversation.targetId, conversation.name,
                                conversation.avatarBorder, conversation.avatarUrl,
                                conversation.vipLevel, conversation.mediaName, conversation.convType);
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!conversation.title.equals("")) {
                                return;
                            }
                            // The share dialog calls back with the user's optional note. Nothing
                            // is sent until that callback runs.
                            final ShareAndLeaveMessageDialog dialog = TipsDialogUtils.showShareDialog(SearchFriendActivity.this, new TipsDialogUtils.TextListener() {
                                @Override
                                public void onTextEntered(final String text) {
                                    DPMessage dpMessage;
                                    // Content is picked in this order: a parcelled messageContent,
                                    // then a non-empty screenshot path sent as an image, and
                                    // otherwise a link built from the title, image and URL extras.
                                    if (messageContent != null) {
                                        dpMessage =
                                                DPMessage.obtain(conversation.targetId, conversation.convType, messageContent);
                                    } else if (!TextUtils.isEmpty(screenShotPath)) {
                                        // 分享截图
                                        ImageMessage imageMessage = ImageMessage.obtain(screenShotPath);
                                        dpMessage =
                                                DPMessage.obtain(conversation.targetId, conversation.convType, imageMessage);
                                    } else {
                                        dpMessage =
                                                DPMessage.obtain(conversation.targetId,
                                                        conversation.convType,
                                                        LinkMessage.obtain(shareTitleType, shareImgType, shareUrlType));
                                    }
                                    // The outgoing message carries the current user as its sender.
                                    dpMessage.setUser(new DPFriend(UserManager.INSTANCE.getUser(SearchFriendActivity.this)));
                                    final ImMessageSender immessageSender2 =
                                            ImMessageSender.create(SearchFriendActivity.this);
                                    // The listener is assigned before sendMessage is called on the
                                    // last line of this callback, so the send result reaches it.
                                    immessageSender2.listener = new ImMessageResendQueue.MessageQueueListener() {

                                        @Override
                                        public void onSendProgress(DPMessage msg, int progress) {

                                        }

                                        @Override
                                        public void onSendSuccess() {
                                            // With no note the share is finished after the first
                                            // message. With a note, a second text message goes to
                                            // the same conversation, and the screen finishes only
                                            // after that second send reports back.
                                            if (TextUtils.isEmpty(text)) {
                                                ToastUtils.INSTANCE.show("已分享");
                                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                DPMessage dpMessage2 = DPMessage.obtain(conversation.targetId, conversation.convType, TextMessage.obtain(text));
                                                dpMessage2.setUser(new DPFriend(UserManager.INSTANCE.getUser(getActivity())));
                                                ImMessageSender messageSender = ImMessageSender.create(getActivity());
                                                messageSender.listener = new ImMessageResendQueue.MessageQueueListener() {
                                                    @Override
                                                    public void onSendProgress(DPMessage msg, int progress) {

                                                    }

                                                    @Override
                                                    public void onSendSuccess() {
                                                        ToastUtils.INSTANCE.show("已分享");
                                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);

                                                        setResult(RESULT_OK);

                                                        finish();
                                                    }

                                                    @Override
                                                    public void onSendError(int messageId, String errmsg) {
                                                        // Code 4 shows the server message when there is one.
                                                        // Otherwise it shows a group or friend message
                                                        // chosen by convType 1 or not. Any other code shows
                                                        // the shared toast. Both paths then close with
                                                        // RESULT_OK.
                                                        switch (messageId) {
                                                            case 4:
                                                                if (!TextUtils.isEmpty(errmsg)) {
                                                                    ToastUtils.INSTANCE.show(errmsg);
                                                                } else if (!TextUtils.isEmpty(errmsg)) {
                                                                    ToastUtils.INSTANCE.show(errmsg);
                                                                } else if (conversation.convType == 1) {//群聊
                                                                    ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
                                                                } else {
                                                                    ToastUtils.INSTANCE.show("TA把你删除好友了");
                                                                }
                                                                break;
                                                            default:
                                                                ToastUtils.INSTANCE.show("已分享");
                                                                break;
                                                        }
                                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);

                                                        setResult(RESULT_OK);

                                                        finish();
                                                    }
                                                };
                                                messageSender.sendMessage(dpMessage2);
                                            }
                                        }

                                        @Override
                                        public void onSendError(int messageId, String errorStr) {
                                            // Handles failure of the first message. The note is
                                            // never sent in this case. Code 4 picks a message the
                                            // same way as below, and the screen still finishes
                                            // with RESULT_OK.
                                            switch (messageId) {
                                                case 4:
                                                    if (!TextUtils.isEmpty(errorStr)) {
                                                        ToastUtils.INSTANCE.show(errorStr);
                                                    } else if (conversation.convType == 1) {//群聊
                                                        ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
                                                    } else {
                                                        ToastUtils.INSTANCE.show("TA把你删除好友了");
                                                    }
                                                    break;
                                                default:
                                                    ToastUtils.INSTANCE.show("已分享");
                                                    break;
                                            }
                                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);

                                            setResult(RESULT_OK);

                                            finish();
                                        }
                                    };
                                    immessageSender2.sendMessage(dpMessage);
                                }
                            });
                            // The dialog is shown first and then filled in. Friend rows (convType
                            // 0) pass gender to the name view, while group rows do not.
                            dialog.show();

                            if (conversation != null) {
                                if (conversation.convType == 0) {
                                    dialog.vipNameView.setVipName(conversation.vipLevel, conversation.name, conversation.gender);
                                } else {
                                    dialog.vipNameView.setVipName(conversation.vipLevel, conversation.name);
                                }
                                dialog.roundedAvatarView.setAvatar(conversation.avatarBorder, conversation.avatarUrl, "");
                            }

                        }
                    });
                } else {
                    // Position is always below friends.size() here, because in normal mode the
                    // only row past the friends is the type-1 footer.
                    final IMFriend friend = friends.get(position);
                    FriendIntimateItemView itemView = (FriendIntimateItemView) holder.itemView;
                    itemView.setData(friend);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a friend opens that user's profile by uid, passing false as
                            // the third argument.
                            UserNavigator.openUserProfile(SearchFriendActivity.this, friend.getFriend().getUid(), false);
                        }
                    });
                }
            }
        }

        final class ItemViewHolder extends RecyclerView.ViewHolder {

            ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The footer shows the "search more" text and opens SearchInnerFriendActivity with the
         * current query under "search_inner". This is the same action as clickSearchMore, reached
         * from inside the list when there are matches.
         */
        class SearchResultFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.tv_search)
            XdpAutoTextView tvSearch;

            private SearchResultFooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent(SearchFriendActivity.this, SearchInnerFriendActivity.class);
                intent.putExtra("search_inner", searchET.getText().toString());
                startActivity(intent);
            }
        }

        /**
         * Gives the nested send listeners this activity as their Context for the user lookup and
         * the second sender.
         */
        final SearchFriendActivity getActivity() {
            return SearchFriendActivity.this;
        }
    }

    /**
     * Asks the IM client singleton for at most 50 friends matching key, then converts them to
     * IMFriend. Every keystroke in either mode goes through here.
     */
    static List<IMFriend> searchFriends(final String key) {
        return FriendConverter.toIMFriends(ImClient.InstanceHolder.instance.searchFriends(key, 50));
    }

    /**
     * Bound to the search-more layout, which is only visible in normal mode when no friend matched
     * the query.
     */
    @OnClick(R.id.tv_more_result)
    void clickSearchMore() {
        hideKeyboard();
        Intent intent = new Intent(this, SearchInnerFriendActivity.class);
        intent.putExtra("search_inner", searchET.getText().toString());
        startActivity(intent);
    }

    /**
     * Uses the window token of whichever view currently has focus. By contrast, the other
     * keyboard-hiding calls use the list's token.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(SearchFriendActivity.this.getCurrentFocus()
                        .getWindowToken(), 0);
    }
}
