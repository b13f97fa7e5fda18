/*
 * Runs the same paged-loading protocol as the ListView loader on an LRecyclerView. initViews
 * connects the view's refresh and load-more listeners to refresh and loadMore, and both call
 * requestPage. On success, a refresh clears items first; the response is then parsed through
 * parseItem, the no-data image and setNoMore are updated, and hooks run before notifyDataChanged.
 * Compared with the ListView loader, loadMore has no state gate, mode 2 also sends the table, and
 * an error during a refresh clears items.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RecyclerPageLoader<T extends IModel> {
    public LRecyclerView recyclerView;
    /**
     * dataAdapter is the subclass adapter that gets the change notices; wrapperAdapter wraps it to
     * hold header views and is the one set on the view.
     */
    public RecyclerView.Adapter dataAdapter;
    public LRecyclerViewAdapter wrapperAdapter;

    public ImageView noDataImage;
    public NetworkErrorView networkErrorView;
    public ImageView titleImage;

    public ArrayList<T> items = new ArrayList<>();

    /**
     * 加载类型标志。<br>
     * 1 - 返回JSONArray，按table与search_time继续加载。<br>
     * 2 - 按search_id加载下一页。<br>
     * 其他 - 按page参数加载。<br>
     */
    public int loadMode;
    /**
     * Sent as "limit" and also passed to recyclerView.refreshComplete after every response.
     */
    protected int pageSize = 10;
    /**
     * 如果需要出入page参数则置为True
     */
    protected boolean usePageParam = false;
    public long currentPage = 0L;
    public boolean refreshing = false;
    /**
     * 是否在空数据时自动刷新。
     */
    public boolean autoLoad = true;
    /**
     * Set to false by loadMore; in mode 1 it keeps an empty later page from showing the no-data
     * image.
     */
    protected boolean initialLoad = true;

    protected WeakReference<Activity> activityRef;
    protected WeakReference<RequestManager.HttpApi> listenerRef;

    public static boolean useCache = false;

    /**
     * used becomes pullRefreshEnabled and load-more is always enabled; both are applied only in
     * initViews.
     */
    public RecyclerPageLoader(Activity activity, RequestManager.HttpApi listener,boolean used) {
        activityRef = new WeakReference<Activity>(activity);
        listenerRef = new WeakReference<RequestManager.HttpApi>(listener);
        pullRefreshEnabled = used;
        loadMoreEnabled = true;
    }

    public RecyclerPageLoader(Activity activity, RequestManager.HttpApi listener) {
        this(activity, listener,false);
    }

    /**
     * Needs wrapperAdapter, so it must be called after initViews.
     */
    public final void addEmptyHeader(int heightDP) {
        LayoutInflater inflater = (LayoutInflater) activityRef.get()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.view_empty, recyclerView,
                false);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activityRef.get(), heightDP)));
        wrapperAdapter.addHeaderView(emptyView);
    }

    public final void addHeader(View header) {
        wrapperAdapter.addHeaderView(header);
    }

    /**
     * Sets the layout manager and runs setupRecyclerView before the adapters are created and
     * attached.
     */
    public void initViews(ViewGroup rootView) {
        recyclerView = (LRecyclerView) rootView.findViewById(R.id.recycler_view);
        noDataImage = (ImageView) rootView
                .findViewById(R.id.network_no_data_img);
        networkErrorView = (NetworkErrorView) rootView.findViewById(R.id.network_error_view);
        titleImage=(ImageView)rootView.findViewById(R.id.title_img);
        if (networkErrorView != null) {
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (networkErrorView != null) {
                        networkErrorView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    refresh(true);
                }
            });
        }

        recyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        recyclerView.setLayoutManager(createLayoutManager());
        setupRecyclerView(recyclerView);
        dataAdapter = createAdapter();
        wrapperAdapter=new LRecyclerViewAdapter(dataAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadMoreEnabled(loadMoreEnabled);

        // A pull refresh bypasses the cache; the error-view retry refreshes with isCache true.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    protected void setupRecyclerView(LRecyclerView recyclerView) {
    }

    /**
     * 数据为空且允许自动加载时刷新。
     */
    public void loadIfEmpty() {
        // Unlike the ListView loader, this does not change the refresh mode.
        if (items.size() == 0 && autoLoad) {
            refresh(true);
        }
    }


    /**
     * Hides the no-data image when items exist and shows it otherwise, then notifies the inner
     * adapter, not the wrapper.
     */
    public void notifyDataChanged() {
        if (dataAdapter != null && items != null) {
            if (noDataImage != null) {
                noDataImage.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
            }
            dataAdapter.notifyDataSetChanged();
        }
    }

    public long searchId;
    private long searchTime;
    private String tableName;
    public String searchName;

    /**
     * Starts again from continuation 0; table and searchTime are reset only in mode 1.
     */
    public final void refresh(boolean isCache) {
        refreshing = true;
        if (loadMode == 1) {
            tableName = null;
            searchTime = 0;
        }
        requestPage(0, isCache);
    }

    /**
     * There is no state gate, so each load-more event from the view or a network-error reload
     * sends a request with the stored searchId.
     */
    public final void loadMore() {
        initialLoad = false;
        requestPage(searchId, false);
    }

    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;

    /**
     * In mode 2 the table from an earlier JSONArray response is sent too, including on page 0,
     * because refresh does not reset it in that mode.
     */
    private void requestPage(long searchId, boolean isCache) {
        HashMap<String, Object> params = new HashMap<String, Object>(buildParams(searchId));
        if (loadMode == 2) {
            if (searchId == 0) {
                params.remove("name");
            }
            if (searchId != 0 && usePageParam) {
                params.put("page", currentPage);
            }
            params.put("search_id", searchId);
            params.put("limit", pageSize);
            if (tableName != null) {
                params.put("table", tableName);
            }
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
        listenerRef.get().postHTTPData(getUrl(), params, loadMode == 1 ? JSONArray.class : JSONObject.class, isCache, useCache, new RequestManager.DataCallback() {
            /**
             * @param data 当loadMode为1的时候，返回JSONArray<JSONObject>；否则返回JSONObject
             */
            @Override
            public void onData(Object data) {
                // Items are cleared before refreshComplete and before any parsing, so a refresh
                // replaces the list.
                if (refreshing) {
                    items.clear();
                }
                recyclerView.refreshComplete(pageSize);
                refreshing = false;
                if (loadMode == 2) {
                    handleResponse(data);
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
                    // Example: page 3 of pageCount 3 calls setNoMore(true); page 1 of 3 calls
                    // setNoMore(false). An empty array changes neither.
                    if (array.length() > 0) {
                        JSONObject pages = array.optJSONObject(array.length() - 1)
                                .optJSONObject("pages");
                        int pageCount = pages.optInt("pageCount");
                        RecyclerPageLoader.this.searchId = pages.optInt("page");
                        tableName = pages.optString("table");
                        searchTime = pages.optInt("datetime");
                        // After any loadMore, an empty result hides the image instead of showing
                        // it.
                        if (items.size() == 0 && initialLoad) {
                            showNoData();
                        } else {
                            hideNoData();
                            if (pageCount <= RecyclerPageLoader.this.searchId) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }
                        }
                    }
                } else {
                    parseResponse((JSONObject) data);
                }
                // Hooks run in this order, then notifyDataChanged applies the no-data image again
                // from the final item count.
                onLoadFinished();
                onLoaded(data);
                onDataChanged(items);
                notifyDataChanged();
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                // A failed refresh empties the list at once, so the error view below is shown when
                // networkErrorView exists.
                if (refreshing) {
                    items.clear();
                    notifyDataChanged();
                }
                refreshing = false;
                recyclerView.refreshComplete(pageSize);

                if (items.size() == 0 && networkErrorView!=null) {
                    recyclerView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    networkErrorView.setErrorType(error);
                } else{
                    // When items remain, a network-error reload is registered on the view that
                    // retries with loadMore.
                    recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            loadMore();

                        }
                    });
                }
                onLoadError();
            }
        });
    }

    protected Map<String, Object> buildParams(long searchId) {
        return new HashMap<String, Object>();
    }

    /**
     * Mode-2 parser: finished comes from is_finish == 1 and stays true if no pages object exists.
     * A JSONArray response also stores name, page and table from its last element.
     */
    public void handleResponse(Object data){
        boolean finished = true;
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            JSONObject pageInfo = object.optJSONObject("pages");
            if (pageInfo != null) {
                searchId = IModel.optLargeLong(pageInfo, "search_id");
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
            JSONObject pages = array.optJSONObject(array.length() - 1).optJSONObject("pages");
            searchId = IModel.optLargeLong(pages, "search_id");
            finished = pages.optInt("is_finish") == 1;
            searchName = pages.optString("name");
            currentPage = pages.optInt("page");
            tableName = pages.optString("table");
        } else {
            finished = false;
        }
        // For an empty list the finished flag is not passed to the view.
        if (items.size() == 0) {
            showNoData();
        } else {
            hideNoData();
            setNoMore(finished);
        }
    }

    /**
     * Passes the flag through to recyclerView.
     */
    public void setNoMore(boolean finish){
        if (finish) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected void onDataChanged(List<T> items) {
    }

    protected void onLoaded(Object data) {
    }

    /**
     * Chooses shown or hidden from the server's itemCount; when page is greater than or equal to
     * pageCount there are no more pages. Without "result" nothing changes.
     */
    private void parseResponse(JSONObject response) {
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
                showNoData();
            } else {
                hideNoData();
                if (pageNum <= searchId) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
            }
        }
    }

    protected abstract void parseItem(JSONObject json, String table);

    protected void onLoadError() {
    }

    /**
     * Only shows the image; the recycler view stays visible.
     */
    protected void showNoData() {
        if (noDataImage != null )
            noDataImage.setVisibility(View.VISIBLE);
    }

    protected void hideNoData() {
        if (noDataImage != null)
            noDataImage.setVisibility(View.GONE);
    }

    protected void onLoadFinished() {
    }

    protected abstract String getUrl();

    protected abstract RecyclerView.Adapter createAdapter();
}
