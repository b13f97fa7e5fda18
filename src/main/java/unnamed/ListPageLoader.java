/*
 * Drives a paged list in a pull-to-refresh ListView. A pull gesture calls refresh, and reaching
 * the last row or tapping the footer calls loadMore. Both go through requestPage, which merges
 * subclass parameters with paging keys and posts them through the weakly held HttpApi. The success
 * callback clears items if a refresh is in progress, passes each JSON result to the subclass's
 * parseItem, then sets the footer state and empty view and notifies the adapter. loadMode picks
 * the paging format, and initViews must run before any request because both callbacks use
 * pullListView.
 */
package unnamed;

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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Subclasses supply getUrl, parseItem and createAdapter; the loader itself listens for refresh,
 * last-item, pull, footer-click and item-click events and keeps the shared paging state.
 */
public abstract class ListPageLoader<T extends IModel> implements
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnPullEventListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    public PullToRefreshListView pullListView;
    public ListView listView;

    public ImageView noDataImage;
    public NetworkErrorView networkErrorView;
    public ImageView bottomImage;

    public ArrayList<T> items = new ArrayList<T>();

    /**
     * 2 pages by search_id with a JSONObject or JSONArray response; 1 pages by page plus table and
     * search_time and expects a JSONArray; any other value pages by page and expects a JSONObject.
     */
    public int loadMode;
    /**
     * 定义以标记不同的实现loadmore的footer
     */
    public LoadMoreView.LoadingType loadMoreState;
    /**
     * Created in the constructor, so setLoadMoreState can update it before initViews adds it to
     * the list.
     */
    protected LoadMoreView footerView;
    private PullToRefreshBase.Mode refreshMode;
    /**
     * Sent as "limit" with every request, whatever the loadMode.
     */
    public int pageSize = 10;

    /**
     * Used only in mode 2, and only for continuation requests (searchId != 0), to also send
     * currentPage as "page".
     */
    protected boolean usePageParam = false;

    /**
     * Updated only from the last "pages" object of a mode-2 JSONArray response.
     */
    public long currentPage = 0L;
    /**
     * Set by refresh and reset by both callbacks; if it is true when data arrives, items are
     * cleared before parsing so the new first page replaces the old list.
     */
    public boolean refreshing = false;
    /**
     * 是否在空数据时自动刷新。
     */
    public boolean autoLoad = true;
    /**
     * Becomes false on the first loadMore call and stays false; in mode 1 an empty result shows
     * the empty view only while it is still true.
     */
    private boolean initialLoad = true;

    /**
     * Weak references do not keep the activity or the request owner from being garbage collected.
     */
    protected WeakReference<Activity> activityRef;
    protected WeakReference<RequestManager.HttpApi> listenerRef;

    /**
     * Static, so one value is shared by every loader and passed to each postHTTPData call beside
     * the per-call isCache flag.
     */
    public static boolean useCache = false;

    public ListPageLoader(Activity activity, RequestManager.HttpApi listener) {
        this(activity, listener, PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public ListPageLoader(Activity activity, RequestManager.HttpApi listener,
                          PullToRefreshBase.Mode refreshMode) {
        activityRef = new WeakReference<Activity>(activity);
        this.refreshMode = refreshMode;
        listenerRef = new WeakReference<RequestManager.HttpApi>(listener);
        // Footer clicks reach onClick and then loadMore; the footer starts in NONE until a
        // response shows that more pages exist.
        footerView = createFooterView(activity);
        footerView.setOnClickListener(this);
        setLoadMoreState(LoadMoreView.LoadingType.NONE);
    }

    /**
     * 设置加载更多的footer状态模式。
     */
    public final void setLoadMoreState(LoadMoreView.LoadingType state) {
        loadMoreState = state;
        footerView.setLoadingType(state);
    }

    /**
     * Can be overridden to return a different LoadMoreView; it is called from the constructor,
     * before subclass fields are initialised.
     */
    public LoadMoreView createFooterView(Context activity) {
        return new LoadMoreView(activity);
    }

    /**
     * 请求标记，默认返回"NONE"
     *
     * @return RequestTag
     */
    protected String getRequestTag() {
        return "NONE";
    }

    /**
     * Adds a spacer header from view_empty with the given height converted from dp; it needs
     * listView from initViews and a live activity.
     */
    public final void addEmptyHeader(int heightDP) {
        LayoutInflater inflater = (LayoutInflater) activityRef.get()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.view_empty, listView,
                false);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activityRef.get(), heightDP)));

        listView.addHeaderView(emptyView);
    }

    protected abstract ItemAdapter createAdapter();

    /**
     * Looks up every view by id in rootView. Only the pull list is required; the no-data image,
     * error view and bottom image are optional.
     */
    public void initViews(ViewGroup rootView) {
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.listview_refresh);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnLastItemVisibleListener(this);
        pullListView.setPullToRefreshOverScrollEnabled(false);
        pullListView.setOnPullEventListener(this);
        pullListView.setMode(refreshMode);

        listView = pullListView.getRefreshableView();
        listView.setAdapter(createAdapter());
        // Applies the current state to the footer again before it is attached.
        setLoadMoreState(loadMoreState);
        listView.addFooterView(footerView);
        noDataImage = (ImageView) rootView
                .findViewById(R.id.network_no_data_img);
        networkErrorView = (NetworkErrorView) rootView.findViewById(R.id.network_error_view);
        if (networkErrorView != null) {
            // Retry hides the error view, shows the list again and refreshes with isCache true.
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (networkErrorView != null) {
                        networkErrorView.setVisibility(View.GONE);
                        pullListView.setVisibility(View.VISIBLE);
                    }
                    refresh(true);
                }
            });
        }
        bottomImage = (ImageView) rootView.findViewById(R.id.title_bottom_img);
    }


    /**
     * A pull gesture always refreshes with isCache false.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refresh(false);
    }

    /**
     * 无数据且允许自动加载时刷新，在BaseFragment中延迟恢复刷新模式。
     */
    public void refreshIfEmpty() {
        // Even if no refresh is needed, a BaseFragment listener gets the configured pull mode back
        // after 50 ms, which undoes disableLoadMore.
        if (items.size() == 0 && autoLoad) {
            refresh(true);
        }
        if (listenerRef.get() instanceof BaseFragment) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.setMode(refreshMode);
                }
            }, 50);
        }

    }

    /**
     * Disables only the pull gestures by setting mode DISABLED, and only when the listener is a
     * BaseFragment; the footer load-more still works.
     */
    public final void disableLoadMore() {
        if (listenerRef.get() instanceof BaseFragment) {
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Only the footer is registered with this listener, so a click means a load-more request.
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
     * Hides bottomImage while the user pulls and shows it again once the pull view resets.
     */
    @Override
    public final void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        if (bottomImage != null) {
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH
                    && bottomImage.getVisibility() == View.VISIBLE) {
                bottomImage.setVisibility(View.INVISIBLE);
            } else if (state == PullToRefreshBase.State.RESET
                    && bottomImage.getVisibility() == View.INVISIBLE) {
                bottomImage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A request is made only in LOAD_MORE; switching to LOADING blocks repeated last-item or
     * footer events until a callback sets a new state. initialLoad is cleared even when nothing is
     * requested.
     */
    private void loadMore() {
        initialLoad = false;
        if (loadMoreState == LoadMoreView.LoadingType.LOAD_MORE) {
            setLoadMoreState(LoadMoreView.LoadingType.LOADING);
            // searchId holds the continuation value from the last response: search_id in mode 2,
            // the page number otherwise.
            requestPage(searchId, false);
        }
    }

    /**
     * Requests continuation 0. In mode 1 it also clears table and searchTime so they are not sent
     * with the first page.
     */
    public final void refresh(boolean isCache) {
        refreshing = true;
        if (loadMode == 1) {
            tableName = null;
            searchTime = 0;
        }
        requestPage(0, isCache);
    }

    public long searchId;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // ItemAdapter returns the position as the id, so l is the index into items with headers
        // excluded; header and footer rows get id -1 from HeaderViewListAdapter and are ignored.
        if (l != -1) {
            onListItemClick(adapterView, view, i, (int) l);
        }
    }

    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, int position) {
    }

    public final void notifyAdapter() {
        // Once headers or a footer exist, the list returns a HeaderViewListAdapter, so it is
        // unwrapped to reach the subclass's BaseAdapter.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    private long searchTime;
    private String tableName;
    public String searchName;

    /**
     * Example: mode 0 with pageSize 10 sends page=1, limit=10 on refresh; after a response with
     * page 2 the next loadMore sends page=3. Mode 2 sends search_id=0 on refresh and the server's
     * search_id after that.
     */
    private void requestPage(final long searchId, boolean isCache) {
        // Paging keys are put after the subclass parameters are copied, so they override any keys
        // with the same name.
        HashMap<String, Object> params = new HashMap<String, Object>(buildParams(searchId));

        if (loadMode == 2) {
            if (searchId == 0) {
                // The first mode-2 page is sent without any "name" that buildParams supplied.
                params.remove("name");
            }
            if (searchId != 0 && usePageParam) {
                params.put("page", currentPage);
            }
            params.put("search_id", searchId);
            params.put("limit", pageSize);
        } else {
            params.put("page", searchId + 1);
            params.put("limit", pageSize);
            if (loadMode == 1) {
                if (tableName != null) {
                    params.put("table", tableName);
                }
                if (searchTime != 0) {
                    params.put("search_time", searchTime);
                }
            }
        }
        // Mode 1 asks for a JSONArray and every other mode for a JSONObject; the trailing true and
        // getRequestTag() are passed to the HttpApi unchanged.
        listenerRef.get().postHTTPData(getUrl(), params, loadMode == 1 ? JSONArray.class : JSONObject.class, isCache, useCache, new RequestManager.DataCallback() {
            /**
             * @param data
             *            当loadMode为1的时候，返回JSONArray<JSONObject>；否则返回JSONObject
             */
            @Override
            public void onData(Object data) {
                boolean rfr = pullListView.isRefreshing();
                // The pull state is read before onRefreshComplete ends it, so both a pull gesture
                // and a programmatic refresh clear the old items.
                boolean clr = rfr || refreshing;
                refreshing = false;
                pullListView.onRefreshComplete();
                if (clr) {
                    clearItems();
                }
                if (loadMode == 2) {

                    // Stays true unless a pages object says is_finish is not 1 or the data type is
                    // unknown.
                    boolean finished = true;
                    if (data instanceof JSONObject) {
                        JSONObject object = (JSONObject) data;
                        JSONObject pageInfo = object.optJSONObject("pages");
                        if (pageInfo != null) {
                            ListPageLoader.this.searchId = IModel.optLargeLong(pageInfo, "search_id");
                            finished = pageInfo.optInt("is_finish") == 1;
                        }
                        JSONArray results = object.optJSONArray("result");
                        if (results != null) {
                            for (int i = 0; i < results.length(); i++) {
                                parseItem(results.optJSONObject(i), null);
                            }
                        }
                    } else if (data instanceof JSONArray) {
                        JSONArray array = (JSONArray) data;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject dict = array.optJSONObject(i);
                            JSONArray results = dict.optJSONArray("result");
                            JSONObject pages = dict.optJSONObject("pages");
                            for (int j = 0; j < results.length(); j++) {
                                parseItem(results.optJSONObject(j), pages.optString("table"));
                            }
                        }
                        JSONObject pages = array.optJSONObject(array.length() - 1)
                                .optJSONObject("pages");
                        ListPageLoader.this.searchId = IModel.optLargeLong(pages, "search_id");
                        finished = pages.optInt("is_finish") == 1;
                        searchName = pages.optString("name");
                        currentPage = pages.optInt("page");
                    } else {
                        // Data of an unknown type leaves load-more open, so LOAD_MORE is shown if
                        // any items exist.
                        finished = false;
                    }
                    // When the list is empty, the empty view is shown and the footer state is left
                    // as it was.
                    if (items.size() == 0) {
                        showEmpty();
                    } else {
                        updateLoadMoreState(finished);
                    }
                } else if (loadMode == 1) {
                    JSONArray array = (JSONArray) data;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dict = array.optJSONObject(i);
                        JSONArray results = dict.optJSONArray("result");
                        JSONObject pages = dict.optJSONObject("pages");
                        for (int j = 0; j < results.length(); j++) {
                            String tableName = pages.optString("table");
                            parseItem(results.optJSONObject(j), tableName);
                        }
                    }
                    // Example: page 2 of pageCount 5 gives LOAD_MORE; page 5 of 5 gives NO_MORE
                    // with 8 items or NONE with 3.
                    if (array.length() > 0) {
                        JSONObject pages = array.optJSONObject(array.length() - 1)
                                .optJSONObject("pages");
                        int pageCount = pages.optInt("pageCount");
                        ListPageLoader.this.searchId = pages.optInt("page");
                        tableName = pages.optString("table");
                        searchTime = pages.optInt("datetime");// 由服务器提供的时间戳
                        // After any loadMore, an empty result shows the content view instead of
                        // the empty view.
                        if (items.size() == 0 && initialLoad) {
                            showEmpty();
                        } else {
                            showContent();
                            if (pageCount <= ListPageLoader.this.searchId) {
                                if (items.size() > 5) {
                                    setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                                } else {
                                    setLoadMoreState(LoadMoreView.LoadingType.NONE);
                                }
                            } else {
                                setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                            }
                        }
                    } else {
                        if (items.size() == 0) {
                            showEmpty();
                        }
                        // An empty array counts as the last page.
                        updateLoadMoreState(true);
                    }
                } else {
                    // The data is cast to JSONObject; any other type would throw here.
                    handleJsonResult((JSONObject) data);
                }
                // The subclass hooks run after the paging state is set and before the adapter is
                // notified.
                onLoadFinished();
                onDataLoaded(data);
                notifyAdapter();
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                // A failed load-more goes back to LOAD_MORE so the footer can be tapped to retry.
                // Unlike RecyclerPageLoader, items are left alone here.
                refreshing = false;
                if (loadMoreState == LoadMoreView.LoadingType.LOADING)
                    setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                pullListView.onRefreshComplete();
                if (items.size() == 0 && networkErrorView != null) {
                    pullListView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    networkErrorView.setErrorType(error);
                }
                onLoadError();
            }
        }, true, getRequestTag());
    }

    protected void clearItems() {
        items.clear();
    }

    /**
     * Example: finished with 6 items gives NO_MORE, with 5 or fewer gives NONE; not finished gives
     * LOAD_MORE.
     */
    public final void updateLoadMoreState(boolean finished) {
        if (finished) {
            if (items.size() > 5) {
                setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
            } else {
                setLoadMoreState(LoadMoreView.LoadingType.NONE);
            }
        } else {
            setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
        }
    }

    /**
     * Uses the server's itemCount, not items.size(), to choose the empty view. If "result" is
     * missing, no items, view or footer state change.
     */
    public final void handleJsonResult(JSONObject response) {
        JSONArray results = response.optJSONArray("result");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                parseItem(results.optJSONObject(i), null);
            }
            JSONObject pages = response.optJSONObject("pages");
            int itemCount = pages.optInt("itemCount");
            searchId = IModel.optLargeLong(pages, "page");
            int pageNum = pages.optInt("pageCount");
            if (itemCount == 0) {
                showEmpty();
            } else {
                showContent();
                if (pageNum <= searchId) {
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

    protected abstract void parseItem(JSONObject json, String table);

    protected void onLoadError() {
    }

    protected void onDataLoaded(Object data) {
    };

    /**
     * Runs only when both views exist; the list becomes INVISIBLE, so it keeps its layout space.
     */
    protected void showEmpty() {
        if (noDataImage != null && listView != null) {
            noDataImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    }

    protected void showContent() {
        if (noDataImage != null && listView != null) {
            noDataImage.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    protected void onLoadFinished() {
    }

    /**
     * Hook for extra request parameters for the given continuation value; the default adds none.
     */
    protected Map<String, Object> buildParams(long searchId) {
        return new HashMap<String, Object>();
    }

    protected abstract String getUrl();

    /**
     * Reads the outer loader's items directly, so count and item lookups always match the current
     * list.
     */
    public abstract class ItemAdapter extends BaseAdapter {
        public ItemAdapter() {
        }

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
