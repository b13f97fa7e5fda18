/*
 * Binds the activity's title image, discussion list and placeholder image from the given root
 * view, and clears those fields again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class DiscussionGroupListActivity_ViewBinding implements Unbinder {
    private DiscussionGroupListActivity target;

    public DiscussionGroupListActivity_ViewBinding(DiscussionGroupListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or of another type, naming the
        // field in the message.
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.discussionGroupList = Utils.findRequiredViewAsType(source, R.id.rv_discussion_group_list, "field 'discussionGroupList'", RecyclerView.class);
        target.takePlaceIV = Utils.findRequiredViewAsType(source, R.id.takeplace_bg, "field 'takePlaceIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        DiscussionGroupListActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIV = null;
        target.discussionGroupList = null;
        target.takePlaceIV = null;
    }
}
