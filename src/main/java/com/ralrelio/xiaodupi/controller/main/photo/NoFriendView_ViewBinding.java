/*
 * Binds the inner root field and sends taps on the add friend view to onAddInnerFriendClick
 * through a debouncing listener. unbind clears the field and removes the listener.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class NoFriendView_ViewBinding implements Unbinder {
    private NoFriendView target;
    private View addInnerFriendView;

    public NoFriendView_ViewBinding(final NoFriendView noFriendView, View view) {
        this.target = noFriendView;
        noFriendView.rlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // The add friend view is used only for its click and has no field in the target. This
        // binding holds it so the listener can be detached later.
        View findRequiredView = Utils.findRequiredView(view, R.id.add_inner_friend_view, "method 'onAddInnerFriendClick'");
        this.addInnerFriendView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                noFriendView.onAddInnerFriendClick();
            }
        });
    }

    @Override
    public void unbind() {
        NoFriendView noFriendView = this.target;
        if (noFriendView == null) {
            // Throws on a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        noFriendView.rlRoot = null;
        this.addInnerFriendView.setOnClickListener(null);
        this.addInnerFriendView = null;
    }
}
