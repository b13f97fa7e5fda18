/*
 * Binds the fragment's decoration list from the layout and forwards its touch events to
 * `touchRvDecorationList`. `unbind` clears the field and the touch listener. A second `unbind`
 * call throws `IllegalStateException`.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class CustomDecorationListFragment_ViewBinding implements Unbinder {
    private CustomDecorationListFragment target;

    private View rvView;

    @SuppressLint("ClickableViewAccessibility")
    public CustomDecorationListFragment_ViewBinding(final CustomDecorationListFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` fails when the id is missing from the layout. `castView` checks that
        // the view is a `RecyclerView`.
        target.rvDecorationList = Utils.castView(view = Utils.findRequiredView(source, R.id.rv_decoration_list, "field 'rvDecorationList' and method 'touchRvDecorationList'")
                , R.id.rv_decoration_list, "field 'rvDecorationList'", RecyclerView.class);
        // Kept so `unbind` can remove the touch listener after the fragment field is cleared.
        rvView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.touchRvDecorationList(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDecorationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDecorationList = null;

        rvView.setOnTouchListener(null);
        rvView = null;
    }
}
