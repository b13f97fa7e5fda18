/*
 * Runs a pull-to-refresh list that fetches pages of items over HTTP and shows them above a
 * load-more footer. bindViews wires the list view, the adapter from createAdapter and the footer,
 * and it must run before onResume, refresh or loadMore, which use refreshView, listView and
 * refreshViewRef without checking them. A pull, the last row coming into view, a footer or
 * error-view tap, or onResume on an empty list calls refresh or loadMore, and both go through
 * requestData. requestData builds paging parameters for the current listType, hands them to
 * buildRequest and posts the request through the weakly held data source. On success it clears
 * items when refreshing, passes each parsed item to addItem, stores the cursor for the next page,
 * sets the footer and the empty or list view, and notifies the adapter.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.base.modelClient.XDPListModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSquareListModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Subclasses supply the request, the parsing, item storage and the adapter; the controller
 * registers itself as every listener, so pulls, footer taps and row clicks all come back here.
 */
public abstract class PagedListController<T extends IModel> implements
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnPullEventListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Held weakly; the placeholder methods dereference it without a check, so call them only while
     * the activity is alive.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * ItemListAdapter reads its count and rows from this list, the success callback clears it on
     * refresh, and the footer thresholds compare against its size.
     */
    public ArrayList<T> items = new ArrayList();
    /**
     * Sent as the limit for every list type; for type 2 a value of zero leaves the limit out.
     */
    public int pageLimit = 10;
    /**
     * Weak copy read by both HTTP callbacks, so a response arriving after the view is gone changes
     * nothing.
     */
    private WeakReference<PullToRefreshListView> refreshViewRef;
    public PullToRefreshListView refreshView;
    public ListView listView;
    // 0: page-based list, 1: table-based list, 2: search-id list, 3: square list
    public int listType;
    public ImageView noDataImage, bottomImage;
    private NetworkErrorView errorView;
    private String searchName = "";
    /**
     * Server page number used only by type 2; it is sent back as "page" when usePage is set and
     * the cursor is not 0.
     */
    protected long page = 0;
    protected boolean usePage = false;
    /**
     * Set by refresh so the next successful response clears items even when no pull gesture is
     * active, as with refresh(true) from onResume or the error view.
     */
    private boolean refreshing = false;
    /**
     * Set true before each request and back to false in both the success and error callbacks.
     */
    protected boolean loading = false;
    public boolean autoRefreshOnShow = true;
    /**
     * Cleared by the first loadMore and never set again here; type 1 shows the empty view only
     * while it is still true.
     */
    protected boolean firstPage = true;
    /**
     * Posts every request; onResume and onPause also check whether it is a BaseFragment before
     * changing the pull mode.
     */
    protected WeakReference<RequestManager.HttpApi> dataSourceRef;
    public boolean hasLoaded = false;
    public boolean resumed = false;

    /**
     * Type 3 cursors for four feeds. Each finished id keeps the id at which that feed first
     * reported finished, because it is only written while it is still 0.
     */
    private long hotSearchId, noviceSearchId, lookSearchId, nowSearchId, finishedHotSearchId, finishedNoviceSearchId,
            finishedLookSearchId, finishedNowSearchId;

    private boolean isFinishHot, isFinishNovice, isFinishLook, isFinishNow;
    private String currentListName;
    /**
     * Cursor passed to requestData by loadMore: the page number from the response for types 0 and
     * 1, and the search id for type 2.
     */
    public long currentListPage;
    /**
     * Type 1 only: sent as search_time when nonzero, and reset together with currentListName on
     * refresh.
     */
    private long loadTime;
    public LoadMoreView loadMoreFooter;
    /**
     * Only LOAD_MORE lets loadMore start a request, so this value also guards against duplicate
     * page requests.
     */
    public LoadMoreView.LoadingType loadMoreState;
    private List<T> currentItems;
    /**
     * Applied in bindViews and again after resume, undoing the DISABLED mode that onPause sets.
     */
    private PullToRefreshBase.Mode refreshMode;

    /**
     * The footer is built here, before any view exists, so bindViews later re-applies the stored
     * state to it.
     */
    public PagedListController(Activity activity, RequestManager.HttpApi dataSource, PullToRefreshBase.Mode refreshMode) {
        this.activityRef = new WeakReference<>(activity);
        this.refreshMode = refreshMode;
        this.dataSourceRef = new WeakReference<>(dataSource);
        loadMoreFooter = createLoadMoreView(activity);
        loadMoreFooter.setOnClickListener(this);
        setLoadMoreState(LoadMoreView.LoadingType.NONE);
    }

    public PagedListController(Activity activity, RequestManager.HttpApi dataSource) {
        this(activity, dataSource, PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Updates both the stored state and the footer, so loadMore's gate follows whatever is
     * displayed.
     */
    public final void setLoadMoreState(LoadMoreView.LoadingType state) {
        loadMoreState = state;
        loadMoreFooter.setLoadingType(state);
    }

    /**
     * Changes only the footer's display and leaves loadMoreState alone, so loadMore still acts on
     * the previous stored state.
     */
    public final void setLoadMoreStateSilently(LoadMoreView.LoadingType state) {
        loadMoreFooter.setLoadingTypeWithOutValuation(state);
    }

    /**
     * Override to supply a custom footer. It runs from the superclass constructor, so subclass
     * field initializers have not run yet when it is called.
     */
    public LoadMoreView createLoadMoreView(final Context context) {
        return new LoadMoreView(context);
    }

    /**
     * Adds a blank header row whose height is given in dp and converted to pixels; listView must
     * already be set by bindViews.
     */
    public final void addHeaderPlaceholder(int height) {
        LayoutInflater inflater = (LayoutInflater) activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.view_empty, listView, false);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(activityRef.get(), height)));
        listView.addHeaderView(emptyView);
    }

    protected int getPlaceholderHeight() {
        return 72;
    }

    /**
     * Same as addHeaderPlaceholder but appended as a footer; because it is added after bindViews,
     * it sits below the load-more footer.
     */
    public final void addFooterPlaceholder(int height) {
        LayoutInflater inflater = (LayoutInflater) activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.view_empty, listView, false);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(activityRef.get(), height)));
        listView.addFooterView(emptyView);
    }

    /**
     * Expects the view group to contain listview_refresh. The no-data image, error view and bottom
     * image are optional, and the code that uses them checks them for null.
     */
    public void bindViews(ViewGroup view) {
        refreshView = (PullToRefreshListView) view.findViewById(R.id.listview_refresh);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLastItemVisibleListener(this);
        refreshView.setPullToRefreshOverScrollEnabled(false);
        refreshView.setOnPullEventListener(this);
        refreshView.setMode(refreshMode);

        // While the list scrolls, the listener pauses image loading so that fling scrolling is not
        // slowed by image requests.
        if (isScrollPauseEnabled())
            refreshView.setOnScrollListener(new ScrollPauseListener(refreshView.getContext()));

        refreshViewRef = new WeakReference(refreshView);
        listView = refreshView.getRefreshableView();
        listView.setAdapter(createAdapter());
        // Re-applies the state chosen in the constructor, or any state set since, to the footer
        // before it is attached.
        setLoadMoreState(loadMoreState);

        listView.addFooterView(loadMoreFooter);
        noDataImage = (ImageView) view.findViewById(R.id.network_no_data_img);
        errorView = (NetworkErrorView) view.findViewById(R.id.network_error_view);

        if (errorView != null) {
            // A tap hides the error view, shows the list again and reloads from the first page,
            // bypassing the cache.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    refresh(true);
                }
            });
        }

        bottomImage = (ImageView) view.findViewById(R.id.title_bottom_img);
    }

    /**
     * Refreshes only when nothing is loaded and autoRefreshOnShow is set. For fragment data
     * sources the pull mode is restored after 50 ms, reversing onPause.
     */
    public void onResume() {
        if (items.size() == 0) {
            if (autoRefreshOnShow)
                refresh(true);
        }
        if (dataSourceRef.get() instanceof BaseFragment) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.setMode(refreshMode);
                }
            }, 50);


        }
        resumed = true;
    }

    /**
     * Turns pulling off while paused, but only when the data source is a BaseFragment.
     */
    public void onPause() {
        if (dataSourceRef.get() instanceof BaseFragment) {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        resumed = false;
    }

    /**
     * A pull gesture reloads from the first page and allows cached data, since noCache is false.
     */
    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        refresh(false);
    }

    /**
     * Hides bottomImage while the user pulls and shows it again once the header resets.
     */
    @Override
    public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        if (bottomImage != null) {
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH && bottomImage.getVisibility() == View.VISIBLE) {
                bottomImage.setVisibility(View.INVISIBLE);
            } else if (state == PullToRefreshBase.State.RESET && bottomImage.getVisibility() == View.INVISIBLE) {
                bottomImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the load-more footer registers this listener, so a footer tap acts as a request for the
     * next page.
     */
    @Override
    public void onClick(View view) {
        loadMore();
    }

    @Override
    public final void onLastItemVisible() {
        loadMore();
    }

    /**
     * A last-visible event that arrives while the footer is LOADING or NO_MORE does nothing, so
     * scrolling cannot send overlapping page requests.
     */
    public void loadMore() {
        firstPage = false;
        if (loadMoreState == LoadMoreView.LoadingType.LOAD_MORE) {
            setLoadMoreState(LoadMoreView.LoadingType.LOADING);
            loading = true;
            requestData(currentListPage, false);
        }
    }

    /**
     * Always starts at cursor 0. Type 1 also forgets its table name and load time, so the first
     * page request omits table and search_time.
     */
    public void refresh(boolean noCache) {
        refreshing = true;
        if (listType == 1) {
            currentListName = null;
            loadTime = 0;
        }
        loading = true;
        requestData(0, noCache);
    }

    /**
     * HeaderViewListAdapter reports id -1 for header and footer rows, so those rows never reach
     * onItemClicked.
     */
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        if (id != -1) {
            onItemClicked(l, v, position, (int) id);
        }
    }

    protected void onItemClicked(AdapterView<?> l, View v, int position, int id) {
    }

    /**
     * Adding header or footer views wraps the adapter in a HeaderViewListAdapter, so it is
     * unwrapped before notifying.
     */
    public void notifyDataChanged() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Copies getBaseParams into a new map, so the per-request keys added below never change the
     * map that the subclass returned.
     */
    private void requestData(long page, boolean noCache) {
        Map<String, Object> params = new HashMap<>(getBaseParams());
        // Type 2: the cursor goes out as search_id, and the first page drops "name". Example:
        // refresh with pageLimit 10 sends search_id 0 and limit 10, with no page.
        if (listType == 2) {
            if (page == 0) {
                params.remove("name");
            }

            if (page != 0 && usePage) {
                params.put("page", this.page);
            }
            params.put("search_id", page);

            if (pageLimit != 0) {
                params.put("limit", pageLimit);
            }

        } else if (listType == 3) {
            // Type 3: on later pages each feed sends its frozen finished id once it has finished,
            // and its latest id otherwise.
            if (page != 0 && usePage) {
                params.put("hot_search_id", isFinishHot ? finishedHotSearchId : hotSearchId);
                params.put("look_search_id", isFinishLook ? finishedLookSearchId : lookSearchId);
                params.put("novice_search_id", isFinishNovice ? finishedNoviceSearchId : noviceSearchId);
                params.put("recommend_search_id", isFinishNow ? finishedNowSearchId : nowSearchId);
            }

            params.put("hot_cycle", searchName);
            params.put("hot_limit", pageLimit);
            params.put("novice_limit", pageLimit);
            params.put("look_limit", pageLimit);
            params.put("recommend_limit", pageLimit);
        } else {
            // Pages are sent 1-based. Example: refresh sends page 1; loadMore with currentListPage
            // 3 sends page 4.
            params.put("page", 1 + page);
            params.put("limit", pageLimit);
            if (listType == 1) {
                if (currentListName != null) {
                    params.put("table", currentListName);
                }
                if (loadTime != 0) {
                    params.put("search_time", loadTime);
                }
            }
        }

        XDPModelMethod requestMethod = buildRequest(params);
        dataSourceRef.get().postHTTPModelData(requestMethod, noCache, true, new RequestManager.ModelCallback() {
            @Override
            public void onModelLoaded(ModelData responseModel) {
                loading = false;
                if (refreshViewRef.get() != null) {
                    // Clears when either the pull header is still spinning or refresh set the
                    // flag; a loadMore response keeps the existing items and appends to them.
                    boolean shouldClear = refreshViewRef.get().isRefreshing() || refreshing;
                    refreshing = false;
                    refreshViewRef.get().onRefreshComplete();
                    if (shouldClear) {
                        items.clear();
                    }

                    // Each type casts the response to its own model class, so the model a request
                    // returns must match listType.
                    switch (listType) {
                        case 0: {
                            XDPListModel listModel = (XDPListModel) responseModel;
                            currentItems = parseModel(listModel);
                            if (currentItems != null) {
                                for (T item : currentItems) {
                                    addItem(item);
                                }
                            }
                            // Example with threshold 5: pageCount 3 and currentListPage 3 give
                            // NO_MORE with 30 items and NONE with 4; with currentListPage 2 the
                            // footer shows LOAD_MORE.
                            int totalCount = listModel.totalCount;
                            currentListPage = listModel.currentListPage;
                            int pageCount = listModel.pageCount;
                            if (totalCount == 0) {
                                showEmpty();
                            } else {
                                showList();
                                if (pageCount <= currentListPage) {
                                    if (items.size() > getLoadMoreThreshold()) {
                                        setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                                    } else {
                                        setLoadMoreState(LoadMoreView.LoadingType.NONE);
                                    }
                                } else {
                                    setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                                }

                            }
                            break;
                        }
                        case 1: {
                            XDPListModel listModel = (XDPListModel) responseModel;
                            currentItems = parseModel(listModel);
                            if (currentItems != null) {
                                for (T item : currentItems) {
                                    addItem(item);
                                }
                                // The cursor, empty view and footer change only when parseModel
                                // returns a list and tableCount is positive; otherwise they keep
                                // their previous values. This case compares the item count with 5
                                // directly.
                                if (listModel.tableCount > 0) {
                                    int pageCount = listModel.pageCount;
                                    currentListPage = listModel.currentListPage;
                                    currentListName = listModel.currentListName;
                                    loadTime = listModel.loadTime;
                                    if (items.size() == 0 && firstPage) {
                                        showEmpty();
                                    } else {
                                        showList();
                                        if (pageCount <= currentListPage) {
                                            if (items.size() > 5) {
                                                setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                                            } else {
                                                setLoadMoreState(LoadMoreView.LoadingType.NONE);
                                            }
                                        } else {
                                            setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                                        }

                                    }
                                }
                            }
                            break;
                        }
                        case 2:
                            XDPSearchIdListModel searchIdListModel = (XDPSearchIdListModel) responseModel;
                            currentItems = parseModel(searchIdListModel);
                            if (currentItems != null) {
                                for (T item : currentItems) {
                                    addItem(item);
                                }
                            }
                            // The search id becomes the next cursor, and the server page is kept
                            // for the usePage branch of requestData.
                            currentListPage = searchIdListModel.searchId;
                            PagedListController.this.page = searchIdListModel.page;
                            if (items.size() == 0) {
                                showEmpty();
                            } else {
                                showList();
                                if (searchIdListModel.isFinish) {
                                    if (items.size() > getLoadMoreThreshold()) {
                                        setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                                    } else {
                                        setLoadMoreState(LoadMoreView.LoadingType.NONE);
                                    }
                                } else {
                                    setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                                }

                            }
                            break;
                        case 3:
                            XDPSquareListModel squareListModel = (XDPSquareListModel) responseModel;
                            currentItems = parseModel(squareListModel);
                            if (currentItems != null) {
                                for (T item : currentItems) {
                                    addItem(item);
                                }
                            }
                            hotSearchId = squareListModel.hotSearchId;
                            searchName = squareListModel.name;
                            noviceSearchId = squareListModel.noviceSearchId;
                            lookSearchId = squareListModel.lookSearchId;
                            nowSearchId = squareListModel.nowSearchId;
                            // The finished id is captured only the first time a feed reports
                            // finished, so later responses cannot move it.
                            if (squareListModel.isFinishHot && finishedHotSearchId == 0) {
                                finishedHotSearchId = squareListModel.hotSearchId;
                            }
                            if (squareListModel.isFinishLook && finishedLookSearchId == 0) {
                                finishedLookSearchId = squareListModel.lookSearchId;
                            }
                            if (squareListModel.isFinishNovice && finishedNoviceSearchId == 0) {
                                finishedNoviceSearchId = squareListModel.noviceSearchId;
                            }
                            if (squareListModel.isFinishNow && finishedNowSearchId == 0) {
                                finishedNowSearchId = squareListModel.nowSearchId;
                            }
                            isFinishHot = squareListModel.isFinishHot;
                            isFinishNovice = squareListModel.isFinishNovice;
                            isFinishLook = squareListModel.isFinishLook;
                            isFinishNow = squareListModel.isFinishNow;
                            if (items.size() == 0) {
                                showEmpty();
                            } else {
                                showList();
                                if (squareListModel.isFinish) {
                                    if (items.size() > getLoadMoreThreshold()) {
                                        setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                                    } else {
                                        setLoadMoreState(LoadMoreView.LoadingType.NONE);
                                    }
                                } else {
                                    setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                                }

                            }
                            break;
                    }


                    // The hooks run before the adapter is notified, so subclasses can adjust state
                    // that the redraw will read.
                    onItemsChanged(currentItems);
                    onDataLoaded(responseModel);
                    notifyDataChanged();
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError apiError) {


                // A failed page request puts the footer back to LOAD_MORE, so a tap or another
                // scroll to the end retries the request.
                loading = false;
                refreshing = false;
                if (refreshViewRef.get() != null) {
                    if (loadMoreState == LoadMoreView.LoadingType.LOADING) {
                        setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                    }

                    refreshViewRef.get().onRefreshComplete();
                    // The error view replaces the list only when nothing is displayed; a failed
                    // page load keeps the rows already loaded.
                    if (items.size() == 0) {

                        if (errorView != null) {
                            refreshViewRef.get().setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setErrorType(apiError);
                        }

                    }
                }
            }
        }, true);
    }

    /**
     * Applies the same footer rule the response handler uses, for subclasses that decide for
     * themselves whether more pages exist.
     */
    protected final void updateLoadMoreState(boolean noMore) {
        if (noMore) {
            if (items.size() > getLoadMoreThreshold()) {
                setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
            } else {
                setLoadMoreState(LoadMoreView.LoadingType.NONE);
            }

        } else {
            setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
        }
    }

    protected void onDataLoaded(ModelData responseModel) {
    }

    protected void onItemsChanged(List<T> newItems) {
    }

    /**
     * Does nothing unless both the image and the list were found, so layouts without
     * network_no_data_img never switch views.
     */
    protected void showEmpty() {
        if (noDataImage != null && listView != null) {
            noDataImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    }

    protected void showList() {
        if (noDataImage != null && listView != null) {
            noDataImage.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starting parameters for every request; requestData copies the map before adding the paging
     * keys.
     */
    protected Map<String, Object> getBaseParams() {
        return new HashMap();
    }

    /**
     * Footer shows NO_MORE only when more than this many items are loaded; shorter finished lists
     * show NONE.
     */
    protected int getLoadMoreThreshold() {
        return 5;
    }

    protected boolean isScrollPauseEnabled() {
        return true;
    }

    /**
     * Receives the base parameters plus the paging keys for the current listType.
     */
    protected abstract XDPModelMethod buildRequest(Map params);

    protected abstract void addItem(T t);

    /**
     * May return null; the response handler then adds nothing but still updates the cursor and the
     * views.
     */
    protected abstract List<T> parseModel(ModelData model);

    protected abstract ItemListAdapter createAdapter();


    // Pauses image requests while the list scrolls and resumes them when it is idle.
    static final class ScrollPauseListener implements AbsListView.OnScrollListener {

        /**
         * Context held weakly, so a listener that outlives its screen does not keep it alive;
         * scroll events after collection are ignored.
         */
        private WeakReference<Context> contextRef;

        public ScrollPauseListener(Context context) {
            contextRef = new WeakReference(context);
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            if (contextRef != null && contextRef.get() != null) {
                Context context = contextRef.get();
                // The AbsListView scroll states are 0 idle, 1 touch scroll and 2 fling; Glide
                // exceptions are printed and do not stop the scroll handling.
                switch (scrollState) {
                    case 0:
                        try {
                            Glide.with(context).resumeRequests();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        break;
                    case 1:
                    case 2:
                        try {
                            Glide.with(context).pauseRequests();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing controller's items. Item ids equal
     * positions, which onItemClick passes on as int ids.
     */
    public abstract class ItemListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
