/*
 * Fills and clears the single image field of AssociationConveneEmptyView, and throws if that view
 * is absent or if unbind is repeated.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class AssociationConveneEmptyView_ViewBinding implements Unbinder {
    private AssociationConveneEmptyView target;

    public AssociationConveneEmptyView_ViewBinding(AssociationConveneEmptyView target, View source) {
        this.target = target;

        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
        AssociationConveneEmptyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as cleared before the field is released.
        this.target = null;

        target.ivEmpty = null;
    }
}
