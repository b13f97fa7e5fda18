/*
 * Binds the search field, the clear icon, the hint, the title image, the result list and the
 * no-data text of SearchInnerFriendActivity. It also routes clicks on the clear icon to
 * cancleSearch through a debouncing listener. unbind nulls these fields and detaches that
 * listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SearchInnerFriendActivity_ViewBinding implements Unbinder {
    private SearchInnerFriendActivity target;
    /**
     * The clear icon is kept here so that unbind can remove its click listener.
     */
    private View ivClearView;

    public SearchInnerFriendActivity_ViewBinding(final SearchInnerFriendActivity target, View source) {
        this.target = target;
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
        // The view is looked up once. It is then cast for the field and also used as the click
        // target.
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'cancleSearch'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.ivClearView = view;
        // Debouncing drops repeated clicks that arrive in quick succession, so the search is
        // cleared once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancleSearch();
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.tvNoSearchData = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'tvNoSearchData'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchInnerFriendActivity target = this.target;
        if (target == null) {
            // Unbinding a second time fails, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.editTextSearch = null;
        target.ivClear = null;
        target.tvHint = null;
        target.title = null;
        target.listView = null;
        target.tvNoSearchData = null;
        // The listener is removed so the view no longer holds a reference to the activity.
        this.ivClearView.setOnClickListener(null);
        this.ivClearView = null;
    }
}
