/*
 * Binds GameSoulInvitationDialog to its content view. closeBtn, confirmBtn and tvContent are
 * stored on the dialog. Debounced listeners send taps on the close button and on root_view to
 * clickClose, the confirm button to clickConfirm, and iv_bg to clickContent. All four clicked
 * views are held in private fields; unbind uses them to detach every listener after it clears the
 * three view fields, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class GameSoulInvitationDialog_ViewBinding implements Unbinder {
    private GameSoulInvitationDialog target;

    /**
     * References kept for unbind. root_view and iv_bg are held only here, since the dialog has no
     * fields for them.
     */
    private View viewCloseBtn;
    private View viewConfirmBtn;
    private View viewIvBg;
    private View viewRootView;

    public GameSoulInvitationDialog_ViewBinding(final GameSoulInvitationDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener. The quoted description becomes part
        // of the exception message if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_game_soul_invitation_close, "field 'closeBtn' and method 'clickClose'");
        target.closeBtn = Utils.castView(view, R.id.btn_game_soul_invitation_close, "field 'closeBtn'", ScaleButton.class);
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'clickConfirm'");
        target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", ScaleButton.class);
        viewConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirm();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The close button and root_view share clickClose, so a tap on the surrounding root view
        // acts like the close button.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'clickClose'");
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
        // iv_bg gets its own listener, so taps on the card are handled there and not by root_view.
        view = Utils.findRequiredView(source, R.id.iv_bg, "method 'clickContent'");
        viewIvBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickContent();
            }
        });
    }

    @Override
    public void unbind() {
        GameSoulInvitationDialog target = this.target;
        // target is nulled on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeBtn = null;
        target.confirmBtn = null;
        target.tvContent = null;

        // Each listener holds the dialog; detaching them before dropping the views releases that
        // link.
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewConfirmBtn.setOnClickListener(null);
        viewConfirmBtn = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
        viewIvBg.setOnClickListener(null);
        viewIvBg = null;
    }
}
