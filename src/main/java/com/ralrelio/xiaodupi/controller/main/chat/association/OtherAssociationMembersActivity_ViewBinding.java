/*
 * Attaches the member list RecyclerView and the title VipNameView of
 * OtherAssociationMembersActivity to the views in its layout and fails if either id is missing or
 * has the wrong type; unbind nulls both fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class OtherAssociationMembersActivity_ViewBinding implements Unbinder {
    private OtherAssociationMembersActivity target;

    public OtherAssociationMembersActivity_ViewBinding(OtherAssociationMembersActivity target, View source) {
        this.target = target;

        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.vnv_association_title, "field 'viewTitle'", VipNameView.class);
    }

    @Override
    public void unbind() {
        OtherAssociationMembersActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise find no holder to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMember = null;
        target.viewTitle = null;
    }
}
