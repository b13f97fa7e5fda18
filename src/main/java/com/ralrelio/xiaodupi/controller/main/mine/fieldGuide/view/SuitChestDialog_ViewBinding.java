/*
 * Wires a SuitChestDialog to its layout: it finds the content area, pager, page indicator,
 * ownership badge and three text views by id and assigns them to the dialog's fields. It also
 * attaches a click handler to the close button that calls clickCloseBtn. Each lookup is required,
 * so a missing or wrongly typed view fails with the given field or method description. unbind
 * nulls the target and every field, removes the close button's listener and drops the stored
 * button, and a second call throws. The button is kept in closeButton only so unbind can detach
 * its listener.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import unnamed.R;

public class SuitChestDialog_ViewBinding implements Unbinder {
    private SuitChestDialog target;
    private View closeButton;

    public SuitChestDialog_ViewBinding(final SuitChestDialog target, View source) {
        this.target = target;
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DPViewPager.class);
        target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
        target.ivIsHave = Utils.findRequiredViewAsType(source, R.id.iv_is_have, "field 'ivIsHave'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        // Only the view is needed here, because its click handler is attached below and not
        // assigned to a dialog field.
        View view = Utils.findRequiredView(source, R.id.close_btn, "method 'clickCloseBtn'");
        this.closeButton = view;
        // DebouncingOnClickListener ignores clicks that follow too soon after a handled one, so
        // quick repeated taps call clickCloseBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.clickCloseBtn();
            }
        });
    }

    @Override
    public void unbind() {
        SuitChestDialog target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlContent = null;
            target.viewPager = null;
            target.pageControl = null;
            target.ivIsHave = null;
            target.tvName = null;
            target.tvCount = null;
            target.tvFrom = null;
            // Detaches the click handler so the button no longer holds a reference to the dialog.
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
    }
}
