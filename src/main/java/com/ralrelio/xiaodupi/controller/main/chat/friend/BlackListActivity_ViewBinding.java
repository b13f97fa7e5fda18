/*
 * Connects BlackListActivity's list, title image and empty-text fields to the views with those ids
 * in the given root, and clears them on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the field's name.
        target.listviewRefresh = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'listviewRefresh'", PullToRefreshListView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        // A second unbind throws, because the target was dropped the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listviewRefresh = null;
        target.titleImg = null;
        target.emptyText = null;
    }
}
