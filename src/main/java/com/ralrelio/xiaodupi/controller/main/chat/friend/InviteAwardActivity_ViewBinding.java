/*
 * Connects the invite award screen to its layout. Three required views are looked up and stored in
 * the activity's fields, and three buttons get click listeners that call the activity's invite
 * methods. The constructor keeps the buttons so unbind can detach their listeners, clear the
 * fields and drop the activity reference; a second unbind throws because that reference is already
 * null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendNoDataView;

import unnamed.R;

public class InviteAwardActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks that the bindings were cleared.
     */
    private InviteAwardActivity target;

    private View viewMessageInvite;
    private View viewWechatInvite;
    private View viewQqInvite;

    public InviteAwardActivity_ViewBinding(final InviteAwardActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field or method when the id is missing
        // from the layout, instead of leaving the field null.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", FriendNoDataView.class);
        target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tvMyInviteCode'", XDPTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_message_invite, "method 'clickMessageInvite'");
        viewMessageInvite = view;
        // The debouncing listener ignores further clicks until it is re-enabled on the main
        // thread, so a fast double tap starts only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickMessageInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_invite, "method 'clickWechatInvite'");
        viewWechatInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickWechatInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qq_invite, "method 'clickQQInvite'");
        viewQqInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickQQInvite();
            }
        });
    }

    @Override
    public void unbind() {
        InviteAwardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second call hits the exception above.
        this.target = null;

        target.title = null;
        target.noDataView = null;
        target.tvMyInviteCode = null;

        viewMessageInvite.setOnClickListener(null);
        viewMessageInvite = null;
        viewWechatInvite.setOnClickListener(null);
        viewWechatInvite = null;
        viewQqInvite.setOnClickListener(null);
        viewQqInvite = null;
    }
}
