/*
 * Binds a RedEnvelopeDialog's views from its content view and routes taps on the cancel, send and
 * random-money views to the dialog's handlers through debounced listeners. The two text views only
 * fill fields. The three clickable views are also kept here, so unbind can clear their listeners.
 * unbind nulls every field it filled and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class RedEnvelopeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private RedEnvelopeDialog target;
    private View cancelView;
    private View randomMoneyView;
    private View sendView;

    public RedEnvelopeDialog_ViewBinding(final RedEnvelopeDialog redEnvelopeDialog, View view) {
        this.target = redEnvelopeDialog;
        // Every id looked up here must exist in the dialog's layout with the stated class, or the
        // lookup throws and binding fails. The description names both the field and the method for
        // that error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.cancel_red_envelope, "field 'cancelImg' and method 'cancleRedEnvelope'");
        redEnvelopeDialog.cancelImg = Utils.castView(findRequiredView, R.id.cancel_red_envelope, "field 'cancelImg'", ScaleButton.class);
        this.cancelView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                redEnvelopeDialog.cancleRedEnvelope();
            }
        });
        // moneyText and bestWishText get no listener, so only the dialog's fields are set and the
        // binding keeps no reference to them.
        redEnvelopeDialog.moneyText = Utils.findRequiredViewAsType(view, R.id.money_text, "field 'moneyText'", XDPTextView.class);
        redEnvelopeDialog.bestWishText = Utils.findRequiredViewAsType(view, R.id.best_wish_text, "field 'bestWishText'", XDPTextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.send_red_envelope, "field 'sendRedEnvelope' and method 'sendRedEnvelope'");
        redEnvelopeDialog.sendRedEnvelope = Utils.castView(findRequiredView2, R.id.send_red_envelope, "field 'sendRedEnvelope'", ScaleButton.class);
        this.sendView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                redEnvelopeDialog.sendRedEnvelope();
            }
        });
        // randomMoney is both a field and a click source. A tap calls the dialog's randomMoney,
        // which draws a new amount and wish.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.random_money, "field 'randomMoney' and method 'randomMoney'");
        redEnvelopeDialog.randomMoney = Utils.castView(findRequiredView3, R.id.random_money, "field 'randomMoney'", XDPTextView.class);
        this.randomMoneyView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                redEnvelopeDialog.randomMoney();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a repeated call throws instead of touching listeners on views
        // that were already released.
        RedEnvelopeDialog redEnvelopeDialog = this.target;
        if (redEnvelopeDialog != null) {
            this.target = null;
            redEnvelopeDialog.cancelImg = null;
            redEnvelopeDialog.moneyText = null;
            redEnvelopeDialog.bestWishText = null;
            redEnvelopeDialog.sendRedEnvelope = null;
            redEnvelopeDialog.randomMoney = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            this.randomMoneyView.setOnClickListener(null);
            this.randomMoneyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
