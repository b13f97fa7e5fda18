/*
 * Binds PhotoDetailVoteView's content container and vote-count text into the target's fields. It
 * also attaches a debouncing click listener on rl_root that calls clickRlRoot. unbind nulls the
 * fields, removes the listener, and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoDetailVoteView_ViewBinding implements Unbinder {
    private PhotoDetailVoteView target;

    /**
     * Holds the root view so unbind can remove its click listener.
     */
    private View viewRlRoot;

    public PhotoDetailVoteView_ViewBinding(final PhotoDetailVoteView target, View source) {
        this.target = target;

        View view;
        // Both lookups are required: a missing id or a view of another type throws during
        // construction.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.voteCountTV = Utils.findRequiredViewAsType(source, R.id.vote_count, "field 'voteCountTV'", TextView.class);
        // rl_root has no field on the target; it is looked up only to hang the click handler on
        // it.
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'clickRlRoot'");
        viewRlRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRlRoot();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoDetailVoteView target = this.target;
        // Guards against double unbinding; target is nulled first, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.voteCountTV = null;

        viewRlRoot.setOnClickListener(null);
        viewRlRoot = null;
    }
}
