/*
 * Wires SuitItemView's six view fields to children of source by id. Taps on root_view go to
 * clickRoot through ButterKnife's debounced listener. unbind reverses this once: it clears the
 * fields and the root listener. A second call throws IllegalStateException because target is
 * already null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SuitItemView_ViewBinding implements Unbinder {
    private SuitItemView target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View rootClickView;

    public SuitItemView_ViewBinding(final SuitItemView target, View source) {
        this.target = target;

        View view;
        target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
        target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ImageView.class);
        target.progressWindow = Utils.findRequiredViewAsType(source, R.id.progress_window, "field 'progressWindow'", RelativeLayout.class);
        // root_view is looked up once and serves both as the rootView field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRoot'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRoot();
            }
        });
        target.lockLayout = Utils.findRequiredViewAsType(source, R.id.lock_layout, "field 'lockLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuitItemView target = this.target;
        // target is set to null before the fields are cleared, so this check lets unbind run only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;
        target.countText = null;
        target.progressView = null;
        target.progressWindow = null;
        target.rootView = null;
        target.lockLayout = null;

        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
