/*
 * Binds SearchRecommendFriendActivity to its layout: each field marked with @BindView is looked up
 * by id, cast and stored in the activity, and the clear icon gets a debounced click that calls
 * clearSearch. unbind nulls those fields, removes the click listener and may run only once.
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

import unnamed.R;

public class SearchRecommendFriendActivity_ViewBinding implements Unbinder {
    private SearchRecommendFriendActivity target;

    /**
     * The clear icon is the only view with a click handler here, so it is the single view whose
     * listener unbind must remove.
     */
    private View clearView;

    public SearchRecommendFriendActivity_ViewBinding(final SearchRecommendFriendActivity target, View source) {
        this.target = target;

        View view;
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchET'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.searchDataRL = Utils.findRequiredViewAsType(source, R.id.rl_search_friend_data, "field 'searchDataRL'", RelativeLayout.class);
        target.friendListRV = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'tvNoData'", TextView.class);
        // The view is fetched once as a plain View so the same instance serves both the clearIV
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearIV' and method 'clearSearch'");
        target.clearIV = Utils.castView(view, R.id.iv_clear, "field 'clearIV'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
    }

    @Override
    public void unbind() {
        SearchRecommendFriendActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIV = null;
        target.searchET = null;
        target.tvHint = null;
        target.searchDataRL = null;
        target.friendListRV = null;
        target.noSearchDataTV = null;
        target.tvNoData = null;
        target.clearIV = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
