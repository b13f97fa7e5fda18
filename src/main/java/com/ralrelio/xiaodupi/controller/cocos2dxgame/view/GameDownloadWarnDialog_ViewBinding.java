/*
 * Binds GameDownloadWarnDialog's view fields to views found under a source view and routes clicks
 * on its two buttons to clickCancel and clickConfirm. unbind reverses this. Each required lookup
 * throws if the id is missing or the view has the wrong type, so the layout must contain all five
 * ids.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class GameDownloadWarnDialog_ViewBinding implements Unbinder {
    private GameDownloadWarnDialog target;

    private View viewBtnCancel;
    private View viewBtnConfirm;

    public GameDownloadWarnDialog_ViewBinding(GameDownloadWarnDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GameDownloadWarnDialog_ViewBinding(final GameDownloadWarnDialog target, View source) {
        this.target = target;

        View view;
        target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ScaleButton.class);
        // The button view is kept so unbind can detach its listener after the target's fields are
        // cleared.
        viewBtnCancel = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", ScaleButton.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDownloadWarnDialog target = this.target;
        // The target is set to null first, so a second unbind call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDataSize = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.tvNewVersion = null;
        target.tvDownload = null;

        // Removing the listeners ends their reference to the old target, so later clicks cannot
        // reach the cleared dialog.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
