/*
 * Binds the five header view fields of AssociationHeaderView from a root view and nulls them on
 * unbind; the stored target tracks whether the bindings are live.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class AssociationHeaderView_ViewBinding implements Unbinder {
    private AssociationHeaderView target;

    public AssociationHeaderView_ViewBinding(AssociationHeaderView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is not of the
        // requested type, so a layout that drops one of these ids fails here.
        target.roundedUserHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedUserHead'", RoundedAvatarView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AssociationHeaderView target = this.target;
        // Calling unbind twice throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedUserHead = null;
        target.tvUserName = null;
        target.tvTip = null;
        target.tvCount = null;
        target.viewCount = null;
    }
}
