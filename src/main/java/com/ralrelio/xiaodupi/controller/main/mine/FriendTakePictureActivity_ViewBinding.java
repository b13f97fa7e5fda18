/*
 * Binds the friend photo screen's own views on top of the bindings done by
 * TakePictureActivity_ViewBinding. The constructor finds rlMineTitle and hooks the iv_friend click
 * to clickIvFriend, and unbind releases both before handing over to the parent's unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class FriendTakePictureActivity_ViewBinding extends TakePictureActivity_ViewBinding {
    private FriendTakePictureActivity target;

    private View viewIvFriend;

    public FriendTakePictureActivity_ViewBinding(final FriendTakePictureActivity target, View source) {
        // The parent binds the inherited fields first; only the views added by this subclass are
        // bound here.
        super(target, source);

        this.target = target;

        target.rlMineTitle = Utils.findRequiredViewAsType(source, R.id.rl_mine_title, "field 'rlMineTitle'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_friend, "method 'clickIvFriend'");
        viewIvFriend = view;
        // The debouncing listener drops rapid repeat clicks before calling clickIvFriend.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIvFriend();
            }
        });
    }

    @Override
    public void unbind() {
        FriendTakePictureActivity target = this.target;
        // A second unbind call fails here, because target was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMineTitle = null;

        viewIvFriend.setOnClickListener(null);
        viewIvFriend = null;

        // The parent is unbound last, after this class has released its own views.
        super.unbind();
    }
}
