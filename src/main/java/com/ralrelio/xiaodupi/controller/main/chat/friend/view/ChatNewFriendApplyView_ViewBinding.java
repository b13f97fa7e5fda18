/*
 * Connects the banner's fields to views in its inflated layout and routes taps on the root layout
 * to clickRoot; unbind undoes both. The constructor throws if any of the three ids is missing from
 * the source view or has another type, and unbind may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatNewFriendApplyView_ViewBinding implements Unbinder {
    private ChatNewFriendApplyView target;

    /**
     * Kept so unbind can still remove the click listener after the target's own rlRoot field has
     * been nulled.
     */
    private View rootClickView;

    public ChatNewFriendApplyView_ViewBinding(final ChatNewFriendApplyView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'clickRoot'");
        target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        rootClickView = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
        // a rapid double tap does not run clickRoot twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoot();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", XDPTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        ChatNewFriendApplyView target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlRoot = null;
        target.tvTitle = null;
        target.tvCount = null;

        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
