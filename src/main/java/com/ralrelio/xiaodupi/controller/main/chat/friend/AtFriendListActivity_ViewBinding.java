/*
 * Connects AtFriendListActivity's four view fields (the empty view, the no-result text, the
 * pull-to-refresh list and the search box) to the views with those ids in the given root, and
 * clears them on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;

import unnamed.R;

public class AtFriendListActivity_ViewBinding implements Unbinder {
    private AtFriendListActivity target;

    public AtFriendListActivity_ViewBinding(AtFriendListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when its id is absent from the layout or the view
        // has a different type.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", NoFriendView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'pullToRefreshListView'", PullToRefreshListView.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchET'", EditText.class);
    }

    @Override
    public void unbind() {
        AtFriendListActivity target = this.target;
        // Unbinding twice throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataView = null;
        target.noSearchDataTV = null;
        target.pullToRefreshListView = null;
        target.searchET = null;
    }
}
