/*
 * Wires the fields and click handlers of SignatureView to the inflated layout. tv_signature and
 * iv_voice_sign are required and fail binding if absent, while rl_signature is optional and gets a
 * listener only when it is found. Both listeners are ButterKnife debouncing listeners that call
 * the view's click methods. unbind clears the fields and listeners once and throws on a second
 * call.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SignatureView_ViewBinding implements Unbinder {
    private SignatureView target;

    /**
     * Kept so unbind can remove the listeners; signView stays null when the layout has no
     * rl_signature.
     */
    private View voiceSignView;
    private View signView;

    public SignatureView_ViewBinding(final SignatureView target, View source) {
        this.target = target;

        target.signatureTv = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'signatureTv'", XDPTextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_voice_sign, "field 'voiceSignIv' and method 'clickVoiceSign'");
        target.voiceSignIv = Utils.castView(view, R.id.iv_voice_sign, "field 'voiceSignIv'", ImageView.class);
        voiceSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVoiceSign();
            }
        });

        // Looked up with findViewById instead of the required lookup, matching the @Optional click
        // method.
        View signView = source.findViewById(R.id.rl_signature);
        if (signView != null) {
            this.signView = signView;
            signView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickRlSign();
                }
            });
        }
    }

    @Override
    public void unbind() {
        SignatureView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signatureTv = null;
        target.voiceSignIv = null;

        voiceSignView.setOnClickListener(null);
        voiceSignView = null;
        if (this.signView != null) {
            signView.setOnClickListener(null);
            signView = null;
        }
    }
}
