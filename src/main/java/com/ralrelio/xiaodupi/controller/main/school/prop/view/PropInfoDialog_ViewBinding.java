/*
 * Wires PropInfoDialog's view fields to views in the inflated layout and routes clicks on the use
 * and close buttons to useClick and close. Each lookup is a required one, so the layout must
 * contain every listed id. The two button views are kept in fields so unbind can detach their
 * click listeners. unbind also nulls every bound field and the target, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;

import unnamed.R;

public class PropInfoDialog_ViewBinding implements Unbinder {
    private PropInfoDialog target;

    private View useBtnView;
    private View closeBtnView;

    public PropInfoDialog_ViewBinding(PropInfoDialog target, View source) {
        this.target = target;

        target.propImg = Utils.findRequiredViewAsType(source, R.id.prop_img, "field 'propImg'", ImageView.class);
        target.roundedRelativeLayout = Utils.findRequiredViewAsType(source, R.id.round_layout, "field 'roundedRelativeLayout'", RoundedRelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.use_btn, "field 'useBtn' and method 'useClick'");
        target.useBtn = Utils.castView(view, R.id.use_btn, "field 'useBtn'", ScaleButton.class);
        useBtnView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a quick double tap does not call useClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.useClick();
            }
        });
        target.upgradeBgLight = Utils.findRequiredViewAsType(source, R.id.upgrade_bg_light, "field 'upgradeBgLight'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.summaryText = Utils.findRequiredViewAsType(source, R.id.prop_summary, "field 'summaryText'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", RelativeLayout.class);
        target.useProgress = Utils.findRequiredViewAsType(source, R.id.use_progress, "field 'useProgress'", RelativeLayout.class);
        target.healthLogo = Utils.findRequiredViewAsType(source, R.id.health_logo, "field 'healthLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        PropInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.propImg = null;
        target.roundedRelativeLayout = null;
        target.useBtn = null;
        target.upgradeBgLight = null;
        target.title = null;
        target.tvTip = null;
        target.summaryText = null;
        target.progressView = null;
        target.useProgress = null;
        target.healthLogo = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the dialog.
        useBtnView.setOnClickListener(null);
        useBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
