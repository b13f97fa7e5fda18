/*
 * Runs a paged name search against a URL taken from the fragment arguments and shows the results
 * in a list with a load-more footer. Subclasses supply the item list, layout manager, decoration,
 * adapter, JSON-to-item mapping, page size, and whether the tab bar may hide while scrolling down.
 * search(name, -1) starts a fresh query, while search(name, searchId) asks for the next page with
 * the cursor the last response returned. The response callback clears or appends items, stores the
 * cursor and finish flag, then refreshes the footer. onCreateView must run before any search,
 * because search touches the footer views created there.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseFragment;
import unnamed.RequestManager;
import unnamed.R;
import com.github.jdsjlzx.view.XdpRefreshHeader;

public abstract class SearchBaseFragment extends BaseFragment {
    @BindView(R.id.shop_list) protected LRecyclerView shopListView;
    @BindView(R.id.empty_view) ImageView emptyView;
    protected XDPTextView loadMoreTv;
    private ProgressBar progressBar;
    protected RecyclerView.Adapter adapter;
    private LRecyclerViewAdapter footerAdapter;

    private String searchUrl;
    /**
     * Cursor from the last response's pages.search_id, sent back as search_id to fetch the
     * following page.
     */
    protected long searchId = 0;
    public String searchName;
    /**
     * Name to search for the next time this fragment is shown, if it differs from searchName.
     */
    public String pendingName;
    /**
     * Set from pages.is_finish; once true, neither the footer tap nor scrolling requests another
     * page.
     */
    protected boolean finished = false;
    /**
     * Records whether the latest scroll step moved downward, so stopping at the bottom after an
     * upward drag does not load more.
     */
    boolean scrolledDown = false;
    public interface TabInfoCallback {
        void setTabBarVisible(boolean visible);
    }
    TabInfoCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement TabInfoCallback is accepted and leaves callback
            // null, which turns off tab bar toggling.
            if (context instanceof TabInfoCallback) {
                callback = (SearchBaseFragment.TabInfoCallback)context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement TabInfoCallback");
        }
    }

    protected abstract List getItems();
    protected abstract RecyclerView.LayoutManager createLayoutManager();
    protected abstract RecyclerView.ItemDecoration createItemDecoration();
    protected abstract RecyclerView.Adapter createAdapter();
    protected abstract Object createItem(JSONObject jsonObject);
    protected abstract boolean keepsTabBar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "ShopSearchUrl"; search posts every request to this URL.
        searchUrl = getArguments().getString("ShopSearchUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        shopListView.setLayoutManager(createLayoutManager());
        createItemDecoration();
        shopListView.addItemDecoration(createItemDecoration());

        adapter = createAdapter();
        shopListView.setRefreshHeader(new XdpRefreshHeader(getContext()));
        // Wrapping the subclass adapter lets LRecyclerView show the footer below the items without
        // the subclass knowing about it.
        footerAdapter = new LRecyclerViewAdapter(adapter);
        LRecyclerViewAdapter footerAdapter = this .footerAdapter;
        View view = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_cosplay_footer_view, shopListView, false);
        loadMoreTv = (XDPTextView) view.findViewById(R.id.load_more_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The footer layout carries its own empty image, which stays hidden; the fragment's
        // emptyView shows the no-result state instead.
        view.findViewById(R.id.empty_view).setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadMoreTv.setVisibility(View.INVISIBLE);
        loadMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!finished) {
                    search(searchName, searchId);
                }
            }
        });
        footerAdapter.addFooterView(view);
        shopListView.setAdapter(footerAdapter);
        // Pull-to-refresh stays off until the first successful search, since a refresh repeats
        // searchName and there is none yet.
        shopListView.setPullRefreshEnabled(false);
        shopListView.setOnRefreshListener(new OnRefreshListener() {
            public final void onRefresh() {
                // Passing -1 reloads from the first page, which clears the old items in the
                // response callback.
                search(searchName, -1);
            }
        });
        shopListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager)shopListView.getLayoutManager();
                // Load the next page once scrolling down stops on the last item
                if (newState == 0) {
                    if (!finished) {
                        // Only triggers when the final adapter position, the footer, is fully on
                        // screen.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                            if (scrolledDown) {
                                search(searchName, searchId);
                            }
                        }
                    }
                }

            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
                if (callback != null && dy != 0) {
                    boolean scrollingUp = dy < 0;
                    // The bar shows on an upward scroll; on a downward one it hides only if
                    // keepsTabBar() is true. Example: keepsTabBar() true and dy = 12 gives false,
                    // so the bar hides.
                    callback.setTabBarVisible(scrollingUp || !keepsTabBar());
                }

            }
        });

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, a pending name that differs from the current search
        // starts a fresh search; an equal name keeps the shown results.
        if (hidden == false) {
            if (pendingName != null) {
                    if (searchName == null || !searchName.equals(pendingName)) {
                        search(pendingName);
                    }
            }
        }
    }

    public final void search(String name) {
        search(name, -1);
    }

    public final void search(final String name, final long id) {
        // A null or empty name sends no request and leaves the list as it is.
        if (!TextUtils.isEmpty(name)) {
            Map params = new HashMap();
            params.put("name", name);
            params.put("limit", getPageLimit());
            // -1 marks a first-page request, so search_id is left out of the parameters.
            if (id != -1) {
                params.put("search_id", id);
            }

            progressBar.setVisibility(View.VISIBLE);
            loadMoreTv.setText("肚皮玩命加载中…");
            postHTTPData(searchUrl, params, JSONObject.class, true , true, new RequestManager.DataCallback() {
                public final void onData(Object result) {
                    // A first-page response replaces the list; a paged one is appended after the
                    // existing items.
                    if (id == -1) {
                        getItems().clear();
                    }

                    JSONObject jsonObject = (JSONObject)result;
                    appendItems(jsonObject);
                    JSONObject pages = jsonObject.optJSONObject("pages");
                    searchId = pages.optLong("search_id");
                    finished = pages.optInt("is_finish") == 1;
                    // searchName changes only when a response arrives, so later pages and
                    // refreshes reuse the name that actually produced the shown results.
                    searchName = name;
                    updateFooter();
                    shopListView.setPullRefreshEnabled(true);
                    shopListView.refreshComplete(getPageLimit());
                }
            });
        }
    }

    protected abstract int getPageLimit();

    /**
     * Reads the "result" array, turns each element into an item through createItem and adds it to
     * getItems(), then redraws the whole list once.
     */
    protected final void appendItems(JSONObject jsonObject) {
        JSONArray jsonArray = IModel.optJSONArray(jsonObject, "result");

        for(int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = IModel.optJSONObject(jsonArray, i);
            getItems().add(createItem(object));
        }

        adapter.notifyDataSetChanged();
    }

    protected final void updateFooter() {
        int count = getItems().size();
        // With fewer than 6 items the footer text stays invisible, even when more pages exist.
        // With 6 or more it reads either end-of-list or load-more, depending on finished.
        if (count < 6) {
            loadMoreTv.setVisibility(View.INVISIBLE);
        } else {
            loadMoreTv.setVisibility(View.VISIBLE);
            if (finished) {
                loadMoreTv.setText("看到底啦( ..›ᴗ‹..)");
            } else {
                loadMoreTv.setText("加载更多");
            }
        }

        progressBar.setVisibility(View.GONE);
        // The empty image shows only when the list holds no items at all.
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    public final void clearSearch() {
        // Setting an empty name makes onHiddenChanged treat any non-null pendingName as new, so it
        // searches again when shown.
        searchName = "";
        getItems().clear();
        adapter.notifyDataSetChanged();
        shopListView.setPullRefreshEnabled(false);
    }
}
