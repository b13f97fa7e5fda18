/*
 * Runs a tabbed photo feed with four tabs, where the tab index in viewMode picks both the request
 * endpoint (updateRequestMethod, via buildRequest) and the model class that parseModel casts the
 * response to. A loaded page passes through onDataLoaded, which merges extra items and stores a
 * copy of the list for the tab. It then passes through onItemsChanged, which adds the header and
 * recommend rows and records the tab's cache time, offset and page. onItemSelected shows a tab's
 * stored list if it is under 300 seconds old, and otherwise refreshes. onResume and onPause start
 * and stop banner auto-scroll and flip the tab's activity flag.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoFragment;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoMenuView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoSquareOneItemView;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.ShowPhotoMenuEvent;
import com.ralrelio.xiaodupi.model.photo.Banner;
import com.ralrelio.xiaodupi.model.photo.PhotoExtraItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItemType;
import com.ralrelio.xiaodupi.model.prizeDraw.NoticeBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class PhotoListFragmentPresenter extends PhotoFeedBase implements PhotoSquareOneItemView.MenuListener, PhotoSquareOneItemView.ItemSelectListener {
    public PhotoSquareOneItemView headerItemView;
    private PhotoFragment fragment;
    private XDPSearchIdListModel searchModel;
    private XDPModelMethod requestMethod;
    private Map requestParams;

    /**
     * Photos of the tab being restored; onItemSelected replaces this with the tab's stored copy
     * from photosByType when the cache entry is complete.
     */
    public ArrayList<PhotoItem> cachedPhotos = new ArrayList<>();
    /**
     * The per-tab maps below are keyed by the tab index held in viewMode (0 to 3), not by the
     * PhotoType constants. This one holds a copy of the full item list, taken in onDataLoaded.
     */
    public Map<Integer, ArrayList<PhotoItem>> photosByType = new HashMap<>();
    /**
     * Milliseconds at which onItemsChanged last ran for the tab; onItemSelected divides by 1000 to
     * compare with switchTimeSeconds.
     */
    private Map<Integer, Long> cacheTimeByType = new HashMap<>();
    /**
     * Saved first-visible position per tab; a missing entry, or a value of 3 or less, means
     * onItemSelected does not jump to it.
     */
    public Map<Integer, Integer> scrollPositionByType = new HashMap<>();
    /**
     * isFinish from the tab's last response, passed to updateLoadMoreState when the tab is
     * restored from cache.
     */
    private Map<Integer, Boolean> finishByType = new HashMap<>();
    private Map<Integer, Long> offsetByType = new HashMap<>();
    private Map<Integer, Long> pageByType = new HashMap<>();
    /**
     * Indexed by tab index to build the flag keys in saveTypeFlag, so its order must follow the
     * viewMode values.
     */
    private String[] typeNames = {"friend", "discover", "mengxin", "shishi"};

    /**
     * Both in seconds: the moment of the last tab switch and the cache time of the tab switched
     * to.
     */
    private long switchTimeSeconds;
    private long cacheTimeSeconds = 0; //缓存时间
    /**
     * A tab's cached list is reused only while it is younger than this many seconds.
     */
    private int cacheExpireSeconds = 300;
    private boolean scrollLoadEnabled = false;

    public PhotoBaseItemView friendItemView;
    public RelativeLayout pullHintLayout;
    public RequestManager listHelper;

    /**
     * Set from the guide step in the constructor; when true, the adapter reports the first photo
     * item view it builds to loadListener.
     */
    public boolean guideEndFlag = false;
    public boolean guideEndPending = false;

    private List<NoticeBean> noticeList = new ArrayList<>();

    private int pageIndex = 0;

    // Maps a tab index to its list type; out-of-range indexes fall back to FRIEND
    static final class PhotoType {
        public static final int FRIEND = 1;
        public static final int DISCOVER = 2;
        public static final int MENGXIN = 3;
        public static final int SHISHI = 4;

        /**
         * Returns a copy, so callers cannot change VALUES.
         */
        public static int[] getValues() {
            return VALUES.clone();
        }

        private static final int[] VALUES = new int[]{FRIEND, DISCOVER, MENGXIN, SHISHI};

        /**
         * For example, typeOf(1) gives DISCOVER (2) and typeOf(7) gives FRIEND (1).
         */
        protected static int typeOf(int value) {
            return (value < getValues().length) ? getValues()[value] : getValues()[0];
        }

        protected PhotoType() {
        }
    }

    /**
     * The data source is cast to PhotoFragment, so it must be one. Starts on the default tab
     * stored by ImageSizeUtil and sets sourceTag with the same mapping onItemSelected uses: 0 is
     * friend, 1 is circle, anything else is other.
     */
    public PhotoListFragmentPresenter(Activity activityArg, RequestManager.HttpApi dataSource) {
        super(activityArg, dataSource);
        usePage = true;
        fragment = (PhotoFragment) dataSource;
        ImageSizeUtil.getInstance();
        viewMode = ImageSizeUtil.getDefaultPhotoTab(activityRef.get());
        listType = 2;
        if (viewMode == 0) {
            sourceTag = "friend";
        } else if (viewMode == 1) {
            sourceTag = "circle";
        } else {
            sourceTag = "other";
        }

        lastLoadTime = System.currentTimeMillis();
        banners = new ArrayList<>();

        // guideEndFlag is true at step 1 of any of three guide groups, and guideEndPending is true
        // at step 2 of boyForceGuideEnd or step 1 of select_gender, so select_gender step 1 sets
        // both. With no step both stay false.
        GuideStep step = GuideManager.getGuideStep(activityRef.get(), PhotoFragment.class);
        if (step != null) {
            guideEndFlag = (step.groupName.equals("boyForceGuideEnd") && step.stepId == 1)
                    || (step.groupName.equals("select_gender") && step.stepId == 1)
                    || (step.groupName.equals("yifa_friend") && step.stepId == 1);
            guideEndPending = (step.groupName.equals("boyForceGuideEnd") && step.stepId == 2)
                    || (step.groupName.equals("select_gender") && step.stepId == 1);
        }
    }

    @Override
    protected ItemListAdapter createAdapter() {
        return new PhotoAdapter();
    }

    /**
     * Runs after the base class updates items and decorates the list with extra rows before
     * recording the tab's cache state.
     */
    @Override
    protected void onItemsChanged(List<PhotoItem> photos) {
        super.onItemsChanged(photos);

        if (items != null) {
            // 设置首项
            if ((items.size() > 0 && !items.get(0).isHeader) || items.size() == 0) {
                // Reached when the list is empty or does not start with a header, so repeated
                // calls never stack headers at index 0.
                final PhotoItem item = new PhotoItem();
                item.isHeader = true;
                items.add(0, item);
            }

            // 好友太少
            if (viewMode == 0 && ImClient.InstanceHolder.instance.getFriendCount() < 20 && items.size() > 0 && (loadMoreState == LoadMoreView.LoadingType.NO_MORE || loadMoreState == LoadMoreView.LoadingType.NONE)) {
                // Reached on the friend tab when there are fewer than 20 friends and loading is
                // finished or idle; appends one row that the adapter renders as NoFriendView.
                final PhotoItem item = new PhotoItem();
                item.isRecommendFriend = true;
                items.add(item);
            }

            // onItemSelected needs these three entries, together with photosByType and
            // finishByType, before it will reuse the tab's cache.
            cacheTimeByType.put(viewMode, System.currentTimeMillis());
            offsetByType.put(viewMode, currentListPage);
            pageByType.put(viewMode, page);
        }

        // If the newest photo matches the stored id, the header shows its no-new-photos view for 4
        // seconds before hideNoNewPhotoAnim runs. Otherwise the new first id is stored, but only
        // on the friend tab. The comparison runs on every tab against the same friend key.
        if (photos.size() > 0) {
            if (photos.get(0).getItemId().equals(PreferenceUtils.get(activityRef.get(), "PhotoFriendLastItemId", ""))
                    && headerItemView != null) {
                PhotoSquareOneItemView view = headerItemView;
                view.noNewPhotoView.setScaleY(1.0F);
                view.noNewPhotoView.setVisibility(View.VISIBLE);
                view.postDelayed(view.hideNoNewPhotoAnim, 4000L);
            } else if (viewMode == 0) {
                PreferenceUtils.put(activityRef.get(), "PhotoFriendLastItemId", photos.get(0).getItemId());
            }
        }
    }

    @Override
    public void bindViews(ViewGroup content) {
        super.bindViews(content);

        // Tablets use header mode 0.
        if (ScreenUtils.isTablet(activityRef.get())) {
            setHeaderMode(0);
        }

        ((PinnedSectionListView) refreshView.getRefreshableView()).setShadowVisible(false);
        content.setBackgroundResource(R.color.white);

        refreshView.setOnScrollListener(new ScrollListener(refreshView.getContext()));
    }

    // Pauses image requests while the list scrolls and resumes them when it stops
    final class ScrollListener implements AbsListView.OnScrollListener {
        /**
         * Held weakly so the listener does not keep the context alive; once the reference is
         * cleared, every callback does nothing.
         */
        private WeakReference<Context> contextRef;

        public ScrollListener(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            // Glide is paused during touch scroll and fling and resumed at idle only when
            // scrollLoadEnabled is true; exceptions from Glide are printed and ignored.
            if (scrollLoadEnabled) {
                final Context context = contextRef.get();

                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                    case SCROLL_STATE_TOUCH_SCROLL:
                        try {
                            Glide.with(context).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        try {
                            Glide.with(context).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        }
    }

    /**
     * Builds the header and recommend rows itself and leaves photo rows to PhotoFeedAdapter, then
     * widens the photo rows for pad style.
     */
    final class PhotoAdapter extends PhotoFeedAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View ret = null;

            if (getItemViewType(position) == PhotoItemType.HEADER.ordinal()) {
                // The header reuses convertView when one is given and is rebound as
                // headerItemView, with this presenter as its menu and tab listener, every time the
                // row is drawn.
                if (convertView == null) {
                    ret = new PhotoSquareOneItemView(activityRef.get(), null, viewMode, (byte) 0);
                } else {
                    ret = convertView;
                }
                // Every header bind posts the current message-center badge count as a
                // ShowNewMessenger event.
                BadgeManager.getInstance();
                int unreadCount = BadgeManager.getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER);
                EventBus.getDefault().post(new ShowNewMessenger(unreadCount));

                headerItemView = (PhotoSquareOneItemView) ret;
                headerItemView.photoMenuListener = PhotoListFragmentPresenter.this;
                headerItemView.itemListener = PhotoListFragmentPresenter.this;
                PhotoSquareOneItemView headerView = headerItemView;
                if (ClientStyleHelper.isPadStyle(headerView.getContext())) {
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) headerView.rootView.getLayoutParams();
                    // On pad style the header root is 94.2% of the screen width; for example, 1000
                    // px becomes 942 px.
                    rp.width = (int) (ScreenUtils.getScreenWidth() * 0.942F);
                    headerView.rootView.setLayoutParams(rp);
                }
            } else if (getItemViewType(position) == PhotoItemType.RECOMMEND.ordinal()) {
                // A new NoFriendView is built on every call; convertView is not reused for this
                // row.
                NoFriendView noFriendView = new NoFriendView(activityRef.get());
                ret = noFriendView;
                noFriendView.adjustWidth();

                ret.setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.white));
            } else {
                // 隐藏时间
                items.get(position).setIsShowTime(false);

                // The time flag is cleared before the base adapter binds the item, so the bound
                // view sees it.
                ret = super.getView(position, convertView, parent);

                if (ret instanceof PhotoBaseItemView) {
                    PhotoBaseItemView itemView = (PhotoBaseItemView) ret;
                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) itemView.rlRoot.getLayoutParams();
                    int width = (int) (ScreenUtils.getScreenWidth() * 0.942F);
                    if (ClientStyleHelper.isPadStyle(itemView.getContext())) {
                        // Layout params are set only when the width differs, which avoids
                        // requesting a new layout on every bind.
                        if (rp.width != width) {
                            rp.width = width;
                            itemView.rlRoot.setLayoutParams(rp);
                        }
                    }
                }

                if (ret instanceof PhotoBaseItemView) {
                    // friendItemView stays set after the first match, so onLoaded fires at most
                    // once per presenter, and only if a loadListener is set by then.
                    if (friendItemView == null && guideEndFlag && loadListener != null) {
                        friendItemView = (PhotoBaseItemView) ret;
                        loadListener.onLoaded();
                    }
                }
            }

            return ret;
        }

        @Override
        public boolean isItemViewTypePinned(int position) {
            return position == PhotoItemType.HEADER.ordinal();
        }
    }

    @Override
    protected int getPlaceholderHeight() {
        return 0;
    }

    @Override
    protected void showEmpty() {
        // Only the friend tab reacts to an empty list, by setting the load-more footer to NONE.
        if (viewMode == 0) {
            setLoadMoreState(LoadMoreView.LoadingType.NONE);
        }
    }

    @Override
    protected boolean isScrollPauseEnabled() {
        return false;
    }

    @Override
    protected void showList() {
        super.showList();
    }

    @Override
    public void refresh(boolean animated) {
        super.refresh(animated);
    }

    /**
     * Selecting the current tab only invalidates the list. Otherwise, while resumed, the old tab's
     * flag is cleared and the new tab's flag is set. Any running request is cancelled. The new tab
     * is then shown from cache, by an animated pull refresh, or by a fresh request.
     */
    @Override
    public void onItemSelected(final int index, boolean animated) {
        long offset = 0L;
        if (viewMode != index) {
            if (resumed) {
                saveTypeFlag(viewMode, true);
                saveTypeFlag(index, false);
            }

            sourceTag = index == 0 ? "friend" : index == 1 ? "circle" : "other";
            viewMode = index;

            if (loading) {
                listHelper.cancelAllAndDismiss();
            }

            switchTimeSeconds = System.currentTimeMillis() / 1000;

            boolean finished;

            // The cache is used only when all five per-tab maps hold the tab. A partial entry
            // counts as no cache, and a cacheTimeSeconds of 0 makes the age check below fail.
            if (cacheTimeByType.containsKey(viewMode)
                    && photosByType.containsKey(viewMode)
                    && finishByType.containsKey(viewMode)
                    && offsetByType.containsKey(viewMode)
                    && pageByType.containsKey(viewMode)) {
                cacheTimeSeconds = cacheTimeByType.get(viewMode) / 1000;
                cachedPhotos = photosByType.get(viewMode);
                finished = finishByType.get(viewMode);
                offset = offsetByType.get(viewMode);
                page = pageByType.get(viewMode);
            } else {
                cacheTimeSeconds = 0;
                finished = false;
            }

            // Example: cached at 1000 s and switched at 1200 s gives an age of 200, which is under
            // 300, so the stored list is shown with its saved offset and finished state and no
            // request is sent. When animated is true the cache is skipped and the refresh header
            // starts instead.
            if (((switchTimeSeconds - cacheTimeSeconds) < cacheExpireSeconds)
                    && cachedPhotos.size() > 0 && !animated) {
                items.clear();
                items.addAll(cachedPhotos);
                notifyDataChanged();
                currentListPage = offset;
                updateLoadMoreState(finished);
            } else if (animated) {
                refreshView.setHeaderAnimationDismissDelay(500);
                refreshView.setRefreshing(true);
            } else {
                // The endpoint is chosen before the refresh so that the request matches the new
                // tab.
                updateRequestMethod(index);
                super.refresh(true);
            }

            // Restore the saved scroll position of the selected tab, or keep the tab bar in view
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the posted call, once the new rows are in place. A saved position
                    // above 3 is applied directly. Otherwise the list moves to row 3 only if it is
                    // already past it, and the fragment's scroll trackers are reset to match.
                    if (scrollPositionByType.get(viewMode) == null) {
                        if (listView.getFirstVisiblePosition() >= 3) {
                            fragment.firstVisibleItem = 3;
                            fragment.lastScrollTop = 0;
                            listView.setSelection(3);
                            listView.invalidate();
                        }
                        return;
                    }
                    if (scrollPositionByType.get(viewMode) > 3) {
                        fragment.firstVisibleItem = scrollPositionByType.get(viewMode);
                        fragment.lastScrollTop = 0;
                        listView.setSelection(scrollPositionByType.get(viewMode));
                        listView.invalidate();
                    } else {
                        if (listView.getFirstVisiblePosition() >= 3) {
                            fragment.firstVisibleItem = 3;
                            fragment.lastScrollTop = 0;
                            listView.setSelection(3);
                            listView.invalidate();
                        }
                    }
                }
            });

        } else {
            listView.invalidate();
        }

    }

    /**
     * Picks the endpoint and response model class by PhotoType.typeOf, using the params last
     * stored by buildRequest. parseModel casts with the same mapping, so the two switches must
     * stay in step; for example, tab 0 maps to FRIEND and SearchedPhotoListModel.
     */
    private void updateRequestMethod(int viewMode) {
        notifyDataChanged();

        switch (PhotoType.typeOf(viewMode)) {
            case PhotoType.FRIEND:
                requestMethod = new XDPModelMethod("xdp/getUserFriendPhotoTimeList", requestParams, JSONObject.class, SearchedPhotoListModel.class);
                break;
            case PhotoType.DISCOVER:
                requestMethod = new XDPModelMethod("xdp/getUserPhotoRecommendList", requestParams, JSONObject.class, TypedPhotoListModel.class);
                break;
            case PhotoType.MENGXIN:
                requestMethod = new XDPModelMethod("xdp/GetUserPhotoNoviceList", requestParams, JSONObject.class, TypedPhotoListModel.class);
                break;
            case PhotoType.SHISHI:
                requestMethod = new XDPModelMethod("xdp/getUserPhotoTimeList", requestParams, JSONObject.class, TypedPhotoListModel.class);
                break;
        }
    }

    /**
     * Called from the adapter when the first photo item view is built while guideEndFlag is set.
     */
    public interface LoadListener {
        void onLoaded();
    }

    public LoadListener loadListener;

    @Override
    public void onResume() {
        super.onResume();

        // Banners load on the first resume unless compact is set. Later resumes only restart
        // auto-scroll, and only when there is more than one banner.
        if (bannerFirstLoad && !compact) {
            loadBanner();
        } else if (banners.size() > 1) {
            bannerPager.startAutoScroll();
        }

        // saveTypeFlag inverts its argument, so this sets the visible tab's flag to true; onPause
        // sets it back to false.
        saveTypeFlag(viewMode, false);
    }

    @Override
    protected void loadBanner() {
        // Banners are cleared on every response that reaches onData, even one that is not a
        // JSONObject. Entries that fail to parse are skipped, and setupBanner runs only when the
        // result array is non-empty.
        dataSourceRef.get().postHTTPData("xdpInfo/getNewActivityBanner", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                if (banners != null) {
                    banners.clear();
                }

                if (data instanceof JSONObject) {
                    final JSONObject json = (JSONObject) data;
                    JSONArray array = IModel.optJSONArray(json, "result");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject jo = (JSONObject) (array.get(i));
                                Banner banner = new Banner(activityRef.get(), jo);
                                banners.add(banner);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        setupBanner(new BannerClickListener() {
                            @Override
                            public void onBannerClicked(Banner banner) {
                                UrlRouter.openUrl(activityRef.get(), banner.url, null);
                            }
                        });
                    }

                    // The photo_texts array is stored as its JSON string under
                    // photoPublishDefaultText; an empty array leaves the stored value unchanged.
                    JSONArray text_array = IModel.optJSONArray(json, "photo_texts");
                    if (text_array.length() > 0) {
                        PreferenceUtils.put(activityRef.get(), "photoPublishDefaultText", text_array.toString());
                    }
                }

            }
        });
    }

    @Override
    protected boolean showBannerHeader() {
        return true;
    }

    @Override
    public void loadMore() {
        super.loadMore();

        // When paging has ended and exactly one footer is present, adds an invisible ImageView
        // footer that takes up the drawable's size as blank space at the end of the list. The
        // count check stops a second one from being added.
        if (loadMoreState == LoadMoreView.LoadingType.NO_MORE) {
            if (listView.getFooterViewsCount() == 1) {
                ImageView fake = new ImageView(activityRef.get());
                fake.setImageResource(R.drawable.tab_mine_btn_selector);
                fake.setVisibility(View.INVISIBLE);
                listView.addFooterView(fake);
            }
        }
    }

    /**
     * Uses the same tab mapping as updateRequestMethod; a model of the other class would throw
     * ClassCastException here.
     */
    @Override
    protected List<PhotoItem> parseModel(ModelData model) {
        switch (PhotoType.typeOf(viewMode)) {
            case PhotoType.FRIEND:
                return ((SearchedPhotoListModel) model).photos;
            default:
                return ((TypedPhotoListModel) model).photos;
        }
    }

    /**
     * After the base class updates items, merges the ext_result extras into items and stores the
     * result in the tab cache.
     */
    @Override
    protected void onDataLoaded(ModelData model) {
        super.onDataLoaded(model);

        JSONObject jo = (JSONObject) model.dataObject;

        // 解析extra
        List<PhotoExtraItem> extraItemArrayList = new ArrayList<>();
        JSONArray array = jo.optJSONArray("ext_result");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject tempJo = array.optJSONObject(i);
                if (tempJo != null) {
                    extraItemArrayList.add(new PhotoExtraItem(tempJo));
                }
            }
        }

        ArrayList<PhotoItem> unmatchedItems = new ArrayList<>();

        // Each extra goes just before the item whose itemId equals its id. The loop breaks right
        // after inserting, because continuing the for-each over the changed list would throw
        // ConcurrentModificationException. Extras with no match are appended at the end in their
        // original order.
        for (PhotoExtraItem item : extraItemArrayList) {
            boolean matched = false;
            for (PhotoItem photoItem : items) {
                if (photoItem.itemId != null && photoItem.itemId.equals(item.id)) {
                    matched = true;
                    int index = items.indexOf(photoItem);
                    items.add(index, item);
                    break;
                }
            }
            if (!matched) {
                unmatchedItems.add(item);
            }
        }

        items.addAll(unmatchedItems);

        // A copy is stored, so clearing items in onItemSelected does not empty the cache.
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.addAll(items);
        photosByType.put(viewMode, photos);
        // The model is cast to XDPSearchIdListModel to read isFinish.
        finishByType.put(viewMode, ((XDPSearchIdListModel) model).isFinish);
    }

    @Override
    protected Map<String, Object> getBaseParams() {
        // When a searchModel is set on tabs 0, 2 or 3, the request carries only its name instead
        // of the base params.
        if (searchModel != null && (viewMode == 2 || viewMode == 3 || viewMode == 0)) {
            final Map<String, Object> map = new HashMap<>();
            map.put("name", searchModel.name);
            return map;
        } else {
            return super.getBaseParams();
        }
    }

    /**
     * params are stored first because updateRequestMethod builds the method from requestParams.
     */
    @Override
    protected XDPModelMethod buildRequest(Map params) {
        requestParams = params;
        updateRequestMethod(viewMode);
        return requestMethod;
    }

    @Override
    public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Hides the pull hint while the user pulls and shows it again on reset; the visibility
        // checks limit each change to a single transition.
        if (pullHintLayout != null) {
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH && pullHintLayout.getVisibility() == View.VISIBLE) {
                pullHintLayout.setVisibility(View.INVISIBLE);
            } else if (state == PullToRefreshBase.State.RESET && pullHintLayout.getVisibility() == View.INVISIBLE) {
                pullHintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the photo menu that sits under the header's title view.
     */
    @Override
    public void onMenuChanged(boolean enabled) {
        if (bannerView != null && fragment.photoMenuView != null) {
            // These listeners dismiss the menu on any touch of the banner or header and return
            // false, so the touch still reaches the view's normal handling.
            bannerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    fragment.photoMenuView.dismiss();
                    return false;
                }
            });
        }
        if (headerItemView != null) {
            headerItemView.rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    fragment.photoMenuView.dismiss();
                    return false;
                }
            });
        }
        // The tag records whether the menu is anchored to the list header (0) or the pinned copy (1)
        View lookTitleView = headerItemView.lookTitleView;
        lookTitleView.setTag(R.id.image_tag_glide, Integer.valueOf(0));
        if (((PinnedSectionListView) listView).mPinnedSection != null) {
            lookTitleView = ((PhotoSquareOneItemView) ((PinnedSectionListView) listView).mPinnedSection.view).lookTitleView;
            lookTitleView.setTag(R.id.image_tag_glide, Integer.valueOf(1));
        }
        fragment.photoMenuView.setDismissListener(new PhotoMenuView.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowPhotoMenuEvent(false));
            }
        });

        // A disabled call, or any call while the menu is showing, closes the menu, so this method
        // works as a toggle.
        if (!enabled || fragment.photoMenuView.isShowing()) {
            fragment.photoMenuView.dismiss();
            return;
        }
        notifyDataChanged();
        Rect titleRect = new Rect();
        lookTitleView.getGlobalVisibleRect(titleRect);
        RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) fragment.photoMenuView.getLayoutParams();
        menuLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int top = 0;
        // The top margin is the title's bottom on screen plus an offset chosen by device and
        // anchor. Example: on a phone narrower than 500 px with the title bottom at 300 px, the
        // list header (tag 0) gives 300 - 45 = 255 and the pinned copy (tag 1) gives 300 - 5 =
        // 295.
        if (ScreenUtils.isTablet(activityRef.get())) {
            top = (Integer) lookTitleView.getTag(R.id.image_tag_glide) == 0 ? -40 : -10;
        } else {
            if (ScreenUtils.getScreenWidth(activityRef.get()) < 500) {
                top = (Integer) lookTitleView.getTag(R.id.image_tag_glide) == 0 ? -45 : -5;
            } else {
                top = (Integer) lookTitleView.getTag(R.id.image_tag_glide) == 0 ? -80 : -30;
            }
        }
        menuLayoutParams.setMargins(0, top + titleRect.bottom, 0, 0);
        fragment.photoMenuView.setLayoutParams(menuLayoutParams);
        PhotoMenuView photoMenuView = fragment.photoMenuView;
        if (photoMenuView.getVisibility() == View.INVISIBLE) {
            photoMenuView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops banner auto-scroll and sets the current tab's flag to false, undoing onResume.
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }

        saveTypeFlag(viewMode, true);
    }

    /**
     * Writes the flag under the fragment's simple class name, an underscore and the tab's name
     * from typeNames, such as a key ending in _discover for tab 1. The stored value is the inverse
     * of value.
     */
    private void saveTypeFlag(int type, boolean value) {
        ActivityStateTracker.getInstance();
        ActivityStateTracker.setFlag(
                ClassNameUtils.getSimpleName(fragment.getClass().getName()) + "_" + typeNames[type], !value);
    }
}
