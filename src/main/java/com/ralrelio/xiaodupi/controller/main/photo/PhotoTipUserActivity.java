/*
 * Shows a paged list of the users who tipped a post, loaded over HTTP with a cursor. onCreate
 * reads the id from the intent, builds an adapter over tipItems and requests the first page. Each
 * later page is requested when the list is scrolled to its end. The loading flag stops overlapping
 * requests, and finished stops requests once the server reports the end. searchId carries the
 * cursor from one response to the next request.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipItemView;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.R;
import unnamed.RequestManager;

/**
 * Everyone who tipped a post (extra "TipUserPhotoId"), with the gold each gave, a page of 30 at a
 * time from getTipListPath as the list is scrolled to its end.
 */
public class PhotoTipUserActivity extends BackActivity implements AbsListView.OnScrollListener {
    /**
     * Holds every item loaded so far; pages are appended in arrival order and never cleared.
     */
    final List<PhotoTipItem> tipItems = new ArrayList<>();
    String channelId;
    /**
     * Paging cursor; 0 means no page has come back yet, so the first request omits it.
     */
    long searchId;
    boolean finished;
    /**
     * True while a request is in flight; cleared by both the success and error callbacks.
     */
    boolean loading;
    BaseAdapter adapter;

    /**
     * Subclasses can override this to page a different list with the same parameters and parsing.
     */
    protected String getTipListPath() {
        return "xdpInteraction/tipPhotoList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; leftButton is read only after super has run,
        // and only when it is non-null.
        setContentView(R.layout.activity_photo_tip_user);
        super.onCreate(savedInstanceState);
        // channel_id in every request comes from this extra; it is null if the extra is missing.
        channelId = getIntent().getStringExtra("TipUserPhotoId");
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        ListView listView = (ListView) findViewById(R.id.listview_tip_user);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return tipItems.size();
            }

            @Override
            public Object getItem(int position) {
                return tipItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused only when they are PhotoTipItemView; any other view is
                // replaced.
                PhotoTipItemView itemView = convertView instanceof PhotoTipItemView ? (PhotoTipItemView) convertView : new PhotoTipItemView(PhotoTipUserActivity.this, "tipUser");
                itemView.setData(tipItems.get(position));
                return itemView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // The first page is requested straight away; later pages come from onScroll.
        loadMore();
    }

    /**
     * Requests one page of up to 30 items and appends it to the list. It does nothing while a
     * request is in flight or after the last page.
     */
    final void loadMore() {
        if (loading || finished) {
            return;
        }
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("limit", 30);
        // The first call sends no search_id; each later call sends the cursor from the previous
        // response.
        if (searchId != 0) {
            params.put("search_id", searchId);
        }
        postHTTPData(getTipListPath(), params, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The flag is cleared first, so the next scroll to the end can ask for another
                // page.
                loading = false;
                JSONObject jsonObject = (JSONObject) data;
                JSONArray result = IModel.optJSONArray(jsonObject, "result");
                for (int i = 0; i < result.length(); i++) {
                    tipItems.add(new PhotoTipItem(result.optJSONObject(i)));
                }
                JSONObject pages = IModel.optJSONObject(jsonObject, "pages");
                searchId = IModel.optLargeLong(pages, "search_id");
                // An empty page also ends paging, even without is_finish, so the end of the list
                // is not requested again and again.
                finished = IModel.optInt(pages, "is_finish") == 1 || result.length() == 0;
                adapter.notifyDataSetChanged();
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(unnamed.BaseHttpClient.RequestError error) {
                // Only the flag is reset; finished and searchId stay as they were, so the next
                // scroll to the end retries the same page.
                loading = false;
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible. For example, first visible 22 plus 8 visible against
        // 30 total gives 30 >= 30. The total > 0 check keeps an empty list from firing here.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
