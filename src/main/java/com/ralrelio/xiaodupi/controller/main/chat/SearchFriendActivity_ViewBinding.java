/*
 * Generated view binding that wires a SearchFriendActivity to its inflated layout. The constructor
 * looks up each required view by id, casts it and stores it in the activity's fields, and it
 * attaches debounced click handlers for the clear icon and the extra search layout. unbind may run
 * only once; afterwards the activity's view fields are null and both click handlers are detached.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is set to null on the first unbind, which
     * is how a second call is detected.
     */
    private SearchFriendActivity target;

    /**
     * Clickable views are held separately so unbind can still remove their listeners after the
     * activity's own fields are nulled.
     */
    private View clearView;
    private View searchExtraView;

    public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
        this.target = target;

        View view;
        target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'viewHeader'", RelativeLayout.class);
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchET'", EditText.class);
        target.searchDataRL = Utils.findRequiredViewAsType(source, R.id.rl_search_friend_data, "field 'searchDataRL'", RelativeLayout.class);
        target.friendListRV = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'tvNoData'", TextView.class);
        // findRequiredView fails when the id is missing, so a layout without this view cannot be
        // bound; the description names both the field and the click method for that error.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearIV' and method 'clearSearch'");
        target.clearIV = Utils.castView(view, R.id.iv_clear, "field 'clearIV'", ImageView.class);
        clearView = view;
        // The debouncing listener drops a repeated click that lands before the previous one has
        // finished dispatching, so a quick double tap runs clearSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_extra_layout, "field 'searchExtraLayout' and method 'clickSearchMore'");
        target.searchExtraLayout = Utils.castView(view, R.id.search_extra_layout, "field 'searchExtraLayout'", RelativeLayout.class);
        searchExtraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchMore();
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", XdpAutoTextView.class);
    }

    @Override
    public void unbind() {
        SearchFriendActivity target = this.target;
        // A second unbind throws instead of silently running again, because target is nulled just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeader = null;
        target.titleIV = null;
        target.tvHint = null;
        target.searchET = null;
        target.searchDataRL = null;
        target.friendListRV = null;
        target.noSearchDataTV = null;
        target.tvNoData = null;
        target.clearIV = null;
        target.searchExtraLayout = null;
        target.tvSearch = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners after unbinding.
        clearView.setOnClickListener(null);
        clearView = null;
        searchExtraView.setOnClickListener(null);
        searchExtraView = null;
    }
}
