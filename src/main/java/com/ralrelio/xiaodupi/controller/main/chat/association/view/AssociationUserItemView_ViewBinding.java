/*
 * Binds the avatar and name fields of AssociationUserItemView and attaches a click listener on the
 * root that calls clickRoot; unbind nulls the fields and detaches the listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class AssociationUserItemView_ViewBinding implements Unbinder {
    private AssociationUserItemView target;

    /**
     * Kept so that unbind can remove the listener this binding set.
     */
    private View clickRootView;

    public AssociationUserItemView_ViewBinding(final AssociationUserItemView target, View source) {
        this.target = target;

        target.roundedUserHead =
                Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedUserHead'", RoundedAvatarView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.cl_root, "method 'clickRoot'");
        clickRootView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap opens the profile only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRoot();
            }
        });
    }

    @Override
    public void unbind() {
        AssociationUserItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedUserHead = null;
        target.tvUserName = null;

        // Detaching the listener stops later taps from calling into the unbound target.
        clickRootView.setOnClickListener(null);
        clickRootView = null;
    }
}
