/*
 * Looks up the eight views of the conversation-picker layout by id and stores them in the
 * activity's fields, then clears them again on unbind. Each field is the one its matching
 * @BindView names, so layout ids and field types must stay in step with those annotations.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class BaseSelectConversationActivity_ViewBinding implements Unbinder {
    private BaseSelectConversationActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view has another type,
     * so a layout change fails here rather than later.
     */
    public BaseSelectConversationActivity_ViewBinding(BaseSelectConversationActivity target, View source) {
        this.target = target;

        target.searchTV = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'searchTV'", TextView.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchET'", EditText.class);
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.searchDataRL = Utils.findRequiredViewAsType(source, R.id.rl_search_friend_data, "field 'searchDataRL'", RelativeLayout.class);
        target.clearIV = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'clearIV'", ImageView.class);
        target.friendListRV = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseSelectConversationActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, which is what lets a repeated call be detected above.
        this.target = null;

        target.searchTV = null;
        target.searchET = null;
        target.titleIV = null;
        target.searchLayout = null;
        target.searchDataRL = null;
        target.clearIV = null;
        target.friendListRV = null;
        target.noSearchDataTV = null;
    }
}
