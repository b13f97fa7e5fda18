/*
 * Connects a RedPacketSendDialog to its inflated layout. The constructor fills the dialog's view
 * fields from source and attaches debounced click listeners that call clickSend and clickBtnClose.
 * unbind nulls those fields and detaches the listeners; it may run once, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class RedPacketSendDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and the null check in unbind relies on this.
     */
    private RedPacketSendDialog target;

    private View viewBtnSend;

    private View viewBtnClose;

    public RedPacketSendDialog_ViewBinding(final RedPacketSendDialog target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id, or a view of another class, throws, so the
        // layout must contain all of these ids.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", XDPTextView.class);
        target.tvGoldMaxTip = Utils.findRequiredViewAsType(source, R.id.tv_gold_max_tip, "field 'tvGoldMaxTip'", XDPTextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.tvTipCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_count, "field 'tvTipCount'", XDPTextView.class);
        target.etTotalGold = Utils.findRequiredViewAsType(source, R.id.et_total_gold, "field 'etTotalGold'", EditText.class);
        target.tvTipGold = Utils.findRequiredViewAsType(source, R.id.tv_tip_gold, "field 'tvTipGold'", XDPTextView.class);
        // btn_send serves as both the btnSend field and a click target, so it is looked up once as
        // a View and then cast to ScaleButton.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickSend'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", ScaleButton.class);
        viewBtnSend = view;
        // A tap that arrives before the re-enable posted by the previous debounced click has run
        // is dropped, so one very fast double tap calls clickSend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSend();
            }
        });
        // The close button has no field on the dialog; it is kept only here so that unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickBtnClose'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnClose();
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketSendDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlRedPacket = null;
        target.tvDialogTitle = null;
        target.tvGoldMaxTip = null;
        target.etCount = null;
        target.tvTipCount = null;
        target.etTotalGold = null;
        target.tvTipGold = null;
        target.btnSend = null;

        // Detaching the listeners stops these views from referencing the anonymous classes that
        // capture the dialog.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
