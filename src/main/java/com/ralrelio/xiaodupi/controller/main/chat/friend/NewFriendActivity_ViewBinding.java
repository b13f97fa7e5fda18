/*
 * Connects NewFriendActivity's two bound fields, noDataView and titleTV, to views in the inflated
 * layout. unbind clears them again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;

import unnamed.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
    private NewFriendActivity target;

    public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type, so a
        // layout mismatch shows up at bind time.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", NoFriendView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        NewFriendActivity target = this.target;
        // The target is set to null below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataView = null;
        target.titleTV = null;
    }
}
