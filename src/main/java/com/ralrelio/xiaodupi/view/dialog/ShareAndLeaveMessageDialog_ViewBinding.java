/*
 * Connects ShareAndLeaveMessageDialog's fields and two button handlers to views found under a
 * source view, and undoes that in unbind. The constructor does every lookup at once, and each
 * binding can be unbound only once.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ShareAndLeaveMessageDialog_ViewBinding implements Unbinder {
    private ShareAndLeaveMessageDialog target;
    private View leftBtnView;
    private View rightBtnView;

    public ShareAndLeaveMessageDialog_ViewBinding(ShareAndLeaveMessageDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EmoticonsEditText.class);
        target.roundedAvatarView = Utils.findRequiredViewAsType(source,
                R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.vipNameView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'vipNameView'", VipNameView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_btn, "method 'clickLeft'");
        leftBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'clickRight'");
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickRight();
            }
        });
    }

    @Override
    public void unbind() {
        ShareAndLeaveMessageDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so a second unbind hits the check above and throws instead of
        // touching the already nulled fields.
        this.target = null;

        target.etLeaveMessage = null;
        target.roundedAvatarView = null;
        target.vipNameView = null;

        // Detaching the listeners stops a later click from reaching the dialog.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
