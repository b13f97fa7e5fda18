/*
 * Binds PhotoLinkShareView's share image and title into the target's fields. It also attaches a
 * debouncing click listener on rl_share that calls skipShare. unbind nulls the fields, removes the
 * listener, and throws on a second call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoLinkShareView_ViewBinding implements Unbinder {
    private PhotoLinkShareView target;

    /**
     * Kept so unbind can detach the click listener from rl_share.
     */
    private View viewRlShare;

    public PhotoLinkShareView_ViewBinding(final PhotoLinkShareView target, View source) {
        this.target = target;

        View view;
        // Both lookups are required: a missing id or a wrong view type throws during construction.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'imageView'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        // rl_share has no field on the target; it is looked up only to carry the click handler.
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'skipShare'");
        viewRlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipShare();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoLinkShareView target = this.target;
        // target is nulled on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvShare = null;

        viewRlShare.setOnClickListener(null);
        viewRlShare = null;
    }
}
