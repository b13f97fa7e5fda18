/*
 * Shows a paged photo feed in a RecyclerView inside a CoordinatorLayout with two pull-to-refresh
 * containers, and loads it through a PhotoListPresenter that answers through the view methods
 * showPhotos, appendPhotos, finishRefresh and loadMoreFailed. Selecting a tab maps its index to a
 * PhotoListContract.LoadRequest, saves the scroll position and asks the presenter to reload. The
 * fields currentCircleType and currentTab decide what later refreshes load and which container's
 * spinner is stopped. EventBus events from other screens edit the adapter's list in place, start
 * refreshes, or run a guide flow that opens GuideActivity with highlight rectangles taken from the
 * banner and the first feed item. Activity results pass picked photos on to a handle or publish
 * screen, and merge items edited on the detail screen back into the list.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvp;

import android.support.v4.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.guide.SelectGenderGuideActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.BannerViewWithSchool;
import com.ralrelio.xiaodupi.controller.main.level.game.GameFerrisWheelActivity;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoHandleActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.ContentBehavior;
import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.HeaderBehavior;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTabView;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.event.ClickToPublishEvent;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.NewMessenger;
import com.ralrelio.xiaodupi.model.event.PhotoAddEvent;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoShowGuideEvent;
import com.ralrelio.xiaodupi.model.event.SetPhotoTopEvent;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.SwitchPhotoItem;
import com.ralrelio.xiaodupi.model.event.UpdatePhotoFragmentEvent;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.sign.SignEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BadgeManager;
import unnamed.BadgeManager.BadgeType;
import unnamed.BasePresenter;
import unnamed.ClientStyleHelper;
import unnamed.FeatureOpenStore;
import unnamed.GuideUtils;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import unnamed.AppLogger;
import unnamed.PhotoFeedAdapter;
import unnamed.PhotoListContract;
import unnamed.PhotoListPresenter;
import unnamed.PresenterFragment;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.SoundPlayer;
import unnamed.TabHostProvider;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Serves as the presenter's feed view, the adapter's item-click listener and the tab view's
 * selection listener. The presenter comes from createPresenter and is cast to PhotoListPresenter
 * wherever it is used.
 */
public class PhotoFragmentNew extends PresenterFragment implements BaseQuickAdapter.OnItemClickListener,
        PhotoListContract.PhotoListView, PhotoTabView.TabSelectListener {
    @BindView(2131495724)
    PhotoTabView photoTabView;
    /**
     * Outer refresh container. finishRefresh stops it and refreshCurrentTab auto-refreshes it when
     * currentTab is 0.
     */
    @BindView(2131494643)
    SmartRefreshLayout refreshOuter;
    /**
     * Inner refresh container, used instead of the outer one when currentTab is 1.
     */
    @BindView(2131494642)
    public SmartRefreshLayout refreshInter;
    @BindView(2131494940)
    RecyclerView rvPhotoList;
    /**
     * Its CoordinatorLayout behavior is the HeaderBehavior that onViewCreated reads.
     */
    @BindView(2131493530)
    public FrameLayout frameLayout;
    /**
     * Its CoordinatorLayout behavior is the ContentBehavior whose headerId the header listener
     * switches.
     */
    @BindView(2131493017)
    LinearLayout behaviorContent;
    @BindView(2131495643)
    BannerViewWithSchool viewBanner;
    public HeaderBehavior headerBehavior;
    ContentBehavior contentBehavior;
    private final int outerTabIndex = 0;
    private final int innerTabIndex = 1;
    private PhotoFeedAdapter photoAdapter;
    private LinearLayoutManager layoutManager;
    private TabHostProvider tabInfoCallback;

    /**
     * Maps each badge type to the id of the ImageView in the banner that shows it. getBadgeViews
     * returns this map, and updateBadges only changes views for types that have an entry, so types
     * such as SIGN and PK never change a view there.
     */
    private Map<BadgeType, Integer> badgeViewIds = new HashMap<BadgeType, Integer>() {
        {
            this.put(BadgeType.HTML_GAME, R.id.iv_school_game_badge);
            this.put(BadgeType.OCCUPATION_MINE, R.id.iv_school_game_occupation_mine_badge);
            this.put(BadgeType.DAILY_AWARD, R.id.iv_badge_daily_award_banner_shortcuts);
            this.put(BadgeType.ACHIEVEMENT_AWARD, R.id.iv_badge_achieve_award_banner_shortcuts);
            this.put(BadgeType.OCCUPATION_SALARY, R.id.iv_badge_profession_salary_banner_shortcuts);
            this.put(BadgeType.SHOP, R.id.iv_school_shop_badge);
            this.put(BadgeType.MALL, R.id.iv_school_mall_badge);
            this.put(BadgeType.BARGAIN, R.id.iv_school_bargain_badge);
            this.put(BadgeType.LUCKY_DRAW, R.id.iv_badge_lucky_draw);
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_photo_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof TabHostProvider) {
                tabInfoCallback = (TabHostProvider) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement TabInfoCallback");
        }

    }

    /**
     * Picks the container that finishRefresh and refreshCurrentTab act on: 0 is the outer one and
     * 1 the inner one. Any other value makes both methods do nothing.
     */
    public int currentTab = 0;
    /**
     * The feed type that pull-to-refresh, refreshCurrentTab and SetPhotoTopEvent reload. A tab
     * click does not change it directly; the four-argument showPhotos sets it when the presenter
     * delivers the new feed.
     */
    PhotoListContract.LoadRequest currentCircleType = PhotoListContract.LoadRequest.FRIEND;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset each time the view is created, so a recreated view starts on the FRIEND feed even
        // though the fragment instance keeps its old field value.
        currentCircleType = PhotoListContract.LoadRequest.FRIEND;

        // Both containers reload whatever currentCircleType holds. The spinner is stopped later
        // through finishRefresh, which picks a container by currentTab, not by which one was
        // pulled.
        refreshOuter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((PhotoListPresenter) presenter).loadPhotos(currentCircleType);
            }
        });

        refreshInter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((PhotoListPresenter) presenter).loadPhotos(currentCircleType);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvPhotoList.setLayoutManager(layoutManager);
        photoAdapter = new PhotoFeedAdapter(getActivity());
        photoAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Checks the presenter before each load-more. When it reports no more pages, the footer
        // switches to its end state and no request is made. The other case ends through
        // appendPhotos or loadMoreFailed.
        photoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (((PhotoListPresenter) presenter).hasNoMore()) {
                    photoAdapter.loadMoreEnd();
                } else {
                    ((PhotoListPresenter) presenter).loadMorePhotos();
                }
            }
        }, rvPhotoList);
        // A NoFriendView is added as the adapter's header, so it scrolls with the photo items in
        // the same RecyclerView.
        NoFriendView headerView = new NoFriendView(getContext());
        headerView.adjustWidth();
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        photoAdapter.addHeaderView(headerView);

        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setEnableLoadMore(true);
        rvPhotoList.setAdapter(photoAdapter);
        photoTabView.setOnTabItemClickListener(this);
        // The new client style narrows the inner container to 94.2% of the screen width and
        // centres it. A 1080 px screen gives (int)(1080 * 0.942) = 1017 px.
        if (ClientStyleHelper.isNewStyle(getContext())) {
            refreshOuter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yf_bg_color));
            int contentLayoutWidth = (int) (ScreenUtils.getScreenWidth() * 0.942f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentLayoutWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            refreshInter.setLayoutParams(params);
        }
        // The white background is set in both styles. The first feed load right after this needs
        // the adapter set above, because showPhotos writes into it.
        refreshInter.setBackgroundColor(Color.WHITE);
        ((PhotoListPresenter) presenter).loadPhotos(currentCircleType);

        // The cast assumes the layout gives this frame a HeaderBehavior in its CoordinatorLayout
        // params. The same holds for behaviorContent and ContentBehavior below.
        headerBehavior = (HeaderBehavior) ((CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams()).getBehavior();
        // A pull of exactly 0 anchors the content to the fl_header view, and any other pull value
        // anchors it to behaviorContent itself. contentBehavior is assigned further down, which is
        // enough because the listener only reads it when it is called.
        headerBehavior.headerListener = new HeaderBehavior.HeaderListener() {
            @Override
            public void onPull(int fPull) {
                if (fPull == 0) {
                    contentBehavior.headerId = R.id.fl_header;
                } else {
                    contentBehavior.headerId = behaviorContent.getId();
                }
            }
        };

        viewBanner.post(new Runnable() {
            @Override
            public void run() {
                viewBanner.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
        // Header scrolling starts disabled.
        headerBehavior.scrollEnabled = false;
        this.contentBehavior = (ContentBehavior) ((CoordinatorLayout.LayoutParams) behaviorContent.getLayoutParams()).getBehavior();
        // The starting anchor matches the zero-pull case of the header listener.
        this.contentBehavior.headerId = R.id.fl_header;
    }

    @Override
    public final void showPhotos(List<PhotoItem> photos) {
        photoAdapter.setNewData(photos);
    }

    @Override
    public final void showPhotos(PhotoListContract.LoadRequest circleType, List<PhotoItem> photos, int firstPosition, int firstTop) {
        currentCircleType = circleType;
        photoAdapter.setNewData(photos);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvPhotoList.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(firstPosition, firstTop);
    }

    @Override
    public final void finishRefresh() {
        switch (currentTab) {
            case 0:
                refreshOuter.finishRefresh();
                break;
            case 1:
                refreshInter.finishRefresh();
                break;
        }
    }

    @Override
    public final void appendPhotos(List<PhotoItem> photos) {
        this.photoAdapter.getData().addAll(photos);
        this.photoAdapter.notifyDataSetChanged();
        this.photoAdapter.loadMoreComplete();
    }

    @Override
    public final void loadMoreFailed() {
        // Puts the footer in its failed state.
        this.photoAdapter.loadMoreFail();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof PhotoFeedAdapter) {
            PhotoItem photoItem = (PhotoItem) ((PhotoFeedAdapter) adapter).getItem(position);
            if (!photoItem.isHeader) {
                Intent intent = new Intent(getContext(), PhotoDetailActivity.class);
                intent.putExtra("PhotoItem", photoItem);
                intent.putExtra("ItemId", photoItem.itemId);
                intent.putExtra("ItemIndex", position);
                startActivityForResult(intent, 106);
            }
        }
    }

    @Override
    protected final BasePresenter createPresenter() {
        return new PhotoListPresenter();
    }

    @Override
    public final void onTabSelected(int tabIndex) {
        PhotoListContract.LoadRequest circleType = null;
        switch (tabIndex) {
            case 0:
                circleType = PhotoListContract.LoadRequest.FRIEND;
                break;
            case 1:
                circleType = PhotoListContract.LoadRequest.DISCOVER;
                break;
            case 2:
                circleType = PhotoListContract.LoadRequest.MENGXIN;
                break;
            case 3:
                circleType = PhotoListContract.LoadRequest.SHISHI;
                break;
        }

        if (circleType == null) {
            throw new RuntimeException("点击圈儿tab，错误的圈儿tab类型！");
        }

        // 在重新加载前，记住当前的滑动位置，在加载数据后还原滑动位置。
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvPhotoList.getLayoutManager();
        // The topmost attached child may be partly scrolled off, so its top can be negative. If
        // the list has no children, the click is only logged and no load starts.
        View firstChild = linearLayoutManager.getChildAt(0);
        if (firstChild != null) {
            int firstTop = firstChild.getTop();
            int firstPosition = linearLayoutManager.getPosition(firstChild);
            ((PhotoListPresenter) presenter).loadPhotos(circleType, firstPosition, firstTop);
        } else {
            AppLogger.warn("点击圈儿tab，没有找到列表的第一个child view！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Code 0 sends the picked paths straight to the publish screen.
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            Intent mIntent = new Intent(getActivity(), PhotoPublishActivity.class);
            mIntent.putStringArrayListExtra("PHOTO_PATH_LIST", selectedPaths);
            startActivityForResult(mIntent, 105);
        } else if (requestCode == 106 && data != null) {
            PhotoItem item = data.getParcelableExtra("PhotoItem");
            int index = data.getIntExtra("ItemIndex", -1);
            // An index of -1 means the detail screen returned no position. The returned item
            // replaces the one at the original adapter position if that position still holds it.
            if (index != -1 && item != null && index < photoAdapter.getData().size()
                    && String.valueOf(photoAdapter.getData().get(index).itemId).equals(String.valueOf(item.itemId))) {
                // The item is replaced in place, so the list keeps its order and length.
                photoAdapter.getData().set(index, item);
                photoAdapter.notifyDataSetChanged();
            }

            // A report flag removes the returned item. List.remove(Object) drops only the first
            // element that PhotoItem's equals matches to it.
            if (data.getBooleanExtra("isReport", false)) {
                photoAdapter.getData().remove(item);
                photoAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Code 1 comes back from the picker opened by ClickToPublishEvent. Setting
            // skipNextRefresh makes the next onResume skip refreshPendingState once.
            skipNextRefresh = true;
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            // A selection with at least one path goes to the handle screen. An empty selection,
            // which PickEnableEmpty allows, goes straight to the publish screen.
            if (selectedPaths.size() > 0) {
                Intent mIntent = new Intent(getActivity(), PhotoHandleActivity.class);
                mIntent.putStringArrayListExtra("PHOTO_PATH_LIST", selectedPaths);
                startActivityForResult(mIntent, 105);
            } else {
                Intent mIntent = new Intent(getActivity(), PhotoPublishActivity.class);
                mIntent.putStringArrayListExtra("PHOTO_PATH_LIST", selectedPaths);
                startActivityForResult(mIntent, 105);
            }
        }
    }

    @Override
    protected final Map<BadgeType, Integer> getBadgeViews() {
        return this.badgeViewIds;
    }

    @Override
    public final void updateBadges(Set badgeKeys) {
        Map<BadgeType, Integer> badgeViews = this.badgeViewIds;
        if (badgeViews != null) {
            Iterator iterator = badgeKeys.iterator();

            while (true) {
                while (true) {
                    BadgeType badgeKey;
                    do {
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }

                            badgeKey = (BadgeType) iterator.next();
                        } while (badgeKey == BadgeType.PK && !FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "contestAwardOpen", false));
                    } while (badgeKey == BadgeType.LUCKY_DRAW && (!FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "drawAwardOpen", false) || !PreferenceUtils.get(getContext(), "isShowLuckDrawActivity", Boolean.valueOf(false)).booleanValue()));

                    if (badgeViews.containsKey(badgeKey)) {
                        int viewId = badgeViews.get(badgeKey).intValue();
                        BadgeManager badgeManager = BadgeManager.getInstance();
                        int badgeCount = badgeManager.getBadgeCount(badgeKey);
                        View bannerView = viewBanner;
                        // Skips a zero view id, and skips the banner lookup while the fragment has
                        // no view.
                        if (viewId != 0 && this.getView() != null) {
                            ((ImageView) bannerView.findViewById(viewId)).setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skip the guide check once after returning from the photo picker
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            refreshPendingState();
        }
        viewBanner.schoolView.refreshBadges();
    }

    /**
     * Holds the last result of showGuideIfNeeded. AwardDisplayDismissEvent runs the guide check
     * again only while this is true, and several guide branches clear it.
     */
    private boolean guideRefreshPending = false;

    /**
     * Posting runs the check later, in a main-thread message, instead of inside the caller. The
     * flag is only written when that message runs.
     */
    private void refreshPendingState() {
        refreshOuter.post(new Runnable() {
            @Override
            public void run() {
                guideRefreshPending = showGuideIfNeeded();
            }
        });
    }

    /**
     * Starts the selected container's auto refresh, whose listener reloads currentCircleType. Tabs
     * other than 0 and 1 do nothing.
     */
    private void refreshCurrentTab() {
        switch (currentTab) {
            case 0:
                refreshOuter.autoRefresh();
                break;
            case 1:
                refreshInter.autoRefresh();
                break;
        }
    }

    /**
     * Resets the picker's joint mode, then opens the picker in multi-pick mode. It allows up to
     * six photos and an empty selection, with joint mode and emotions enabled. The result comes
     * back under request code 1.
     */
    public void onEventMainThread(ClickToPublishEvent event) {
        Intent mIntent = new Intent(getActivity(), PhotoPickerActivity.class);
        PhotoPickerActivity.resetJointMode();
        mIntent.putExtra("FromPhoto", true);
        mIntent.putExtra("PickEnableEmpty", true);
        mIntent.setAction("ACTION_MULTIPLE_PICK");
        mIntent.putExtra("MAX_NUM", 6);
        mIntent.putExtra("EXTRA_SUPPORT_JOINT_MODE", true);
        mIntent.putExtra("SupportEmotion", true);
        startActivityForResult(mIntent, 1);
    }

    /**
     * Removes the first item whose shareKey equals the event's deleteKey. The break stops the
     * for-each right after the removal; going on over the changed list would throw
     * ConcurrentModificationException. A null deleteKey removes nothing.
     */
    public void onEventMainThread(PhotoDeleteEvent event) {
        for (PhotoItem item : photoAdapter.getData()) {
            if (event.deleteKey != null && item.shareKey != null && item.shareKey.equals(event.deleteKey)) {
                photoAdapter.getData().remove(item);
                photoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * An expired add refreshes the current container and scrolls to the top. Otherwise only PHOTO
     * content counts. On the FRIEND feed the current container refreshes; on other feeds a
     * SwitchPhotoItem(0) event is posted unless the photo is a shared one.
     */
    public void onEventMainThread(PhotoAddEvent event) {
        if (event.isExpired) {
            refreshCurrentTab();
            rvPhotoList.smoothScrollToPosition(0);
        } else {
            if (event.photoItem.contentType != null && event.photoItem.contentType.equals(FootprintItem.PHOTO)) {
                if (currentCircleType == PhotoListContract.LoadRequest.FRIEND) {
                    refreshCurrentTab();
                } else {
                    if (!event.isSharePhoto) {
                        EventBus.getDefault().post(new SwitchPhotoItem(0));
                    }
                }
            }
        }
    }

    /**
     * Stores the event's type and index in pageName and guideId, then gathers the screen
     * rectangles to highlight for that step. When there is at least one rectangle, GuideActivity
     * opens with the list, the index and the type. Branches that cannot find their target view
     * clear guideRefreshPending and return without opening a guide. The select_gender step 1 and
     * the non_force_photo step open their own screens.
     */
    public void onEvent(ShowGuideEvent event) {
        pageName = event.type;
        guideId = event.index;
        boolean isForceGuide = event.isForce;
        Intent intent = new Intent(getContext(), GuideActivity.class);
        intent.putExtra("GuideLineIsForce", isForceGuide);
        ArrayList<Rect> list = new ArrayList();
        // Read once before the branches. It is null when the topmost attached child is not a
        // PhotoBaseItemView.
        PhotoBaseItemView firstItemView = this.getFirstItemView();
        if (pageName.equals("select_gender") && guideId == 1) {
            Intent genderIntent = new Intent(this.getContext(), SelectGenderGuideActivity.class);
            this.startActivityWithAnim(genderIntent, R.anim.fade_in_splash, R.anim.fade_out_splash);
        } else if (pageName.equals("boyForceGuideEnd")) {
            Rect mRect;
            if (guideId == 1) {
                mRect = new Rect();
                if (firstItemView == null || firstItemView.ivAddFriend.getVisibility() != View.VISIBLE) {
                    guideRefreshPending = false;
                    return;
                }
                firstItemView.ivAddFriend.getGlobalVisibleRect(mRect);
                list.add(mRect);
            } else if (guideId == 2) {
                mRect = new Rect();
                photoTabView.getGlobalVisibleRect(mRect);
                // Turns the rectangle into the area from the tab view's bottom edge to the
                // screen's bottom. Tabs ending at y=300 on a 1920 px screen give a top of 300 and
                // a bottom of 1920.
                mRect.top = mRect.bottom;
                mRect.bottom = ScreenUtils.getScreenHeight(this.getContext());
                list.add(mRect);
            } else if (guideId == 3) {
                mRect = new Rect();
                viewBanner.schoolView.getGameRl().getGlobalVisibleRect(mRect);
                list.add(mRect);
            }
        } else if (pageName.equals("task")) {
            if (guideId == 1) {
                Rect mRect = new Rect();
                viewBanner.schoolView.getMissionRl().getGlobalVisibleRect(mRect);
                list.add(mRect);
            }
        } else if (pageName.equals("yifa_friend")) {
            if (guideId == 1) {
                Rect mRect = new Rect();
                if (firstItemView != null && firstItemView.ivAddFriend.getVisibility() == View.VISIBLE) {
                    firstItemView.ivAddFriend.getGlobalVisibleRect(mRect);
                    list.add(mRect);
                } else {
                    guideRefreshPending = false;
                    return;
                }
            }
        } else if (pageName.equals("guide_duPiKill")) {
            // Scrolls the list to the top before the banner's game view is measured.
            rvPhotoList.scrollToPosition(0);
            Rect cocosRect = GuideUtils.getViewRect(viewBanner.schoolView.getCocosRl());
            list.add(cocosRect);
        } else if (pageName.equals("mallGuideShowed")) {
            Rect storeRect = GuideUtils.getViewRect(viewBanner.schoolView.getStoreRl());
            list.add(storeRect);
        } else if (pageName.equals("non_force_photo")) {
            // Uses two per-user preferences, a published flag and an entry counter, each keyed by
            // adding the user id to a fixed prefix.
            boolean isPublished = PreferenceUtils.get(this.getContext(), "SuccessPublishPhoto" + UserManager.INSTANCE.getUserId(this.getContext()), Boolean.valueOf(false)).booleanValue();
            int i = PreferenceUtils.get(this.getContext(), "IntoPhoneTimes" + UserManager.INSTANCE.getUserId(this.getContext()), Integer.valueOf(0)).intValue();
            // Once the user has published, this step only calls showGuideOnView and opens no
            // guide.
            if (isPublished) {
                showGuideOnView();
                return;
            } else {
                // On the first entry without a publish, the counter goes from 0 to 1, the guide
                // state is cleared and nothing is shown. From then on the counter stays at 1 or
                // more and is not raised again, so each later entry opens the publish-button
                // guide.
                if (i <= 0) {
                    ++i;
                    PreferenceUtils.put(this.getContext(), "IntoPhoneTimes" + UserManager.INSTANCE.getUserId(this.getContext()), Integer.valueOf(i));
                    guideInfo = null;
                    guideId = 0;
                    return;
                }

                // Posted to the publish button, so its rectangle is read in a later main-thread
                // message. The guide index sent here is always 1, not guideId.
                viewBanner.btnPublish.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getContext(), GuideActivity.class);
                        ArrayList<Rect> list = new ArrayList();
                        list.add(GuideUtils.getViewRect(viewBanner.btnPublish));
                        intent.putParcelableArrayListExtra("GuideViewRectList", list);
                        intent.putExtra("GuideIndex", 1);
                        intent.putExtra("GuideLineType", "non_force_photo");
                        startActivityWithAnim(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                    }
                });
                return;
            }
        }

        // Branches that add nothing, such as a guideId with no case, end here and open no guide.
        if (list.size() > 0) {
            intent.putParcelableArrayListExtra("GuideViewRectList", list);
            intent.putExtra("GuideIndex", guideId);
            intent.putExtra("GuideLineType", pageName);
            this.startActivityWithAnim(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
        }
    }

    private PhotoBaseItemView getFirstItemView() {
        // Looks at attached children, not adapter positions. It returns the topmost child only
        // when it is a PhotoBaseItemView, and null otherwise.
        View view = layoutManager.getChildAt(0);
        return view instanceof PhotoBaseItemView ? (PhotoBaseItemView) layoutManager.getChildAt(0) : null;
    }

    /**
     * Runs the deferred guide check again.
     */
    public void onEvent(PhotoShowGuideEvent event) {
        refreshPendingState();
    }

    /**
     * Runs the check again only while the last check reported pending. The flag is cleared first,
     * and the posted check then sets it from its new result.
     */
    public void onEvent(AwardDisplayDismissEvent event) {
        if (guideRefreshPending) {
            guideRefreshPending = false;
            refreshPendingState();
        }
    }

    /**
     * Sets the SIGN badge count to zero and sends BadgeManager a set holding only SIGN. SIGN has
     * no entry in badgeViewIds, so no banner view of this fragment changes for it.
     */
    public void onEvent(SignEvent event) {
        Set<BadgeType> set = new HashSet<>();
        set.add(BadgeType.SIGN);
        BadgeManager.getInstance().setBadgeCount(BadgeType.SIGN, 0);
        BadgeManager.getInstance().notifyBadges(set);
    }

    /**
     * Forwards only positive counts, as a ShowNewMessenger event.
     */
    public void onEventMainThread(NewMessenger event) {
        if (event.count > 0) {
            EventBus.getDefault().post(new ShowNewMessenger(event.count));
        }
    }

    /**
     * Set by the request-code-1 result and used up by the onResume that follows.
     */
    private boolean skipNextRefresh = false;

    /**
     * Acts only while the host's tab host shows tab 0, or when no tab host is known. pageName from
     * the last ShowGuideEvent and the click index choose the branch. Each branch that acts calls
     * showGuideOnView; some then check guides again through refreshPendingState or open the game
     * or mission screen.
     */
    public void onEvent(GuideClickEvent event) {
        if (tabInfoCallback == null || tabInfoCallback.getTabHost() == null || tabInfoCallback.getTabHost().getCurrentTab() == 0) {
            if (event.index == 1 && pageName.equals("select_gender")) {
                showGuideOnView();
                showGuideIfNeeded();
            } else if (pageName.equals("boyForceGuideEnd")) {
                if (event.index == 1) {
                    showGuideOnView();

                    // Sets bonusPending on the adapter, then clicks add-friend on the first item
                    // view, the same view whose button rectangle step 1 highlighted.
                    photoAdapter.bonusPending = true;
                    if (getFirstItemView() != null) {
                        getFirstItemView().clickAddFriend();
                    }
                    refreshPendingState();
                } else if (event.index == 2) {
                    // Step 2 clears the pending flag and starts a new guide check.
                    showGuideOnView();
                    guideRefreshPending = false;
                    refreshPendingState();
                } else if (event.index == 3) {
                    // Step 3 plays the button sound, stores the GameFistSchool preference and
                    // opens the ferris wheel game. It clears the pending flag without starting a
                    // new check.
                    showGuideOnView();
                    SoundPlayer.getInstance().playSound(getContext(), R.raw.button);
                    PreferenceUtils.put(getContext(), "GameFistSchool", (Object) "isNotFirst");
                    startActivity(new Intent(getContext(), GameFerrisWheelActivity.class));
                    guideRefreshPending = false;
                }
            } else if (pageName.equals("task")) {
                if (event.index == 1) {
                    guideRefreshPending = false;
                    showGuideOnView();
                    startActivity(new Intent(getActivity(), MissionNewActivity.class));
                }
            } else if (pageName.equals("yifa_friend")) {
                // The yifa_friend branch acts on any click index. Like step 1 above, it sets
                // bonusPending and clicks add-friend on the first item view.
                showGuideOnView();
                photoAdapter.bonusPending = true;
                if (getFirstItemView() != null) {
                    getFirstItemView().clickAddFriend();
                }
                refreshPendingState();
            } else if (pageName.equals("guide_duPiKill") || pageName.equals("mallGuideShowed")) {
                showGuideOnView();
            } else if (pageName.equals("non_force_photo")) {
                showGuideOnView();
            }
        }
    }

    /**
     * Refreshes through the current container, which reloads currentCircleType.
     */
    public void onEvent(UpdatePhotoFragmentEvent event) {
        refreshCurrentTab();
    }

    /**
     * Reloads the current feed type directly, without starting a container's refresh animation.
     */
    public void onEvent(SetPhotoTopEvent event) {
        ((PhotoListPresenter) presenter).loadPhotos(currentCircleType);
    }

    /**
     * Marks every item posted by the event's user as invited and skips items with no user.
     * TextUtils.equals also treats two null ids as equal. One notifyDataSetChanged covers all
     * matches, and none is sent when nothing matched.
     */
    public void onEvent(FriendAddInnerEvent event) {
        boolean needRefresh = false;
        for (PhotoItem item : photoAdapter.getData()) {
            if (item.user == null) {
                continue;
            }
            if (TextUtils.equals(item.user.userId, event.userId)) {
                item.setInvite(true);
                needRefresh = true;
            }
        }

        if (needRefresh) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the event's user lists into boards with the same id. List 1 goes to the first
     * PhotoBoardInfo and list 2 to the second, each only when the event's list is non-null and the
     * board has that many entries. A board with one entry gets only list 1.
     */
    public void onEventMainThread(PhotoBoardUpdateEvent event) {
        boolean needRefresh = false;
        for (PhotoItem item : photoAdapter.getData()) {
            MessageBoardInfo messageBoardInfo = item.messageBoardInfo;
            if (messageBoardInfo == null) {
                continue;
            }
            // Items without a board, or whose board id differs from the event's, are skipped.
            if (!TextUtils.equals(messageBoardInfo.getBoardId(), event.getBoardId())) {
                continue;
            }
            if (event.getUserList1() != null && hasPhotoBoardInfo(messageBoardInfo, 1)) {
                messageBoardInfo.getPhotoBoardInfoList().get(0).setUserList(event.getUserList1());
                needRefresh = true;
            }
            if (event.getUserList2() != null && hasPhotoBoardInfo(messageBoardInfo, 2)) {
                messageBoardInfo.getPhotoBoardInfoList().get(1).setUserList(event.getUserList2());
                needRefresh = true;
            }
        }

        if (needRefresh) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks that the board's info list is long enough for slot num. num 1 needs a size above 0,
     * and any other num needs a size above 1. For example, a list of size 1 gives true for 1 and
     * false for 2. A null board or a null list gives false.
     */
    private static boolean hasPhotoBoardInfo(MessageBoardInfo messageBoardInfo, int num) {
        if (messageBoardInfo != null && messageBoardInfo.getPhotoBoardInfoList() != null) {
            return messageBoardInfo.getPhotoBoardInfoList().size() > (num == 1 ? 0 : 1);
        } else {
            return false;
        }
    }
}
