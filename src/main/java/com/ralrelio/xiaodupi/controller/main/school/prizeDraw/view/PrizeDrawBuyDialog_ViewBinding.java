/*
 * Connects PrizeDrawBuyDialog's list and tips fields, and its close and container click handlers,
 * to views in the dialog layout, and later undoes this. The constructor requires each view by id
 * and wraps each handler in a debouncing listener, which drops rapid repeated taps. The two
 * clicked views are kept so that unbind can remove their listeners. unbind clears the fields and
 * the listeners, and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PrizeDrawBuyDialog_ViewBinding implements Unbinder {
    private PrizeDrawBuyDialog target;

    private View btnCloseView;
    private View clContainerView;

    public PrizeDrawBuyDialog_ViewBinding(final PrizeDrawBuyDialog target, View source) {
        this.target = target;

        View view;
        target.rvDrawPriceList = Utils.findRequiredViewAsType(source, R.id.rv_draw_price_list, "field 'rvDrawPriceList'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // Tapping the close button calls clickClose, which dismisses the dialog.
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_container, "method 'clickContainer'");
        clContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickContainer();
            }
        });
    }

    @Override
    public void unbind() {
        PrizeDrawBuyDialog target = this.target;
        // Nulling target first makes a repeated unbind fail at once instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDrawPriceList = null;
        target.tvTips = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        clContainerView.setOnClickListener(null);
        clContainerView = null;
    }
}
