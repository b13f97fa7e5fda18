/*
 * Drives the chat tab: a pull-to-refresh list of conversations under a header that holds
 * association conversations, the weather view and a connection-status line, with footers that
 * switch between a friend-recommendation card, a no-friend prompt and a placeholder. onCreateView
 * builds the whole view once, keeps it through a weak reference and queues an asynchronous Realm
 * load; later visits reattach that same view. EventBus handlers edit the shared conversations list
 * in place (new, recalled, updated or deleted messages, pin changes, profile updates) and then
 * redraw either directly through ChatAdapter or through the throttled chatDataLoader. A Timer
 * countdown limits direct redraws while the tab is not selected, and notifyDataSetChanged chooses
 * the footers from the friend count and the list size.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.NewFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SocialListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.PlaceholderFriendView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatHeaderView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatNewMessageItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWeatherView;
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.associaiton.ChatListHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;
import com.ralrelio.xiaodupi.controller.main.school.weather.CityListActivity;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;
import com.ralrelio.xiaodupi.model.event.ChangeTabBigBgVisibleEvent;
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent;
import com.ralrelio.xiaodupi.model.event.ReturnToChatFragmentEvent;
import com.ralrelio.xiaodupi.model.event.WeatherCityChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.ChangeDiscussionDisturbEvent;
import com.ralrelio.xiaodupi.model.event.im.ConnectStateChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.ConversationTopStatusChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.ExitChatActivityEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BadgeManager;
import unnamed.BaseFragment;
import unnamed.ClickThrottle;
import unnamed.ConversationLoadCallback;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.LoadConversationsTransaction;
import unnamed.ConversationUpdater;
import unnamed.ContentFilter;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSizeUtil;
import unnamed.ListViewHolder;
import unnamed.LoadingDialog;
import unnamed.TabHostProvider;
import unnamed.ThrottleDispatcher;
import unnamed.TopicNavigator;
import unnamed.UserManager;
import unnamed.ChatScrollListener;
import io.realm.Realm;
import io.realm.Sort;

/**
 * Receives list-scroll callbacks and callbacks from the recommendation card; onScroll,
 * onListEmpty, onUserClick and onTabStateChanged are the overridden entry points, and the
 * onEvent/onEventMainThread methods are reached through the EventBus registration made in
 * onCreateView.
 */
public class ChatFragment extends BaseFragment implements ChatScrollListener.Callback, CardRecommendFriendView.RecommendCallback {
    /**
     * Pull-to-refresh container; it is configured in onCreateView only in the same step that first
     * creates chatHeaderView, and it is moved back over its header in onResume.
     */
    @BindView(2131494563)
    public PtrRefreshFrameLayout ptrFrame;
    /**
     * Read only in the many-friends branch of ChatAdapter.notifyDataSetChanged: an empty list
     * shows ivNoMessage only once this is true, so an empty list still loading shows nothing.
     */
    boolean hasLoadedData;
    /**
     * The single list shared by the adapter and every event handler; handlers mutate it in place,
     * and sortConversations keeps pinned conversations first and then the newest first.
     */
    List<DPConversation> conversations;
    ChatAdapter adapter;
    @BindView(2131493041)
    ScaleButton addBtn;
    @BindView(2131493976)
    ImageView ivNoMessage;
    @BindView(2131495708)
    View viewListBg;
    @BindView(2131494168)
    ListView listView;
    @BindView(R.id.chat_fragment_bg)
    RelativeLayout chatFragmentBg;
    //数据列表相关
    private View noFriendView;
    /**
     * If the referent has been collected, onCreateView takes the first branch again and rebuilds
     * the views, the loader and the adapter.
     */
    protected WeakReference<View> rootViewRef;//使用 弱引用 保存主页面  下次切换回来时用以恢复
    private ChatHeaderView chatHeaderView;
    /**
     * Throttled redraw path: handleMessage, the discussion update handler and the user info
     * handler call trigger() on it instead of redrawing at once.
     */
    private ThrottleDispatcher chatDataLoader;

    private CardRecommendFriendView recommendFriendView;
    /**
     * Reused across responses; onListEmpty clears it before refilling so repeated responses do not
     * pile up entries.
     */
    private List<RecommendInfo> recommendList = new ArrayList<>();
    private boolean isRecommendShown = false;
    /**
     * Written by setFooterVisible whenever the footer passed in is the recommendation card.
     */
    private boolean isRecommendFooterShown = false;
    /**
     * False only while the recommendation card stands in for an empty list; setConnectStatusText
     * then leaves the status line alone so the card's title is not overwritten.
     */
    private boolean isConversationListShown = true;

    /**
     * Set by onTabStateChanged: 1 marks the tab selected, 0 deselected.
     */
    boolean isTabSelected = false;

    /**
     * Gate for direct redraws from the discussion and user info handlers: a direct redraw sets it
     * false, and the countdown task sets it true again when its window ends.
     */
    private boolean needsRefresh = true;
    /**
     * Remaining window in milliseconds; each timer tick subtracts 100 and the task resets it to
     * 500 once it goes below zero.
     */
    private int countdownMs = 500;
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    private ImageView gameSoulIcon;
    /**
     * The first conversation row that getView binds; it is kept as the anchor whose on-screen
     * rectangle is handed to the new-friend guide.
     */
    private FriendChatItemView guideNewFriendView;

    /**
     * Host activity when it implements TabHostProvider; otherwise it stays null and
     * setBigBgVisible skips the tab host.
     */
    private TabHostProvider tabInfoCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof TabHostProvider) {
                this.tabInfoCallback = (TabHostProvider) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement TabInfoCallback");
        }
    }


    /**
     * Builds the view tree on the first visit and returns the cached one afterwards; every
     * listener, the adapter, the footers and the EventBus registration are set up only on the
     * build path.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //view 为空  第一次进入此Tab
        if (rootViewRef == null || rootViewRef.get() == null) {
            View view = inflater.inflate(R.layout.fragment_chat, container, false);
            // Binds the annotated fields; every later step in this branch uses ptrFrame, listView
            // and the other bound views.
            ButterKnife.bind(this, view);

            //数据相关  初始化
            chatDataLoader = new ThrottleDispatcher(getContext(), new ChatListRefreshDispatchListener(this));//用以处理加载刷新

            //header 头布局部分
            if (chatHeaderView == null) {
                chatHeaderView = new ChatHeaderView(getContext());
                ptrFrame.setEnabledNextPtrAtOnce(true);
                ptrFrame.setResistance(1.2f);
                ptrFrame.keepHeaderWhenRefresh = true;
                ptrFrame.setRatioOfHeaderHeightToRefresh(0.25f);
                ptrFrame.setPtrHandler(new ChatListPtrHandler(this));
                ptrFrame.setOnHeaderVisibleListener(new ChatHeaderVisibleListener(this));
            }
            // Attached on every build so a rebuilt ptrFrame still gets the header that the field
            // keeps.
            ptrFrame.setHeaderView(chatHeaderView);

            //数据初始化
            conversations = new ArrayList<>();
            // The dialog cannot be dismissed by the user. LoadingCallback, which is given the
            // dialog, ends it once the stored conversations have loaded; with no owner it ends at once.
            LoadingDialog loadingDialog = LoadingDialog.showLoading(getContext(), "", "", true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            ImClient conversationManager = ImClient.InstanceHolder.instance;
            ChatConversationsLoadedCallback loadingCallback = new ChatConversationsLoadedCallback(this, loadingDialog);
            // Looks up the store of the user currently held by ImClient; its uid decides below
            // whether anything is loaded.
            ConversationManager conversationStore = ConversationManager.forUid(conversationManager.userId);
            ConversationLoadCallback loadCallback = new ConversationLoadCallback(conversationManager, loadingCallback);
            String ownerId = conversationStore.uid;
            if (!TextUtils.isEmpty(ownerId)) {
                Realm session = ConversationManager.getRealm();
                // executeTransactionAsync runs the transaction on a background thread with its own
                // Realm instance, so this instance can be closed right after queuing; results
                // reach the fragment through loadCallback and then loadingCallback.
                session.executeTransactionAsync(new LoadConversationsTransaction(conversationStore, ownerId, loadCallback));
                session.close();
            } else {
                loadingDialog.dismiss();
            }
            //适配器 初始化
            adapter = new ChatAdapter();

            // The list header holds both the status text and the weather view; the two references
            // are kept in fields because setConnectStatusText and the weather event handler write
            // to them later.
            headerView = new ChatListHeaderView(getContext());
            chatStatusText = headerView.getTvChatTabStatus();
            weatherView = headerView.getChatWeatherView();
            weatherView.setRootView(chatFragmentBg);
            weatherView.setVisibility(View.VISIBLE);
            weatherView.refreshWeather();
            // Clicks on the weather view go to this fragment's onClick, which opens the city list.
            weatherView.setOnClickListener(this);

            // Added before setAdapter below because older ListView versions refuse header views
            // added after an adapter is set.
            listView.addHeaderView(headerView);

            // The scroll listener calls back into onScroll, which slides viewListBg along with the
            // list.
            listView.setOnScrollListener(new ChatScrollListener(this));//ListView 滑动 listener

            ptrFrame.setOnMoveListener(new ChatListBackgroundMoveListener(this));

            recommendFriendView = new CardRecommendFriendView(getContext());
            getContext();
            // Compact screens keep the card's default weight; otherwise large screens get 0.65 and
            // the rest 0.70.
            if (!DeviceUtils.isCompactScreen()) {
                recommendFriendView.setRecyclerWeight(DeviceUtils.isLargeScreen(getContext()) ? 0.65f : 0.70f);
            }

            listView.setAdapter(adapter);

            // Inflated without a parent, so it is a free-standing view that notifyDataSetChanged
            // adds and removes as a footer.
            noFriendView = LayoutInflater.from(getContext()).inflate(R.layout.no_friend_view, null);

            RelativeLayout addInnerFriendBtn = (RelativeLayout) noFriendView.findViewById(R.id.add_inner_friend_view);
            addInnerFriendBtn.setVisibility(View.VISIBLE);
            // The inner add-friend button of the no-friend footer is forced visible and gets its
            // own listener object holding this fragment.
            addInnerFriendBtn.setOnClickListener(new ChatAddInnerFriendClickListener(this));

            rootViewRef = new WeakReference<>(view);
            // Registered only here on the build path and unregistered in onDestroy;
            // isEventBusEnabled returns false, so registration is handled in this class.
            EventBus.getDefault().register(this);
        } else {
            //已创建  直接恢复
            View view = rootViewRef.get();
            // A view can have only one parent, so the cached root is detached from the previous
            // container before it is returned; the recommendation card is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (recommendFriendView != null) {
                    recommendFriendView.detachView();
                }
                parent.removeView(view);
            }
        }
        return rootViewRef.get();
    }

    private int networkThreshold;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 700 on large screens and 100 otherwise.
        networkThreshold = DeviceUtils.isLargeScreen(getContext()) ? 700 : 100;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.trackingEnabled = true;
    }

    @Override
    protected final boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Bound to the same view id as addBtn; opens the add-friend page on its inner tab, as the
     * btn_add branch of onClick does.
     */
    @OnClick(2131493041)
    void clickAddBtn() {
        Intent intent = new Intent(getContext(), AddFriendActivity.class);
        intent.putExtra("FriendTabName", "inner");
        startActivity(intent);
    }

    /**
     * true hides the no-message image, makes the add button INVISIBLE so it keeps its space, and
     * hides the host's tab bar; false only restores the button and the tab bar. The posted event
     * carries the inverse flag, so onResume, passing false, posts true.
     */
    final void setBigBgVisible(boolean visible) {
        if (visible)
            ivNoMessage.setVisibility(View.GONE);
        addBtn.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (tabInfoCallback != null && tabInfoCallback.getTabHost() != null) {
            tabInfoCallback.getTabHost().setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
        EventBus.getDefault().post(new ChangeTabBigBgVisibleEvent(!visible));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the connection state because changes posted while the tab was away may have
        // replaced the status text.
        setConnectStatusText(ImClient.InstanceHolder.instance.getConnectState());
        BadgeManager.load();
        // Read before the adapter redraws below, because getCount and getItemViewType decide from
        // newFriendCount whether a new-friend row comes first.
        newFriendCount = BadgeManager.getCount(BadgeManager.BadgeType.NEW_FRIEND);
        refreshTabBadges();
        BadgeManager.load();
        int soulCount = BadgeManager.getCount(BadgeManager.BadgeType.GAME_SOUL);
        if (gameSoulIcon != null) {
            // The game-soul icon, when present, shows only for a non-zero GAME_SOUL badge count.
            gameSoulIcon.setVisibility(soulCount == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        setBigBgVisible(false);
        //重新加载列表 UI
        adapter.notifyDataSetChanged();
        if (ptrFrame != null) {
            // Scrolls the pull container up by the header height and resets its state, so the tab
            // reopens with the pull header collapsed.
            ptrFrame.movePos(-ptrFrame.getHeaderHeight());
            ptrFrame.resetStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // The task is cancelled and both fields are cleared so the countdown stops touching
        // needsRefresh once the fragment is gone.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer = null;
        }
        super.onDestroy();
        // Unregisters the fragment and the list header from EventBus and releases the header's
        // conversation info request; headerView must exist here, which the build path in
        // onCreateView guarantees.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(headerView);
        headerView.convInfoRequest.release();
    }

    /**
     * Copies ImClient's total unread count into the CHAT badge and redraws just that badge type.
     */
    private void refreshTabBadges() {
        int count = ImClient.InstanceHolder.instance.getUnreadCount();
        BadgeManager.load();
        BadgeManager.setCount(BadgeManager.BadgeType.CHAT, count);
        Set<BadgeManager.BadgeType> badgeTypes = new HashSet<>();
        badgeTypes.add(BadgeManager.BadgeType.CHAT);
        BadgeManager.load();
        getContext();
        BadgeManager.refreshBadges(badgeTypes);
    }

    @Override
    public final void onListEmpty() {
        if (httpHelper == null) {
            httpHelper = new RequestManager(getActivity());
        }
        postHTTPData("xdpFriend/recommendTagFriend", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                JSONArray array = jsonObject.optJSONArray("result");
                recommendList.clear();

                for (int i = 0; array != null && i < array.length(); i++) {
                    RecommendInfo info = new RecommendInfo(getContext(), array.optJSONObject(i));
                    recommendList.add(info);
                }
                recommendFriendView.setRecommendList(recommendList);
            }
        });
    }

    @Override
    public final void onUserClick(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);

        postHTTPData("xdpFriend/applyFriend", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                getContext();
                ErrorToaster.INSTANCE.show("成功发送好友申请");
                EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
            }
        });
    }

    /**
     * Row layout: when newFriendCount is above zero, row 0 is the new-friend entry and each
     * conversation moves down one row. Example: 3 conversations and newFriendCount 2 give getCount
     * 4, row 0 of type 1, and row 3 showing conversations[2].
     */
    final class ChatAdapter extends BaseAdapter implements View.OnClickListener, ChatNewMessageItemView.ItemClickListener {
        @Override
        public int getCount() {
            return newFriendCount > 0 ? conversations.size() + 1 : conversations.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < conversations.size())
                return conversations.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two row types, so ListView only hands getView recycled views of the matching kind
            // and the casts below hold.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int dataType;
            if (newFriendCount > 0 && position == 0) {
                dataType = 1;
            } else {
                dataType = 0;
            }
            return dataType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            switch (type) {
                case 0:
                    if (convertView == null) {
                        convertView = new FriendChatItemView(getContext());
                    }

                    //有新好友条目时会话下标后移一位
                    DPConversation conversation = conversations.get(newFriendCount > 0 ? position - 1 : position);

                    FriendChatItemView itemView = (FriendChatItemView) convertView;
                    IConversationTarget target = conversation.getTarget();

                    if (target != null) {
                        // Top status 1 means pinned; a pinned row's button shows the unpin
                        // drawable, any other value shows the pin drawable.
                        if (conversation.getTopStatus() != 1) {
                            itemView.setTopBtn.setBackgroundResource(R.drawable.lt_btn_zhiding);
                        } else {
                            itemView.setTopBtn.setBackgroundResource(R.drawable.lt_btn_quxiaozhiding);
                        }
                        itemView.roundHead.setAvatar(target.getConvAvatarBorder(), target.getConvImage(), "");
                        // Discussion conversations (type 1) draw the avatar at 1.1 scale; the else
                        // branch resets the scale because row views are recycled.
                        if(conversation.getConvType() == 1) {
                            itemView.roundHead.setScaleX(1.1f);
                            itemView.roundHead.setScaleY(1.1f);
                        } else {
                            itemView.roundHead.setScaleX(1.0f);
                            itemView.roundHead.setScaleY(1.0f);
                        }
                        itemView.friendName.setText(target.getConvName());
                        if (target instanceof DPFriend) {
                            DPFriend dpFriend = (DPFriend) (target);
                            // When UserManager flags the current user and the friend's illegal
                            // status is above zero, the avatar image comes from
                            // UserManager.INSTANCE.sessionKey instead of the conversation image.
                            if (UserManager.INSTANCE.flagged && dpFriend.getUserInfo().getIllegalStatus() > 0) {
                                itemView.roundHead.setAvatar(target.getConvAvatarBorder(), UserManager.INSTANCE.sessionKey, "");
                            } else {
                                itemView.roundHead.setAvatar(target.getConvAvatarBorder(), target.getConvImage(), "");
                            }
                            if (!TextUtils.isEmpty(dpFriend.getRelationName())) {
                                itemView.relationNameTV.setVisibility(View.VISIBLE);
                                itemView.relationNameTV.setText(dpFriend.getRelationName());
                            } else {
                                itemView.relationNameTV.setVisibility(View.GONE);
                            }
                            // Gender 0 and 1 each get their own symbol; any other value hides it.
                            if (((DPFriend) target).getUserInfo().getGender() == 0) {
                                itemView.genderLogo.setImageResource(R.drawable.yf_image_nvshengfuhao);
                                itemView.genderLogo.setVisibility(View.VISIBLE);
                            } else if (((DPFriend) target).getUserInfo().getGender() == 1) {
                                itemView.genderLogo.setImageResource(R.drawable.yf_image_nanshengfuhao);
                                itemView.genderLogo.setVisibility(View.VISIBLE);
                            } else {
                                itemView.genderLogo.setVisibility(View.GONE);
                            }
                            String relationName = ((DPFriend) target).getRelationName();
                            // The relationship image URL is built from the relation name; a
                            // transparent placeholder shows while it loads, and without a name the
                            // icon is INVISIBLE so the row keeps its spacing.
                            if (!TextUtils.isEmpty(relationName)) {
                                String imageUrl = "https://imagecdn.cdn.example/social/chat/" + relationName + ".png";
                                ImageRequestBuilder request = ImageLoader.with(itemView.getContext())
                                        .fromUrl(imageUrl);
                                request.placeholderRes = R.drawable.transparent;
                                request.into(itemView.ivRelationship);
                                itemView.ivRelationship.setVisibility(View.VISIBLE);
                            } else {
                                itemView.ivRelationship.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Non-friend targets (discussions and others) hide every friend-only
                            // decoration so a recycled friend row does not show stale data.
                            itemView.roundHead.setAvatar(target.getConvAvatarBorder(), target.getConvImage(), "");
                            itemView.ivRelationship.setVisibility(View.INVISIBLE);
                            itemView.genderLogo.setVisibility(View.GONE);
                            itemView.relationNameTV.setVisibility(View.GONE);
                        }
                        //会员名称颜色 会员：#fd8cad 非会员：#8ec0ee
                        itemView.friendName.setTextColor(target.getVipLevel() > 0 ? Color.parseColor("#fd8cad") : Color.parseColor("#8ec0ee"));

                        itemView.ivStick.setVisibility(conversation.getTopStatus() == 1 ? View.VISIBLE : View.GONE);//最后设置置顶图标
                    } else {
                        // A conversation whose target has not arrived yet shows placeholder text
                        // with the non-member name color and no avatar.
                        itemView.roundHead.clearAvatar();
                        itemView.friendName.setText("正在收取中...");
                        itemView.genderLogo.setVisibility(View.GONE);
                        itemView.relationNameTV.setVisibility(View.GONE);
                        itemView.friendName.setTextColor(Color.parseColor("#8ec0ee"));
                    }

                    long lastUpdate = conversation.getLastUpdateTime();
                    // A zero time means no last update is known, so the time is hidden but keeps
                    // its space.
                    if (lastUpdate != 0) {
                        itemView.chartTime.setText(DateFormatter.format(new Date(lastUpdate)));
                        itemView.chartTime.setVisibility(View.VISIBLE);
                    } else {
                        itemView.chartTime.setVisibility(View.INVISIBLE);
                    }

                    String potentialMessage = ContentFilter.censor(conversation.getConvShowContent());

                    //被@或有草稿时给前缀着色
                    if (potentialMessage != null) {
                        // A mention outranks a draft. A last-message status of 1 is the value the
                        // recall handler sets, and it turns the mention coloring off. The span
                        // covers characters 0 to 5, so the shown content must hold at least 6
                        // characters; the draft case colors characters 0 to 3 and needs at least
                        // 4.
                        if (conversation.isMeMentioned() && conversation.getLastMsgStatus() != 1) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder(potentialMessage);
                            int length = 6;
                            ssb.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_draft)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            itemView.friendWord.setText(ssb);
                        } else if (!TextUtils.isEmpty(conversation.getDraft())) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder(potentialMessage);
                            int length = 4;
                            ssb.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_draft)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            itemView.friendWord.setText(ssb);
                        } else {
                            ListViewHolder.bindText(itemView.getContext(), itemView.friendWord, potentialMessage);
                        }
                    } else {
                        ListViewHolder.bindText(itemView.getContext(), itemView.friendWord, "");
                    }


                    int count = conversation.getUnreadCount();

                    //是否为讨论组免打扰
                    boolean isDiscussionNotDisturb = false;
                    if (target != null) {
                        int convType = conversation.getConvType();
                        // Only discussions (type 1) can be muted, and their target is cast to
                        // DPDiscussion to read the flag.
                        if (convType == 1) {
                            isDiscussionNotDisturb = ((DPDiscussion) target).getIsNotDisturb();
                        }
                    }

                    itemView.chartCount.setVisibility(View.VISIBLE);
                    itemView.ivNotDisturb.setVisibility(View.INVISIBLE);

                    // Examples: 150 unread shows no digits on the too-many background, muted or
                    // not; 5 unread shows "5" at text size 12; 0 hides the counter and shows the
                    // mute icon only for a muted discussion.
                    if (count > 99) {
                        itemView.chartCount.setText("");
                        itemView.chartCount.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                                 isDiscussionNotDisturb ?
                                        R.drawable.lt_item_miandarao_xinxichaogjiduo : R.drawable.lt_item_xinxichaogjiduo));
                    } else if (count > 0) {
                        itemView.chartCount.setTextSize(12);
                        itemView.chartCount.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                                isDiscussionNotDisturb ?
                                        R.drawable.lt_bg_liebiao_miandaraoshuzibeijing : R.drawable.lt_item_xinxikuang));
                        itemView.chartCount.getPaint().setFakeBoldText(false);
                        itemView.chartCount.setText(String.valueOf(count));
                    } else {
                        itemView.chartCount.setVisibility(View.INVISIBLE);
                        itemView.ivNotDisturb.setVisibility(isDiscussionNotDisturb ? View.VISIBLE : View.INVISIBLE);
                    }

                    // Last-message send status 1 and 2 each show their own icon next to the row;
                    // any other value removes it.
                    if (conversation.getLastMsgSentStatus() == 1) {
                        itemView.chatFailIV.setImageResource(R.drawable.lt_header_fasong);
                        itemView.chatFailIV.setVisibility(View.VISIBLE);
                    } else if (conversation.getLastMsgSentStatus() == 2) {
                        itemView.chatFailIV.setImageResource(R.drawable.lt_item_jingao);
                        itemView.chatFailIV.setVisibility(View.VISIBLE);
                    } else {
                        itemView.chatFailIV.setVisibility(View.GONE);
                    }

                    // onClick(View) reads this tag to know which chat to open.
                    convertView.setTag(conversation);

                    // Only the first conversation row ever bound becomes the guide anchor;
                    // showGuideIfNeeded is run as soon as it exists.
                    if (guideNewFriendView == null) {
                        guideNewFriendView = itemView;
                        showGuideIfNeeded();
                    }
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = new ChatNewMessageItemView(getContext());
                    }

                    ChatNewMessageItemView newMessageItemView = (ChatNewMessageItemView) convertView;
                    // The row shows the new-friend count and reports taps to onClick(), which
                    // opens the new-friend page.
                    newMessageItemView.setData(newFriendCount);
                    newMessageItemView.setClickListener(this);
                    break;
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (!ClickThrottle.isRapidClick()) {
                DPConversation conversation = (DPConversation) v.getTag();
                TopicNavigator.openChat(getContext(), conversation.getConvType(), conversation.getTargetId());
            }

        }

        @Override
        public void onClick() {
            getContext().startActivity(new Intent(getContext(), NewFriendActivity.class));
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (ImClient.InstanceHolder.instance.getFriendCount() < 20) {
                if (conversations.size() > 0) {
                    // Because setFooterVisible re-adds a footer at the end, calling it for
                    // noFriendView before placeholderFriendView keeps the placeholder below the
                    // prompt.
                    setFooterVisible(noFriendView, true);
                    setFooterVisible(recommendFriendView, false);
                    if (placeholderFriendView == null) {
                        placeholderFriendView = new PlaceholderFriendView(getActivity());
                    }
                    setFooterVisible(placeholderFriendView, true);
                    isConversationListShown = true;
                } else {
                    chatStatusText.setText("推荐好友");
                    // Cleared so setConnectStatusText, called at the end of this method, does not
                    // overwrite the card's title.
                    isConversationListShown = false;
                    setFooterVisible(recommendFriendView, true);
                    setFooterVisible(noFriendView, false);
                    // placeholderFriendView may still be null here; setFooterVisible ignores null.
                    setFooterVisible(placeholderFriendView, false);
                    recommendFriendView.listener = ChatFragment.this;
                    recommendFriendView.notifyEmpty();
                    //无消息
                    ivNoMessage.setVisibility(View.GONE);
                }
            } else {
                setFooterVisible(recommendFriendView, false);
                setFooterVisible(noFriendView, false);
                isConversationListShown = true;
                if (placeholderFriendView == null) {
                    placeholderFriendView = new PlaceholderFriendView(getActivity());
                }
                if (conversations.size() > 0) {
                    //有消息
                    ivNoMessage.setVisibility(View.GONE);
                } else if (hasLoadedData) {
                    //无消息
                    ivNoMessage.setVisibility(View.VISIBLE);
                }
                if (listView.getFooterViewsCount() == 0) {
                    setFooterVisible(placeholderFriendView, true);
                }
            }
            // Runs after the footer choice, so when the list is shown the status line again
            // reflects the connection state.
            setConnectStatusText(ImClient.InstanceHolder.instance.getConnectState());
            showGuideIfNeeded();
        }
    }

    /**
     * Opens a window of about 500 ms during which direct redraws stay off. With true the current
     * task is cancelled and the timer reference dropped, so a fresh task starts; with false a task
     * already running is kept and no second one is scheduled.
     */
    private void startCountdown(boolean isCancelExistingTimer) {
        if (isCancelExistingTimer) {
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            if (countdownTimer != null) {
                countdownTimer = null;
            }
        }
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread every 100 ms starting at once. From 500 the value
                    // goes 400, 300, 200, 100, 0, -100, so on the sixth tick, about 500 ms in, the
                    // timer stops, needsRefresh becomes true and the window resets to 500.
                    countdownMs -= 100;
                    //倒计时结束后允许再次立即刷新列表
                    if (countdownMs < 0) {
                        countdownTimer.cancel();
                        countdownTask.cancel();
                        countdownTimer = null;
                        countdownTask = null;
                        needsRefresh = true;
                        countdownMs = 500;
                    }
                }
            };
            if (countdownTimer != null && countdownTask != null) {
                countdownTimer.schedule(countdownTask, 0, 100);
            }
        }
    }

    private ChatListHeaderView headerView;
    private TextView chatStatusText;

    private ChatWeatherView weatherView;
    private int newFriendCount;
    private PlaceholderFriendView placeholderFriendView;

    /**
     * Removing before adding makes each footer appear at most once and moves it to the end of the
     * footer list; removing a footer that is not attached has no effect.
     */
    private void setFooterVisible(View footerView, boolean isFooterVisible) {
        if (footerView != null) {
            if (footerView instanceof CardRecommendFriendView) {
                isRecommendFooterShown = isFooterVisible;
            }
            if (isFooterVisible) {
                listView.removeFooterView(footerView);
                listView.addFooterView(footerView);
            } else {
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * Folds one message into the conversation it belongs to. Association messages (type 2) update
     * only the list header; the others update or create an entry in conversations, re-sort, and
     * queue a throttled redraw. notifyUI is passed through to ConversationUpdater.
     */
    private void handleMessage(DPMessage message, boolean notifyUI) {
        //社团消息只更新头部列表
        if (message.getConvType() == 2) {
            ChatListHeaderView chatListHeaderView = headerView;
            if (chatListHeaderView.models != null) {
                int index = -1;
                for (int i = 0; i < chatListHeaderView.models.size(); i++) {
                    ChatListHeaderAssModel model = chatListHeaderView.models.get(i);
                    // Only header models of type 0 are association conversation entries; other
                    // header items are skipped.
                    if (model.getType() != 0) {
                        continue;
                    }
                    DPAssociationConvInfo convInfo = (DPAssociationConvInfo) model;
                    DPAssociation association = convInfo.getDpAssociation();
                    DPConversation item = convInfo.getDpConversation();
                    if (!TextUtils.equals(association.getId(), message.getTargetId())) {
                        continue;
                    }
                    // The association has no conversation yet, so one is built from the message;
                    // either way only that header item is rebound.
                    if (item == null) {
                        convInfo.setDpConversation(ConversationUpdater.createConversation(message));
                        index = i;
                    } else if (ConversationUpdater.updateConversation(message, item, notifyUI)) {
                        index = i;
                    }
                    break;
                }
                if (index != -1) {
                    chatListHeaderView.bindItemAt(index);
                }
            }
            return;
        }
        //会话类型无效的消息不更新列表
        if (!message.isConvTypeValid()) {
            return;
        }
        if (conversations == null) {
            return;
        }

        //讨论组违规消息或仅自己可见的消息不更新列表，图片消息和自己发送的消息除外
        boolean isImageMessage = message.getMsgContent() instanceof ImageMessage;
        boolean isGroupNeedFilterMessage = message.getMsgContent().isIllegal() && message.getConvType() == 1;
        boolean isSelfOnlyMessage = message.getMsgContent().isSelfOnly();
        boolean isSelfSendMessage = message.isSelfSend();
        // Examples: an illegal discussion message from someone else is dropped; the same message
        // sent by the current user, or any image message, still updates the list.
        if (!isImageMessage && (isGroupNeedFilterMessage || isSelfOnlyMessage) && !isSelfSendMessage) {
            return;
        }

        boolean found = false;
        boolean isConversationUpdated = false;
        // Only the first matching conversation is updated; when none matches, a new one is
        // appended and the sort below moves it into place.
        for (DPConversation conversation : conversations) {
            if (message.isBelongToConversation(conversation)) {
                isConversationUpdated = ConversationUpdater.updateConversation(message, conversation, notifyUI);
                found = true;
                break;
            }
        }
        if (!found) {
            //设置会话
            DPConversation tempConversation = ConversationUpdater.createConversation(message);
            conversations.add(tempConversation);
            isConversationUpdated = true;
        }
        if (isConversationUpdated) {
            sortConversations();
            // runOnUiThread runs the trigger at once when already on the main thread and posts it
            // otherwise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatDataLoader.trigger();
                }
            });
        }
    }

    /**
     * Higher top status first, then later update time first. Example: A (pinned, t=10), B (t=50)
     * and C (t=30) sort as A, B, C. Collections.sort is stable, so equal entries keep their order.
     */
    void sortConversations() {
        //重新排序
        Collections.sort(conversations, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                DPConversation conversation0 = (DPConversation) arg0;
                DPConversation conversation1 = (DPConversation) arg1;
                return conversation0.getTopStatus() == conversation1.getTopStatus() ? (conversation0.getLastUpdateTime() == conversation1.getLastUpdateTime() ? 0 : (conversation0.getLastUpdateTime() < conversation1.getLastUpdateTime() ? 1 : -1)) : (conversation0.getTopStatus() < conversation1.getTopStatus() ? 1 : -1);
            }
        });
    }

    /**
     * State 0 clears the line, 1 shows "连接中", 2 shows "未连接"; any other state leaves the text
     * unchanged. Nothing changes while the recommendation card replaces the list.
     */
    private void setConnectStatusText(byte state) {
        if (isConversationListShown) {
            switch (state) {
                case 0:
                    chatStatusText.setText("");
                    break;
                case 1:
                    chatStatusText.setText("连接中");
                    break;
                case 2:
                    chatStatusText.setText("未连接");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        int vid = v.getId();
        if (vid == R.id.btn_friend_list) {
            intent = new Intent(getContext(), FriendListActivity.class);
        } else if (vid == R.id.btn_add) {
            //跳转到添加好友页的 inner Tab
            intent = new Intent(getContext(), AddFriendActivity.class);
            intent.putExtra("FriendTabName", "inner");

        } else if (vid == R.id.btn_social) {
            intent = new Intent(getContext(), SocialListActivity.class);
        } else if (vid == R.id.btn_soul) {
            intent = new Intent(getContext(), ChatGameSoulActivity.class);
        } else if (vid == R.id.chat_weather_view) {
            intent = new Intent(getContext(), CityListActivity.class);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

        startActivity(intent);
    }

    // Event
    public void onEventMainThread(ConnectStateChangeEvent event) {
        setConnectStatusText(event.state);
    }

    /**
     * Leaving a chat marks that conversation read and no longer mentioned, and stores its draft;
     * only the first match by type and target id is handled and badges are recounted.
     */
    public void onEventMainThread(ExitChatActivityEvent event) {
        List<DPConversation> convItems = conversations;

        for (DPConversation conversation : convItems) {
            if (conversation.getConvType() == event.convType) {
                if (conversation.getTargetId().equals(event.targetId)) {
                    conversation.setUnreadCount(0);
                    conversation.setMeMentioned(false);
                    // A null stored draft counts as changed. A changed, non-empty draft takes the
                    // event's time and re-sorts, so the conversation moves up as the newest;
                    // clearing a draft leaves its position alone.
                    if (conversation.getDraft() == null || !conversation.getDraft().equals(event.draft)) {
                        conversation.setDraft(event.draft);
                        if (!TextUtils.isEmpty(event.draft)) {
                            conversation.setLastUpdateTime(event.lastUpdateTime);
                            sortConversations();
                        }
                    }
                    conversations = convItems;
                    adapter.notifyDataSetChanged();
                    refreshTabBadges();

                    break;
                }
            }
        }
    }

    /**
     * Replaces the discussion shown by the matching conversation. Example: with the tab not
     * selected and needsRefresh true, the list redraws at once and a 500 ms window starts; a
     * second update within that window, or any update while the tab is selected, goes through the
     * throttled loader.
     */
    public void onEventMainThread(DiscussionUpdateEvent event) {
        if (event.dpDiscussion != null) {
            for (DPConversation conversation : conversations) {
                if (conversation.getTargetId().equals(event.dpDiscussion.getId())) {
                    conversation.setTarget(event.dpDiscussion);
                    if (!isTabSelected && needsRefresh) {
                        adapter.notifyDataSetChanged();
                        needsRefresh = false;
                        startCountdown(false);
                        return;
                    }
                    chatDataLoader.trigger();
                    return;
                }
            }
        }
    }

    /**
     * Each updated friend replaces the target of the first private conversation (type 0) with the
     * same uid, then redraws under the same gate as the discussion handler.
     */
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        if (event.dpFriends != null && event.dpFriends.size() != 0) {
            for (DPFriend friend : event.dpFriends) {
                for (DPConversation conversation : conversations) {
                    if (conversation.getConvType() == 0 && conversation.getTargetId().equals(friend.getUid())) {
                        conversation.setTarget(friend);
                        if (!isTabSelected && needsRefresh) {
                            adapter.notifyDataSetChanged();
                            needsRefresh = false;
                            startCountdown(false);
                        } else {
                            chatDataLoader.trigger();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches by target id alone, whatever the conversation type; breaking right after the removal
     * ends the loop before the iterator runs again, which avoids a
     * ConcurrentModificationException.
     */
    public void onEventMainThread(DeleteConversationEvent event) {
        String targetId = event.targetId;
        List<DPConversation> convItems = conversations;
        for (DPConversation conversation : convItems) {
            if (conversation.getTargetId().equals(targetId)) {

                conversations.remove(conversation);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Recalling an unread message lowers the unread count by one, floored at zero. When the
     * recalled message was the conversation's last, the row takes its time and send status and
     * last-message status 1, which also stops mention coloring in getView. Association
     * conversations get the same update in the header.
     */
    public void onEventMainThread(MessageRecallEvent event) {
        DPMessage message = event.getMessage();
        if (message != null) {
            boolean refreshUI = false;
            if (message.getConvType() != 2) {
                for (DPConversation conversation : conversations) {
                    if (message.isBelongToConversation(conversation)) {
                        // 只减小 未读数 防止负数
                        if (conversation.getUnreadCount() > 0 && !event.getMessage().isRead()) {
                            // Example: unread 1 becomes 0; the enclosing check already requires a
                            // count above zero.
                            int newCount = Math.max(conversation.getUnreadCount() - 1, 0);
                            conversation.setUnreadCount(newCount);
                            refreshUI = true;
                        }
                        if (message.getMsgLocalId() == conversation.getLastMsgLocalId()) {
                            conversation.setLastUpdateTime(message.getCreateTime());
                            conversation.setLastMsgSentStatus(message.getSentStatus());
                            conversation.setLastMsgStatus(1);
                            if (message.getUser() != null) {
                                conversation.setLastMsgSenderNickname(message.getUser().getNickname());
                            }
                            if (message.getMsgContent().isMentionMe()) {
                                conversation.setMeMentioned(false);
                            }
                            refreshUI = true;
                        }
                        break;
                    }
                }
                if (refreshUI) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                ChatListHeaderView chatListHeaderView = headerView;
                if (chatListHeaderView.models != null) {
                    int index = -1;
                    for (int i = 0; i < chatListHeaderView.models.size(); i++) {
                        ChatListHeaderAssModel model = chatListHeaderView.models.get(i);
                        if (model.getType() == 0) {
                            DPAssociationConvInfo convInfo = (DPAssociationConvInfo) model;
                            DPConversation item = convInfo.getDpConversation();
                            boolean isConversationMatch = message.isBelongToConversation(item);
                            if (isConversationMatch) {
                                if (item.getUnreadCount() > 0 && !message.isRead()) {
                                    int newUnreadCount = Math.max(item.getUnreadCount() - 1, 0);
                                    item.setUnreadCount(newUnreadCount);
                                    index = i;
                                }
                                if (message.getMsgLocalId() == item.getLastMsgLocalId()) {
                                    item.setLastUpdateTime(message.getCreateTime());
                                    item.setLastMsgSentStatus(message.getSentStatus());
                                    item.setLastMsgStatus(1);
                                    if (message.getUser() != null) {
                                        item.setLastMsgSenderNickname(message.getUser().getNickname());
                                    }
                                    index = i;
                                }
                                break;
                            }
                        }
                    }

                    if (index != -1) {
                        chatListHeaderView.bindItemAt(index);
                    }
                }
            }
        }
    }

    /**
     * Pinning moves the conversation to the front with top status 1. Unpinning puts it before the
     * first unpinned conversation that is older, or at the end. Example: [P, A(t=90), B(t=40)]
     * with P at t=60 unpinned gives [A, P, B].
     */
    public void onEventMainThread(ConversationTopStatusChangeEvent event) {
        if (event.targetId != null) {
            if (event.isTop) {
                // convItems is the same list object as conversations, so edits through either name
                // change the field directly.
                List<DPConversation> convItems = conversations;
                String targetId = event.targetId;

                //将当前会话置顶
                for (DPConversation conversation : convItems) {
                    if (conversation.getTargetId().equals(targetId)) {
                        // Removing and re-adding while iterating is followed by break, so the loop
                        // never advances past the change.
                        conversations.remove(conversation);
                        conversation.setTopStatus(1);
                        convItems.add(0, conversation);
                        break;
                    }
                }
                conversations = convItems;
            } else {
                List<DPConversation> convItems = conversations;
                String targetId = event.targetId;

                DPConversation currentConv = null;
                for (DPConversation conversation : convItems) {
                    if (conversation.getTargetId().equals(targetId)) {
                        currentConv = conversation;
                        break;
                    }
                }

                if (currentConv != null) {
                    convItems.remove(currentConv);
                    int insertPos = 0;
                    boolean needInsert = false;
                    for (int i = 0; i < convItems.size(); i++) {
                        if (convItems.get(i).getTopStatus() == 0 && convItems.get(i).getLastUpdateTime() < currentConv.getLastUpdateTime()) {
                            insertPos = i;
                            needInsert = true;
                            break;
                        }
                    }
                    currentConv.setTopStatus(0);
                    if (needInsert) {
                        convItems.add(insertPos, currentConv);
                    } else {
                        convItems.add(currentConv);
                    }
                }
                conversations = convItems;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the mute flag on the discussion target without a redraw; the mute icon changes on
     * the next redraw.
     */
    public void onEventMainThread(ChangeDiscussionDisturbEvent event) {

        List<DPConversation> convItems = conversations;
        for (DPConversation conversation : convItems) {
            if (conversation.getTargetId().equals(event.discussionId)) {
                ((DPDiscussion) conversation.getTarget()).setIsNotDisturb(event.isNotDisturb);
                break;
            }
        }
    }

    /**
     * Command messages are not shown. "delete_whisper" deletes the message it names, and
     * "modify_message" fetches the conversation's message, marks it illegal and read, and runs it
     * through handleMessage, whose filter then drops it unless it is an image or was sent by the
     * current user. Only ordinary messages recount badges.
     */
    public void onEventMainThread(NewMessageEvent event) {
        if (event.message != null) {
            if (event.message.getMsgContent().getType().equals("command")) {
                //删除耳语Command
                if (((CommandMessage) (event.message.getMsgContent())).getCommandType().equals("delete_whisper")) {
                    ImClient.InstanceHolder.instance.deleteMessage(((CommandMessage) (event.message.getMsgContent())).getMessageId(), event.message);
                }
                //过滤消息Command
                if (((CommandMessage) (event.message.getMsgContent())).getCommandType().equals("modify_message")) {
                    DPMessage messageNeedFilter = ImClient.InstanceHolder.instance.getMessage(event.message.getConvType(), event.message.getConvTargetId());
                    messageNeedFilter.getMsgContent().setIsIllegal(true);
                    messageNeedFilter.setRead(true); //将消息变为已读消息
                    handleMessage(messageNeedFilter, false);
                }
            } else {
                //处理消息
                handleMessage(event.message, false);
                refreshTabBadges();
            }
        }
    }

    public void onEventMainThread(DeleteMessageEvent event) {
        if (event.message != null) {
            // Passes notifyUI true, unlike the new-message path.
            handleMessage(event.message, true);
        }
    }

    /**
     * Delivered on the posting thread (onEvent); it only forwards the uid to the recommendation
     * card when one was given and the card exists.
     */
    public void onEvent(InviteFriendEvent event) {
        if (!TextUtils.isEmpty(event.uid) && recommendFriendView != null) {
            recommendFriendView.onUserUpdated(event.uid);
        }
    }

    /**
     * Only an update to a conversation's last message changes the row's time, send status and
     * preview text; other messages in the conversation are ignored.
     */
    public void onEventMainThread(MessageUpdateEvent event) {
        if (event.message != null) {
            DPMessage message = event.message;
            List<DPConversation> convItems = conversations;
            boolean updateConvUI = false;

            for (DPConversation conversation : convItems) {
                if (message.isBelongToConversation(conversation)) {
                    if (message.getMsgLocalId() == conversation.getLastMsgLocalId()) {
                        conversation.setLastUpdateTime(message.getCreateTime());
                        conversation.setLastMsgSentStatus(message.getSentStatus());
                        conversation.setLastMsgContent(message.getMsgContent().getRawContent());
                        updateConvUI = true;
                    }
                    break;
                }
            }

            if (updateConvUI) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Delivered on the posting thread and only asks the weather view to reload.
     */
    public void onEvent(WeatherCityChangeEvent event) {
        this.weatherView.refreshWeather();
    }

    /**
     * Only private conversations (type 0) with the deleted friend's uid are removed, and the list
     * redraws only when one was found.
     */
    public void onEventMainThread(DeleteFriendEvent event) {
        boolean friendFound = false;
        for (DPConversation dpConversation : conversations) {
            if (dpConversation.getConvType() == 0 &&
                    TextUtils.equals(event.getUid(), dpConversation.getTargetId())) {
                conversations.remove(dpConversation);
                friendFound = true;
                break;
            }
        }

        if (friendFound) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onTabStateChanged(int eventId) {
        switch (eventId) {
            case 0:
                isTabSelected = false;
                needsRefresh = false;
                startCountdown(true);
                break;
            case 1:
                isTabSelected = true;
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int offset) {
        View firstChild = view.getChildAt(0);
        if (firstChild != null) {
            this.viewListBg.setTranslationY((float) (-offset));
        }

    }

    /**
     * Stores the guide type and index for the later click event and opens GuideActivity around one
     * highlighted rectangle. For the add-friend guide the rectangle is the recommendation card
     * stretched to the screen bottom; for the new-friend guide it is the first conversation row,
     * and only while TabActivity is the top activity.
     */
    public void onEvent(ShowGuideEvent event) {
        this.pageName = event.type;
        this.guideId = event.index;
        boolean isForce = event.isForce;

        final Intent guideIntent = new Intent(getContext(), GuideActivity.class);
        guideIntent.putExtra("GuideLineIsForce", isForce);
        final ArrayList<Rect> rects = new ArrayList<>();

        if (pageName.equals("non_force_guide_add_friend")) {
            if (recommendFriendView != null) {
                // Posting to the view defers measuring until after layout, when
                // getGlobalVisibleRect reports the view's real screen position.
                recommendFriendView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect_before = new Rect();
                        recommendFriendView.getGlobalVisibleRect(rect_before);
                        Rect rect_after = new Rect(rect_before.left, rect_before.top, rect_before.right, DeviceUtils.getScreenHeight(getContext()));
                        rects.add(rect_after);

                        if (rects.size() > 0) {
                            guideIntent.putParcelableArrayListExtra("GuideViewRectList", rects);
                            guideIntent.putExtra("GuideIndex", guideId);
                            guideIntent.putExtra("GuideLineType", pageName);
                            startActivityWithAnim(guideIntent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                        }
                    }
                });
            }
        } else if (pageName.equals("non_force_guide_new_friend")) {
            ImageSizeUtil.getInstance();
            boolean isGuideFragCreated = ImageSizeUtil.isTopActivity(getContext(), TabActivity.class.getName());
            if (isGuideFragCreated) {
                if (guideNewFriendView != null) {
                    guideNewFriendView.post(new Runnable() {
                        @Override
                        public void run() {
                            Rect rect_before = new Rect();
                            guideNewFriendView.getGlobalVisibleRect(rect_before);
                            rects.add(rect_before);
                            if (rects.size() > 0) {
                                guideIntent.putParcelableArrayListExtra("GuideViewRectList", rects);
                                guideIntent.putExtra("GuideIndex", guideId);
                                guideIntent.putExtra("GuideLineType", pageName);
                                startActivityWithAnim(guideIntent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                            }
                        }
                    });
                }
            }
        }
    }

    public void onEvent(GuideClickEvent event) {
        // Both guide types react to a guide click the same way; any other stored type does
        // nothing.
        if (pageName.equals("non_force_guide_add_friend")) {
            showGuideOnView();
        } else if (pageName.equals("non_force_guide_new_friend")) {
            showGuideOnView();
        }
    }

    public void onEvent(ReturnToChatFragmentEvent event) {
        // Back on the chat tab the header reloads its recommendations when it has none.
        headerView.loadRecommendIfEmpty();
    }
}
