/*
 * Looks up the three child views of a RelationItemView by id and stores them in the item's fields;
 * unbind nulls them again. No listeners are attached, so the binding holds only the target. A
 * second unbind throws because the target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class RelationItemView_ViewBinding implements Unbinder {
    private RelationItemView target;

    public RelationItemView_ViewBinding(RelationItemView relationItemView, View view) {
        this.target = relationItemView;
        // Each lookup throws if the inflated layout lacks the id or the view there has another
        // class.
        relationItemView.relationIV = Utils.findRequiredViewAsType(view, R.id.relation_iv, "field 'relationIV'", ImageView.class);
        relationItemView.selectIV = Utils.findRequiredViewAsType(view, R.id.select_iv, "field 'selectIV'", ImageView.class);
        relationItemView.relationNameTV = Utils.findRequiredViewAsType(view, R.id.relation_name_tv, "field 'relationNameTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        RelationItemView relationItemView = this.target;
        if (relationItemView != null) {
            this.target = null;
            relationItemView.relationIV = null;
            relationItemView.selectIV = null;
            relationItemView.relationNameTV = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
