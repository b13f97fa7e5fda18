/*
 * Connects a RedPacketReceiveDialog to its inflated layout. The constructor looks up each required
 * view in source and assigns it to the dialog's fields. It also attaches debounced click listeners
 * that forward to the dialog's close, receive and detail-page methods. unbind reverses this by
 * nulling the same fields and detaching every listener, and it works only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class RedPacketReceiveDialog_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; a null value marks the binding as already cleared.
     */
    private RedPacketReceiveDialog target;

    /**
     * The clickable views are kept in their own fields so that unbind can remove the listeners it
     * attached without going back through the target.
     */
    private View viewRedPacketDetailSelf;

    private View viewBtnClose;

    private View viewBtnReceive;

    private View viewRedPacketDetail;

    public RedPacketReceiveDialog_ViewBinding(final RedPacketReceiveDialog target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing from source or the view is
        // of another class, so the layout must contain every one of these ids.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        target.tvSendUserName = Utils.findRequiredViewAsType(source, R.id.tv_send_user_name, "field 'tvSendUserName'", XDPTextView.class);
        target.rlNotReceiveContent = Utils.findRequiredViewAsType(source, R.id.rl_not_receive_content, "field 'rlNotReceiveContent'", RelativeLayout.class);
        target.tvNotReceiveTip = Utils.findRequiredViewAsType(source, R.id.tv_not_receive_tip, "field 'tvNotReceiveTip'", XDPTextView.class);
        target.rlReceiveContent = Utils.findRequiredViewAsType(source, R.id.rl_receive_content, "field 'rlReceiveContent'", RelativeLayout.class);
        target.tvReceiveTip1 = Utils.findRequiredViewAsType(source, R.id.tv_receive_tip1, "field 'tvReceiveTip1'", XDPTextView.class);
        target.tvReceiveTip2 = Utils.findRequiredViewAsType(source, R.id.tv_receive_tip2, "field 'tvReceiveTip2'", XDPTextView.class);
        // This view is both a dialog field and a click target, so it is looked up once as a plain
        // View, then cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_red_packet_detail_self, "field 'tvRedPacketDetailSelf' and method 'jumpToDetailPage'");
        target.tvRedPacketDetailSelf = Utils.castView(view, R.id.tv_red_packet_detail_self, "field 'tvRedPacketDetailSelf'", XDPTextView.class);
        viewRedPacketDetailSelf = view;
        // A DebouncingOnClickListener drops a click that arrives before the re-enable posted by
        // the previous click has run, so a very fast double tap calls jumpToDetailPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToDetailPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickBtnClose'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_receive, "method 'clickReceive'");
        viewBtnReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReceive();
            }
        });
        // Both detail text views call the same jumpToDetailPage method; only the self variant is
        // also stored on the dialog.
        view = Utils.findRequiredView(source, R.id.tv_red_packet_detail, "method 'jumpToDetailPage'");
        viewRedPacketDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToDetailPage();
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketReceiveDialog target = this.target;
        // A second unbind call ends here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlRedPacket = null;
        target.avatarView = null;
        target.tvSendUserName = null;
        target.rlNotReceiveContent = null;
        target.tvNotReceiveTip = null;
        target.rlReceiveContent = null;
        target.tvReceiveTip1 = null;
        target.tvReceiveTip2 = null;
        target.tvRedPacketDetailSelf = null;

        // The listeners are removed so these views stop referencing the anonymous classes, which
        // capture the dialog.
        viewRedPacketDetailSelf.setOnClickListener(null);
        viewRedPacketDetailSelf = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnReceive.setOnClickListener(null);
        viewBtnReceive = null;
        viewRedPacketDetail.setOnClickListener(null);
        viewRedPacketDetail = null;
    }
}
