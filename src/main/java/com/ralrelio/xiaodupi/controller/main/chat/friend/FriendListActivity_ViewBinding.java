/*
 * Binds a FriendListActivity's view fields to views found under a root view, and routes clicks on
 * the bottom bar, the batch delete button and the clear icon to the activity's methods. The
 * constructor fills the activity's fields and also keeps the three clickable views in its own
 * fields, so unbind can detach their listeners later. unbind must run only once, because a second
 * call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;

import unnamed.R;

public class FriendListActivity_ViewBinding implements Unbinder {
    private FriendListActivity target;
    /**
     * These three views are held here, apart from the activity's fields, so unbind can still reach
     * them to remove listeners after it has nulled the activity's copies.
     */
    private View rlBottomView;
    private View batchDeleteBtnView;
    private View ivClearView;

    public FriendListActivity_ViewBinding(FriendListActivity friendListActivity, View view) {
        this.target = friendListActivity;
        friendListActivity.noDataView = Utils.findRequiredViewAsType(view,
            R.id.no_data_view, "field 'noDataView'", NoFriendView.class);
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        View view1 = Utils.findRequiredView(view, R.id.rl_bottom, "field 'rlBottom' and method 'clickBottom'");
        // castView checks that the found view is a RelativeLayout before it is assigned, failing
        // with the same description otherwise.
        friendListActivity.rlBottom = Utils.castView(view1, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        rlBottomView = view1;
        // The debouncing listener drops a rapid repeat click, so clickBottom is not run twice by
        // one quick double tap.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                friendListActivity.clickBottom();
            }
        });
        // view1 is reused for each clickable view, which is safe because its previous value was
        // already saved in rlBottomView.
        view1 = Utils.findRequiredView(view, R.id.batch_delete_btn,
            "field 'batchDeleteBtn' and method 'batchDelete'");
        friendListActivity.batchDeleteBtn = Utils.castView(view1,
            R.id.batch_delete_btn, "field 'batchDeleteBtn'", ScaleButton.class);
        batchDeleteBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                friendListActivity.batchDelete();
            }
        });
        // Views with no click handler are only looked up and cast, so unbind just nulls their
        // fields.
        friendListActivity.pullToRefreshListView = Utils.findRequiredViewAsType(view,
            R.id.listview_refresh,
            "field 'pullToRefreshListView'",
            PullToRefreshListView.class);
        friendListActivity.searchET = Utils.findRequiredViewAsType(view,
            R.id.edit_text_search,
            "field 'searchET'",
            EditText.class);
        friendListActivity.rlSearchBox = Utils.findRequiredViewAsType(view,
            R.id.search_layout,
            "field 'rlSearchBox'",
            RelativeLayout.class);
        friendListActivity.tvHint = Utils.findRequiredViewAsType(view,
            R.id.tv_hint,
            "field 'tvHint'",
            TextView.class);
        view1 = Utils.findRequiredView(view, R.id.iv_clear,
            "field 'ivClear' and method 'clearEditText'");
        friendListActivity.ivClear = Utils.castView(view1,
            R.id.iv_clear,
            "field 'ivClear'",
            ImageView.class);
        ivClearView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                friendListActivity.clearEditText();
            }
        });
    }

    @Override
    public void unbind() {
        FriendListActivity friendListActivity = this.target;
        // A null target means unbind already ran, and throwing stops a second pass from
        // dereferencing the click views already set to null.
        if (friendListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        friendListActivity.noDataView = null;
        friendListActivity.rlBottom = null;
        friendListActivity.batchDeleteBtn = null;
        friendListActivity.pullToRefreshListView = null;
        friendListActivity.searchET = null;
        friendListActivity.rlSearchBox = null;
        friendListActivity.tvHint = null;
        friendListActivity.ivClear = null;
        // Clearing each listener releases the anonymous listener, which captures the activity,
        // from a view that may outlive it.
        this.rlBottomView.setOnClickListener(null);
        this.rlBottomView = null;
        this.batchDeleteBtnView.setOnClickListener(null);
        this.batchDeleteBtnView = null;
        this.ivClearView.setOnClickListener(null);
        this.ivClearView = null;
    }
}
