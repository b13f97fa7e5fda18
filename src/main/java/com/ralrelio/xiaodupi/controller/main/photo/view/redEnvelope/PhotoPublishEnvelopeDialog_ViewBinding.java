/*
 * Connects a PhotoPublishEnvelopeDialog to its layout. It stores seven required views into the
 * dialog's fields and routes taps on four views, through debouncing listeners, to the dialog's
 * send, cancel, checkbox-row and content-area handlers. Those four clicked views are kept here so
 * unbind can remove their listeners. unbind works once: it nulls the dialog's fields, then
 * detaches and drops the listeners, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoPublishEnvelopeDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and its null value is how a second unbind is detected.
     */
    private PhotoPublishEnvelopeDialog target;

    /**
     * Only send_red_envelope is also a dialog field; the other three clicked views are reachable
     * only through these references.
     */
    private View viewSendRedEnvelope;
    private View viewCancelRedEnvelope;
    private View viewRlCheck;
    private View viewRlContent;

    public PhotoPublishEnvelopeDialog_ViewBinding(final PhotoPublishEnvelopeDialog target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or wrong view class fails at bind time, with
        // the quoted field name in the message.
        target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
        target.etTotalGold = Utils.findRequiredViewAsType(source, R.id.et_total_gold, "field 'etTotalGold'", EditText.class);
        target.etTotalCount = Utils.findRequiredViewAsType(source, R.id.et_total_count, "field 'etTotalCount'", EditText.class);
        target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.tvGoldMaxTip = Utils.findRequiredViewAsType(source, R.id.tv_gold_max_tip, "field 'tvGoldMaxTip'", TextView.class);
        // Looked up once as a View, so the same instance becomes both the ScaleButton field and
        // the click target.
        view = Utils.findRequiredView(source, R.id.send_red_envelope, "field 'sendRedEnvelopeBtn' and method 'clickSendRedEnvelope'");
        target.sendRedEnvelopeBtn = Utils.castView(view, R.id.send_red_envelope, "field 'sendRedEnvelopeBtn'", ScaleButton.class);
        viewSendRedEnvelope = view;
        // Debouncing lets rapid taps on Send reach clickSendRedEnvelope once. Each call notifies
        // the listener and dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSendRedEnvelope();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_red_envelope, "method 'clickCancelBtn'");
        viewCancelRedEnvelope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancelBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check, "method 'clickRlCheck'");
        viewRlCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRlCheck();
            }
        });
        // rl_content gets a listener even though clickRoot does nothing, which makes taps there
        // stop at that view.
        view = Utils.findRequiredView(source, R.id.rl_content, "method 'clickRoot'");
        viewRlContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoot();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPublishEnvelopeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyGold = null;
        target.etTotalGold = null;
        target.etTotalCount = null;
        target.tvCountTip = null;
        target.checkBox = null;
        target.tvGoldMaxTip = null;
        target.sendRedEnvelopeBtn = null;

        // Each anonymous listener captured the dialog as target, so removing them stops the views
        // from referencing the dialog.
        viewSendRedEnvelope.setOnClickListener(null);
        viewSendRedEnvelope = null;
        viewCancelRedEnvelope.setOnClickListener(null);
        viewCancelRedEnvelope = null;
        viewRlCheck.setOnClickListener(null);
        viewRlCheck = null;
        viewRlContent.setOnClickListener(null);
        viewRlContent = null;
    }
}
