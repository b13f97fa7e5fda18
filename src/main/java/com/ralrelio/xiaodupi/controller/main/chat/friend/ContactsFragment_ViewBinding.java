/*
 * Binds ContactsFragment's list view and tip views under the given root view, failing if a
 * required id is missing or has the wrong type. unbind clears those fields and throws if it is
 * called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ContactsFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null to mark the binding as cleared.
     */
    private ContactsFragment target;

    public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
        this.target = target;

        target.contactListView = Utils.findRequiredViewAsType(source, R.id.contacts_listView, "field 'contactListView'", ListView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.iv_tip_icon, "field 'ivTipIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactListView = null;
        target.tvTip = null;
        target.ivTipIcon = null;

    }
}
