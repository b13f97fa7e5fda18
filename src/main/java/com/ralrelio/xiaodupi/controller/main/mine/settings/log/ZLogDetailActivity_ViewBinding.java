/*
 * Wires ZLogDetailActivity to its inflated layout: the constructor assigns the five required view
 * fields and attaches click listeners, and unbind reverses both. The tv_level view is both a field
 * and a click target, and it calls onViewClicked(). The six level options call
 * onViewClicked(TextView) with the clicked view, and the back button calls clickBack. Each
 * clickable view is kept in a field here so unbind can remove its listener, and a second unbind
 * throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class ZLogDetailActivity_ViewBinding implements Unbinder {
    private ZLogDetailActivity target;

    private View levelButtonView;
    private View level1View;
    private View level2View;
    private View level3View;
    private View level4View;
    private View level5View;
    private View level6View;
    private View backView;

    public ZLogDetailActivity_ViewBinding(ZLogDetailActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to be present and of the stated type, and fails with the
        // description string otherwise.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.levelSelectView = Utils.findRequiredViewAsType(source, R.id.levelSelectView, "field 'levelSelectView'", LinearLayout.class);
        // tv_level is looked up once, then cast for the field and reused for the listener, because
        // it serves both roles.
        View tv_levelView = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(tv_levelView, R.id.tv_level, "field 'tvLevel'", TextView.class);
        levelButtonView = tv_levelView;
        // DebouncingOnClickListener calls doClick only for clicks that it does not filter out as
        // rapid repeats.
        tv_levelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicatorView, "field 'indicatorView'", LogIndicatorView.class);
        View level1View = Utils.findRequiredView(source, R.id.tv_level1, "method 'onViewClicked'");
        // The local variable shadows the field of the same name, so this. is needed to store the
        // view for unbind.
        this.level1View = level1View;
        level1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView for onViewClicked(TextView), which
                // reads its text as the level name.
                target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
            }
        });
        View level2View = Utils.findRequiredView(source, R.id.tv_level2, "method 'onViewClicked'");
        this.level2View = level2View;
        level2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
            }
        });
        View level3View = Utils.findRequiredView(source, R.id.tv_level3, "method 'onViewClicked'");
        this.level3View = level3View;
        level3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
            }
        });
        View level4View = Utils.findRequiredView(source, R.id.tv_level4, "method 'onViewClicked'");
        this.level4View = level4View;
        level4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
            }
        });
        View level5View = Utils.findRequiredView(source, R.id.tv_level5, "method 'onViewClicked'");
        this.level5View = level5View;
        level5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
            }
        });
        View level6View = Utils.findRequiredView(source, R.id.tv_level6, "method 'onViewClicked'");
        this.level6View = level6View;
        level6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked((TextView) Utils.castParam(p0, "doClick", 0, "onViewClicked", 0));
            }
        });
        // The back button is bound only for its click and has no field on the activity.
        View backView = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a repeated unbind throws before touching any view.
        ZLogDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are dropped here; the views themselves are left as they
        // are.
        target.recyclerView = null;
        target.levelSelectView = null;
        target.tvLevel = null;
        target.etTag = null;
        target.indicatorView = null;

        // Setting each listener to null stops clicks from reaching the activity after unbind, and
        // then the stored view is released.
        levelButtonView.setOnClickListener(null);
        levelButtonView = null;
        level1View.setOnClickListener(null);
        level1View = null;
        level2View.setOnClickListener(null);
        level2View = null;
        level3View.setOnClickListener(null);
        level3View = null;
        level4View.setOnClickListener(null);
        level4View = null;
        level5View.setOnClickListener(null);
        level5View = null;
        level6View.setOnClickListener(null);
        level6View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
