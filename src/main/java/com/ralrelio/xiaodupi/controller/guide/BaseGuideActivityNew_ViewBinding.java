/*
 * Binds BaseGuideActivityNew's root layout and eight image and text views from a source view, and
 * sends root-layout clicks to clickRootView. unbind clears every bound field and the root's
 * listener. Each lookup throws if its id is missing or has the wrong type.
 */
package com.ralrelio.xiaodupi.controller.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class BaseGuideActivityNew_ViewBinding implements Unbinder {

    private BaseGuideActivityNew target;

    private View viewRootView;

    /**
     * This is the only constructor, so the caller must supply the view tree to search.
     */
    public BaseGuideActivityNew_ViewBinding(final BaseGuideActivityNew target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the rootView field and the click handler, so a single view
        // carries both.
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        viewRootView = view;
        // The debounced listener ignores rapid repeat taps on the root.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickRootView();
            }
        });
        target.guideDirection = Utils.findRequiredViewAsType(source, R.id.guide_direction, "field 'guideDirection'", ImageView.class);
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
        target.ivGuideText = Utils.findRequiredViewAsType(source, R.id.iv_guide_text, "field 'ivGuideText'", ImageView.class);
        target.tvGuideText = Utils.findRequiredViewAsType(source, R.id.tv_guide_text, "field 'tvGuideText'", TextView.class);
        target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseGuideActivityNew target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.guideDirection = null;
        target.ivCircle = null;
        target.ivLeft = null;
        target.ivTop = null;
        target.ivFrame = null;
        target.ivGuideText = null;
        target.tvGuideText = null;
        target.tvGuideTitle = null;

        // Detaching the root's listener stops clicks from reaching clickRootView after the
        // bindings are cleared.
        viewRootView.setOnClickListener(null);
        viewRootView = null;
    }
}
