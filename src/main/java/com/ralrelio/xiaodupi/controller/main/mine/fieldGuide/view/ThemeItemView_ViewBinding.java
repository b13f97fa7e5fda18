/*
 * Looks up ThemeItemView's seven view fields by id in source. It attaches debounced click
 * listeners: get_award calls getAward and img_layout calls clickThemeRoot. img_layout is used only
 * as a click source and is stored in no field of the target. unbind clears every field and both
 * listeners, and throws IllegalStateException if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ThemeItemView_ViewBinding implements Unbinder {
    private ThemeItemView target;

    /**
     * Both click sources are kept so that unbind can detach their listeners.
     */
    private View getAwardView;
    private View imgLayoutView;

    public ThemeItemView_ViewBinding(final ThemeItemView target, View source) {
        this.target = target;

        View view;
        target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
        target.themeName = Utils.findRequiredViewAsType(source, R.id.theme_name, "field 'themeName'", TextView.class);
        target.starGridView = Utils.findRequiredViewAsType(source, R.id.star_grid, "field 'starGridView'", GridLayout.class);
        target.canGetBg = Utils.findRequiredViewAsType(source, R.id.can_get_bg, "field 'canGetBg'", ImageView.class);
        // empty_view is stored as a plain View, so no type check is made for it.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyBg = Utils.findRequiredViewAsType(source, R.id.empty_bg, "field 'emptyBg'", ImageView.class);
        // get_award is both the getAwardBtn field, cast to ScaleButton, and a click source.
        view = Utils.findRequiredView(source, R.id.get_award, "field 'getAwardBtn' and method 'getAward'");
        target.getAwardBtn = Utils.castView(view, R.id.get_award, "field 'getAwardBtn'", ScaleButton.class);
        getAwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAward();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_layout, "method 'clickThemeRoot'");
        imgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickThemeRoot();
            }
        });
    }

    @Override
    public void unbind() {
        ThemeItemView target = this.target;
        // target is cleared just below, so a repeated unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;
        target.themeName = null;
        target.starGridView = null;
        target.canGetBg = null;
        target.emptyView = null;
        target.emptyBg = null;
        target.getAwardBtn = null;

        getAwardView.setOnClickListener(null);
        getAwardView = null;
        imgLayoutView.setOnClickListener(null);
        imgLayoutView = null;
    }
}
