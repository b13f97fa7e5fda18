/*
 * Finds PhotoImageView's content_img, stores it in the target's contentImg field, and routes its
 * taps to skipUrl through a debouncing listener. unbind nulls the field, detaches the listener,
 * and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoImageView_ViewBinding implements Unbinder {
    private PhotoImageView target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View viewContentImg;

    public PhotoImageView_ViewBinding(final PhotoImageView target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View because it backs both the field and the skipUrl click.
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.content_img, "field 'contentImg' and method 'skipUrl'");
        target.contentImg = Utils.castView(view, R.id.content_img, "field 'contentImg'", ImageView.class);
        viewContentImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipUrl();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoImageView target = this.target;
        // target is nulled on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;

        viewContentImg.setOnClickListener(null);
        viewContentImg = null;
    }
}
