/*
 * Shows another user's profile page as a list of that user's footprint posts, with a profile
 * header view above it and a floating tool bar that appears once the list is scrolled down. The
 * inner FootprintListPresenter builds the list, creates the header view (mineItemView) and plugs
 * in an adapter that depends on the fragment's user and displayMode fields. The header reports
 * back through the listener callbacks here (user loaded, gifts, friend state, background colour),
 * which update the tool bar, the signature row and the background. Tapping the header's gift area
 * loads the first page of the user's gifts and opens a gift box dialog; onLoadMore then fetches
 * further pages, using the paging cursor (searchId, tableName, isFinished) that each response
 * leaves in fields. Event handlers patch friend info, post statistics and guide steps into the
 * views already shown.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.view.OtherSignatureView;
import com.ralrelio.xiaodupi.controller.main.mine.view.UserToolView;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftBoxDialog;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintBaseItemView;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.model.mine.ReceivedGift;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.R;
import unnamed.VoicePlayer;
import unnamed.PagedListController;
import unnamed.DeviceUtils;
import de.greenrobot.event.EventBus;
import unnamed.FootprintFragment;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.GuideManager;
import unnamed.UserManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class UserFragment extends BaseModelTableFragment implements AbsListView.OnScrollListener, MineItemBaseView.MineItemViewListener, ChatSentDialog.OnGiftSentListener, MineGiftBoxDialog.GiftBoxListener {
    /**
     * Null until onUserLoaded runs; the adapter reads it to choose between the banned single-row
     * layout and the normal footprint rows.
     */
    public User user;
    /**
     * Set in createPresenter; most methods below dereference it without a check, so they rely on
     * the presenter already existing.
     */
    private FootprintListPresenter footprintList;
    /**
     * Assigned by the presenter's setupHeader, not here; onDestroy, onStart, onStop and the event
     * handlers use it without a null check.
     */
    public MineItemBaseView mineItemView;
    protected String userId;
    @BindView(R.id.body_particle_parent)
    RelativeLayout bodyParticleParent;
    @BindView(R.id.user_tools_view)
    UserToolView userToolView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Last friend state reported by the header; kept so a signature row built later by the adapter
     * gets the same group photo visibility.
     */
    private int displayMode;
    /**
     * Grows across the pages of one gift list and is cleared when a first page arrives, so
     * reopening the gift box starts from that page again.
     */
    private ArrayList<Gift> gifts = new ArrayList();
    /**
     * Replaced by a new dialog every time a first gift page arrives; while it is null, onLoadMore
     * does nothing.
     */
    private MineGiftBoxDialog giftBoxDialog;
    /**
     * Paging cursor copied from the "pages" object of the latest gift response and sent back by
     * onLoadMore to get the next page.
     */
    private long searchId;
    private String tableName;
    /**
     * True once the server reports is_finish == 1; stops onLoadMore from sending more requests.
     */
    private boolean isFinished = false;
    /**
     * Page size sent as "limit" for both the first and the following gift pages.
     */
    private int pageSize = 12;
    /**
     * The signature row view last handed out by the adapter, kept so onFriendStateChanged can
     * update it in place.
     */
    OtherSignatureView signatureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // The profile's user id comes from the "UserId" extra of the hosting activity's
            // intent, and is set before super.onCreate runs.
            this.userId = intent.getStringExtra("UserId");
        }
        boolean isFullMasks = intent.getBooleanExtra("IsFullMasks", false);
        // With the "IsFullMasks" extra set, the gift-sending screen is opened straight away.
        if (isFullMasks) {
            this.showGiftSentDialog();
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and drops the result listener so a clip that was playing cannot report
        // back to a paused page.
        VoicePlayer.getInstance().stop();
        VoicePlayer.getInstance().resultListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mineItemView.releaseResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once the base class has built the view, footprintList and mineItemView are used at once,
        // so it must have created both.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Routes list scrolling to onScroll (tool bar visibility) and onScrollStateChanged
        // (forwarded to the header).
        this.footprintList.refreshView.setOnScrollListener(this);
        this.mineItemView.mineBackBtn.setVisibility(View.VISIBLE);
        // Tapping the header's gift area starts a fresh first-page gift request, which opens the
        // dialog when it returns.
        this.mineItemView.minegiftview.giftRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGiftList();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Header data is reloaded on every start, so returning to the page refreshes it.
        this.mineItemView.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mineItemView.otherDrawerView.setOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showGuideIfNeeded();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public final PagedListController<FootprintItem> createPresenter() {
        // Pull-to-refresh is switched off for this list, and the user id is handed on so the
        // presenter loads that user's footprints.
        this.footprintList = new FootprintListPresenter(this.getActivity(), this, PullToRefreshBase.Mode.DISABLED, this.userId);
        return this.footprintList;
    }

    /**
     * Requests the next gift page only while a gift box dialog exists and the server has not
     * reported the end of the list.
     */
    @Override
    public final void onLoadMore() {
        if (this.giftBoxDialog != null) {
            if (this.isFinished) {
                // Integer division: the "no more" label appears only with at least 15 gifts loaded
                // (15 / 3 = 5), while 14 gifts give 4 and show no label.
                if (this.gifts.size() / 3 >= 5) {
                    this.giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                } else {
                    this.giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NONE);
                }
            } else {
                // LOADING is shown while the request runs; GiftListPageCallback later replaces it
                // with LOAD_MORE, NONE or NO_MORE.
                this.giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.LOADING);
                HashMap params = new HashMap();
                params.put("limit", pageSize);
                params.put("is_backup", 1);
                // Unlike loadGiftList, the follow-up request carries the table and search_id
                // cursor from the previous response.
                params.put("table", this.tableName);
                params.put("search_id", this.searchId);
                params.put("uid", this.userId);
                this.postHTTPData("xdp/getHomepageGiftList", params, JSONArray.class, true, true, new GiftListPageCallback(this));
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.mineItemView.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The tool bar is shown once the first visible row index reaches 2; at 0 or 1 it is hidden
        // again, e.g. index 1 gives the hidden state.
        if (firstVisibleItem >= 2) {
            this.userToolView.setVisibility(View.VISIBLE);
            UserToolView toolView = this.userToolView;
            toolView.decorateIV.setVisibility(View.GONE);
            this.userToolView.backBtn.setVisibility(View.VISIBLE);
            this.userToolView.sendGiftBtn.setVisibility(View.INVISIBLE);
            this.userToolView.chatBtn.setVisibility(View.INVISIBLE);
            // The store button is touched only for a user with a non-empty storeId.
            if (this.userToolView.user != null && (this.userToolView.user.storeId != null) && !this.userToolView.user.storeId.equals("")) {
                this.userToolView.storeBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            this.userToolView.setVisibility(View.GONE);
            this.userToolView.decorateIV.setVisibility(View.VISIBLE);
            this.userToolView.backBtn.setVisibility(View.GONE);
            this.userToolView.sendGiftBtn.setVisibility(View.INVISIBLE);
            this.userToolView.chatBtn.setVisibility(View.GONE);
            this.userToolView.storeBtn.setVisibility(View.GONE);
        }

    }

    /**
     * First-page request: no table or search_id is sent, and the reply is handled by
     * GiftListWithDialogCallback, which clears the gift list and opens a new dialog.
     */
    public final void loadGiftList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", pageSize);
        params.put("is_backup", 1);
        params.put("uid", userId);
        this.postHTTPData("xdp/getHomepageGiftList", params, JSONArray.class, true, true, new GiftListWithDialogCallback(this));
    }

    /**
     * Holds the fragment weakly so a reply arriving after the fragment is gone does nothing.
     */
    static final class GiftListWithDialogCallback implements RequestManager.DataCallback {
        public GiftListWithDialogCallback(UserFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        private final WeakReference<UserFragment> fragmentRef;

        @Override
        public final void onData(Object obj) {
            if (fragmentRef.get() != null) {
                // A first page starts the list over, so gifts from an earlier opening of the box
                // are dropped.
                fragmentRef.get().gifts.clear();
                final JSONArray jsonArray = (JSONArray) obj;
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject e = (JSONObject) jsonArray.get(i);
                            if (e != null) {
                                JSONObject pages = e.optJSONObject("pages");
                                if (pages != null) {
                                    // Each array entry that has a "pages" object overwrites the
                                    // cursor, so the last such entry wins.
                                    fragmentRef.get().searchId = pages.optLong("search_id");
                                    fragmentRef.get().isFinished = (pages.optInt("is_finish") == 1);
                                    fragmentRef.get().tableName = pages.optString("table");
                                }
                                JSONArray result = e.optJSONArray("result");
                                // Only entries from the "tableHave" table are added; an entry
                                // without "result" is skipped.
                                if (result != null && result.length() > 0 && "tableHave".equals(fragmentRef.get().tableName)) {
                                    for (int j = 0; j < result.length(); ++j) {
                                        Gift gift = new Gift(fragmentRef.get().getContext(), (JSONObject) result.get(j));
                                        gift.isGray = false;
                                        fragmentRef.get().gifts.add(gift);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry is logged and skipped; the remaining entries are
                            // still read and the dialog is still shown.
                            e.printStackTrace();
                        }
                    }
                }
                // A new dialog is created and shown even when no gifts were added, and the
                // fragment becomes its listener.
                fragmentRef.get().giftBoxDialog = new MineGiftBoxDialog(fragmentRef.get().getContext());
                fragmentRef.get().giftBoxDialog.show();
                fragmentRef.get().giftBoxDialog.showGifts(fragmentRef.get().gifts, "TA的礼物");
                fragmentRef.get().giftBoxDialog.setGiftBoxListener(fragmentRef.get());
                // Same rule as onLoadMore: a finished list shows NO_MORE only with 15 or more
                // gifts, NONE otherwise; an unfinished one offers LOAD_MORE.
                if (fragmentRef.get().isFinished) {
                    if (fragmentRef.get().gifts.size() / 3 >= 5) {
                        fragmentRef.get().giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                    } else {
                        fragmentRef.get().giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NONE);
                    }
                } else {
                    fragmentRef.get().giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                }
            }
        }
    }

    /**
     * Appends a further page into the already open dialog. Nothing is done when the fragment is
     * gone.
     */
    static final class GiftListPageCallback implements RequestManager.DataCallback {
        private final WeakReference<UserFragment> fragmentRef;

        public GiftListPageCallback(UserFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void onData(Object obj) {
            if (fragmentRef.get() == null) {
                return;
            }
            // Parses the page exactly like the first page, but appends to gifts instead of
            // clearing them.
            JSONArray jsonArray = (JSONArray) obj;
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject e = (JSONObject) jsonArray.get(i);
                        if (e != null) {
                            JSONObject pages = e.optJSONObject("pages");
                            if (pages != null) {
                                fragmentRef.get().searchId = pages.optLong("search_id");
                                fragmentRef.get().isFinished = (pages.optInt("is_finish") == 1);
                                fragmentRef.get().tableName = pages.optString("table");
                            }
                            JSONArray result = e.optJSONArray("result");
                            if (result != null && result.length() > 0 && "tableHave".equals(fragmentRef.get().tableName)) {
                                for (int j = 0; j < result.length(); ++j) {
                                    Gift gift = new Gift(fragmentRef.get().getContext(), (JSONObject) result.get(j));
                                    gift.isGray = false;
                                    fragmentRef.get().gifts.add(gift);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The load state is set and the dialog redrawn only while a dialog exists.
            if (fragmentRef.get().giftBoxDialog != null) {
                if (fragmentRef.get().isFinished) {
                    if (fragmentRef.get().gifts.size() / 3 >= 5) {
                        fragmentRef.get().giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                    } else {
                        fragmentRef.get().giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NONE);
                    }
                } else {
                    fragmentRef.get().giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                }
                fragmentRef.get().giftBoxDialog.refresh();
            }
        }
    }


    /**
     * Builds a gift-sending dialog aimed at this profile's user, with this fragment as the sent
     * listener, and hands it to ChatGiftSentActivity to show.
     */
    public final void showGiftSentDialog() {
        ChatSentDialog dialog = new ChatSentDialog();
        dialog.setUid(userId);
        dialog.setOnGiftSentListener(this);
        ChatGiftSentActivity.launch(getActivity(), dialog);
    }

    @Override
    public final void onGiftsChanged(List<Gift> gifts) {
        if (userToolView != null) {
            // The tool bar may be unbound, hence the check; the header is refreshed either way.
            userToolView.setGiftList(gifts);
        }
        mineItemView.refreshGifts();
    }

    @Override
    public final void onFriendStateChanged(int state) {
        // Stored before the views are updated so the adapter applies the same state to a signature
        // row it builds later.
        displayMode = state;
        if (userToolView != null) {
            userToolView.setFriendState(state);
        }
        if (signatureView != null) {
            signatureView.setGroupPhotoVisibility(displayMode);
        }
    }

    @Override
    public final void onGiftViewClick() {
        showGiftSentDialog();
    }

    @Override
    public final void onUserLoaded(User user) {
        if(userToolView != null) {
            userToolView.setData(user);
            userToolView.setUserFragmentWeakReference(this);
        }
        this.user = user;
        // The adapter's row count and layout depend on user (a banned user gets one disabled row),
        // so the list is redrawn.
        this.footprintList.notifyDataChanged();
    }

    @Override
    public final void onGiftBoxDismiss() {

    }

    @Override
    public final void onGiftSent(Gift gift, int sentCount) {
        if (userToolView != null) {
            UserToolView toolView = userToolView;
            // add the sent count to a gift already in the list, or append the gift
            boolean found = false;
            for (Gift ownedGift : toolView.giftList) {
                if (ownedGift.id.equals(gift.id)) {
                    // Example: the list holds gift A with userNumber 2 and 3 of A are sent, giving
                    // 5; sending 3 of a gift B not yet listed appends B with userNumber 3.
                    ownedGift.userNumber += sentCount;
                    found = true;
                    break;
                }
            }
            if (!found) {
                gift.userNumber = sentCount;
                toolView.giftList.add(gift);
            }
            toolView.setGiftList(toolView.giftList);
        }
        if (mineItemView != null) {
            // The sent gift is also played on the header's display view before the header's gift
            // area is refreshed.
            ReceivedGift receivedGift = new ReceivedGift(gift);
            mineItemView.showHpView.showGift(receivedGift);
            mineItemView.refreshGifts();
        }
    }

    @Override
    public final void onBgColorChanged(String bgColor) {
        if (TextUtils.isEmpty(bgColor)) {
            // The colour arrives as hex digits without '#'; an empty or null value falls back to a
            // default.
            bgColor = "f9edd8";
        }

        try {
            // For example "ff0000" becomes "#ff0000"; a string Color.parseColor rejects throws, is
            // logged and leaves the background unchanged.
            int color = Color.parseColor("#" + bgColor);
            ivBg.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-static inner class, so it reads and writes the fragment's user, mineItemView,
     * signatureView and displayMode directly.
     */
    public final class FootprintListPresenter extends FootprintFragment implements AdapterView.OnItemLongClickListener, FootprintBaseItemView.OnStateChangeListener {

        FootprintItem selectedItem;

        FootprintListPresenter(Activity act, RequestManager.HttpApi dataSource, PullToRefreshBase.Mode listener, String userId) {
            super(act, dataSource, listener, userId);
        }

        @Override
        public final void bindViews(ViewGroup root) {
            super.bindViews(root);
            // Long clicks on list rows go to onItemLongClick, which handles tipping.
            this.listView.setOnItemLongClickListener(this);
        }

        @Override
        public final void setupHeader() {
            // Creates the profile header, binds it to this fragment, lets it read the activity
            // intent, and registers the fragment for its callbacks.
            UserFragment.this.mineItemView = new MineItemBaseView(UserFragment.this.getActivity());
            UserFragment.this.mineItemView.bindActivity(UserFragment.this);
            UserFragment.this.mineItemView.initFromIntent();
            UserFragment.this.mineItemView.setMineItemViewListener(UserFragment.this);
            // Added as a list header so the profile scrolls together with the footprints.
            this.listView.addHeaderView(UserFragment.this.mineItemView);
        }

        @Override
        protected final PagedListController<FootprintItem>.ItemListAdapter createAdapter() {
            return new UserFootprintAdapter();
        }

        final class UserFootprintAdapter extends FootprintFragment.FootprintAdapter {
            @Override
            public final View getView(int i, View view, ViewGroup viewGroup) {
                View itemView;
                // For a banned user every row comes from the disabled layout; together with
                // getCount returning 1 the list shows one placeholder row.
                if (UserFragment.this.user != null && (UserFragment.this.user.isBanned())) {
                    LayoutInflater layoutInflater = FootprintListPresenter.this.activityRef.get().getLayoutInflater();
                    itemView = layoutInflater.inflate(R.layout.list_item_footprint_disable, null);
                } else if (FootprintListPresenter.this.items.get(i).isSignature) {
                    // A recycled view passed in is reused as the signature view, otherwise a new
                    // one is created; either way it is remembered in signatureView.
                    UserFragment.this.signatureView = (OtherSignatureView) view;
                    if (UserFragment.this.signatureView == null) {
                        UserFragment.this.signatureView = new OtherSignatureView(FootprintListPresenter.this.activityRef.get());
                    }
                    UserFragment.this.signatureView.setUserData(UserFragment.this.user, false);
                    UserFragment.this.signatureView.setGroupPhotoVisibility(displayMode);
                    itemView = UserFragment.this.signatureView;
                } else {
                    View convertedView = super.getView(i, view, viewGroup);
                    if (convertedView instanceof FootprintBaseItemView) {
                        FootprintBaseItemView footprintBaseItemView = (FootprintBaseItemView) convertedView;
                        // the last item gets the bottom background
                        int bg = (i == FootprintListPresenter.this.items.size() - 1 && FootprintListPresenter.this.items.size() > 1) || FootprintListPresenter.this.items.size() == 1 ? R.drawable.xz_item_tankuangxia : R.drawable.xz_item_tankuangzhong;
                        footprintBaseItemView.setBgRecourse(bg);
                    }

                    itemView = convertedView;
                }

                return itemView;
            }

            @Override
            public final int getViewTypeCount() {
                return 4;
            }

            @Override
            public final int getItemViewType(int i) {
                FootprintItem item = FootprintListPresenter.this.items.get(i);
                // Rows without itemId are type 0, signature rows 3, rows with fewer than 2 photos
                // 1 and the rest 2; e.g. an item with an itemId and 3 photos is type 2.
                return item.itemId != null ? (item.isSignature ? 3 : (item.photos.size() < 2 ? 1 : 2)) : 0;
            }

            @Override
            public final boolean isEnabled(int i) {
                // Every row reports itself disabled, so the list does not treat a tap on a row as
                // an item click.
                return false;
            }

            @Override
            public final int getCount() {
                // Banned users always show exactly one row, whatever items holds.
                return UserFragment.this.user != null && (UserFragment.this.user.isBanned()) ? 1 : FootprintListPresenter.this.items.size();
            }

            @Override
            public final View createTodayView() {
                return FootprintListPresenter.this.activityRef.get().getLayoutInflater().inflate(R.layout.list_item_other_footprint_today_new, null);
            }

            private UserFootprintAdapter() {
            }
        }

        @Override
        protected final void onItemsChanged(List<FootprintItem> items) {
            super.onItemsChanged(items);
            // the first item is always the signature placeholder
            if (this.items.size() > 0) {
                if (!this.items.get(0).isSignature) {
                    FootprintItem item = new FootprintItem();
                    item.isSignature = true;
                    this.items.add(0, item);
                }
            } else {
                FootprintItem item = new FootprintItem();
                item.isSignature = true;
                this.items.add(item);
            }
        }

        @Override
        public final void onStateChange() {
            // A state change inside a footprint row is turned into a long click on the list,
            // reaching onItemLongClick.
            this.listView.performLongClick();
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Only positions from 2 upwards map to items (position 2 is items[0]); lower positions
            // are consumed without action.
            if (position >= 2) {
                this.selectedItem = this.items.get(position - 2);
                // An item without tip options gets the defaults 1, 3 and 5.
                if (this.selectedItem.tipGoldList.size() == 0) {
                    this.selectedItem.tipGoldList.add(1);
                    this.selectedItem.tipGoldList.add(3);
                    this.selectedItem.tipGoldList.add(5);
                }
                if (this.selectedItem.isFinishTip) {
                    Toast.makeText(FootprintListPresenter.this.activityRef.get(), "小主已经打赏过该帖了~", Toast.LENGTH_SHORT).show();
                } else {
                    // Tipping needs a level of at least the stored "TipPhotoLevel" (default 0);
                    // e.g. a threshold of 3 with level 2 only shows the unlock hint.
                    int tipPhotoLevel = PreferenceUtils.get(FootprintListPresenter.this.activityRef.get(), "TipPhotoLevel", 0);
                    if (UserManager.INSTANCE.getUser(FootprintListPresenter.this.activityRef.get()).levelMapChange.levelExps.get(0).level < tipPhotoLevel) {
                        Toast.makeText(FootprintListPresenter.this.activityRef.get(), "到达" + tipPhotoLevel + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
                    } else if (this.selectedItem.isTipEnough) {
                        Toast.makeText(FootprintListPresenter.this.activityRef.get(), FootprintListPresenter.this.activityRef.get().getString(R.string.dialog_enough), Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends a fixed tip of 5 gold for the selected post's content id.
                        Map<String, Object> param = new HashMap<>();
                        param.put("gold", 5);
                        param.put("channel_id", this.selectedItem.contentId);
                        FootprintListPresenter.this.dataSourceRef.get().postHTTPData("xdpInteraction/tipPhoto", param, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public final void onData(Object data) {
                                // On success the post's tip total rises by 5 and it is marked as
                                // tipped, so a later long click shows the already-tipped message.
                                FootprintListPresenter.this.selectedItem.tipGold += 5;
                                FootprintListPresenter.this.selectedItem.isFinishTip = true;
                                FootprintListPresenter.this.notifyDataChanged();
                                int gold = UserManager.INSTANCE.getUser(FootprintListPresenter.this.activityRef.get()).gold;
                                // The user's gold is lowered locally by the same 5 as the tip
                                // sent.
                                UserManager.INSTANCE.setGold(gold - 5, FootprintListPresenter.this.activityRef.get());
                                // The toast is skipped while the activity is finishing; the level
                                // event and sound still run.
                                if (!FootprintListPresenter.this.activityRef.get().isFinishing()) {
                                    Toast.makeText(FootprintListPresenter.this.activityRef.get(), "成功打赏5肚皮糖", Toast.LENGTH_SHORT).show();
                                }

                                EventBus.getDefault().post(new LevelEvent("TipPhoto"));
                                Analytics.getInstance().playSound(FootprintListPresenter.this.activityRef.get(), R.raw.task_get_award);
                            }
                        });
                    }
                }
            }

            // The long click is reported as handled in every case, including positions below 2.
            return true;
        }
    }

    /**
     * Each friend in the update whose uid matches this profile is passed to the header, so the
     * last match is the one left shown.
     */
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        List<DPFriend> friends = event.dpFriends;
        if (friends != null && friends.size() != 0) {
            Iterator iterator = friends.iterator();

            while (iterator.hasNext()) {
                DPFriend dpFriend = (DPFriend) iterator.next();
                if (userId.equals(dpFriend.getUid())) {
                    mineItemView.setDpFriend(dpFriend);
                }
            }

        }
    }

    /**
     * Copies the latest counts and flags onto every footprint whose type and content id match the
     * event, then redraws once if any matched.
     */
    public void onEvent(PhotoSycEvent event) {
        if (footprintList != null) {
            if (footprintList.items != null) {
                boolean isChanged = false;
                Iterator iterator = footprintList.items.iterator();

                while (iterator.hasNext()) {
                    FootprintItem item = (FootprintItem) iterator.next();
                    if (item.contentId != null && item.type.equals(event.contentType)) {
                        if (item.contentId.equals(event.photoId)) {
                            item.agreeNum = event.agreeNum;
                            item.isLike = event.isLike;
                            item.commentNum = event.commentNum;
                            item.tipGold = event.tipGold;
                            item.reward = event.reward;
                            item.isAccept = event.isAccept;
                            item.isHaveVote = event.isHaveVote;
                            item.voteId = event.voteId;
                            item.details = event.details;
                            item.mineVote = event.mineVote;
                            item.isFinishTip = event.isFinishTip;
                            isChanged = true;
                        }
                    }
                }

                // The list is redrawn only when at least one item was updated.
                if (isChanged) {
                    footprintList.notifyDataChanged();
                }
            }
        }
    }

    public void onEvent(ShowGuideEvent event) {
        // Stores the guide type and step in the inherited title and guideStep fields before acting
        // on them.
        this.title = event.type;
        this.guideStep = event.index;
        if (this.title.equals("non_force_guide_send_gift")) {
            // Only the send-gift guide is handled; it runs after the header has been laid out, as
            // a posted runnable.
            this.mineItemView.post(new Runnable() {
                @Override
                public final void run() {
                    Rect rect = new Rect();
                    UserFragment.this.mineItemView.minegiftview.giftBoxNameIV.getGlobalVisibleRect(rect);
                    rect.top -= DeviceUtils.getStatusBarHeight(UserFragment.this.getContext());
                    rect.bottom -= DeviceUtils.getStatusBarHeight(UserFragment.this.getContext());
                    // Opens the gift-sending screen and marks the guide shown before displaying
                    // the guide overlay.
                    UserFragment.this.showGiftSentDialog();
                    GuideManager.getInstance(UserFragment.this.getContext());
                    GuideManager.markGuideShown("non_force_guide_send_gift");
                    UserFragment.this.showGuideOnView();
                }
            });
        }
    }


    public void onEventMainThread(PhotoBoardUpdateEvent event) {
        // Board updates are passed to the footprint presenter unchanged.
        footprintList.onPhotoBoardUpdate(event);
    }

}
