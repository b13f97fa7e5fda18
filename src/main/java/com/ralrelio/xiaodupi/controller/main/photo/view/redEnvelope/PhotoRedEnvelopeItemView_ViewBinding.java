/*
 * Wires the views of a PhotoRedEnvelopeItemView into its fields and hooks its root click to
 * clickRlRoot. Each lookup is a required one, so a layout that lacks an id fails at bind time
 * instead of leaving a null field. unbind reverses the wiring once; a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PhotoRedEnvelopeItemView_ViewBinding implements Unbinder {
    private PhotoRedEnvelopeItemView target;

    private View rlRootView;

    public PhotoRedEnvelopeItemView_ViewBinding(final PhotoRedEnvelopeItemView target, View source) {
        this.target = target;

        View view;
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        target.ivBest = Utils.findRequiredViewAsType(source, R.id.iv_best, "field 'ivBest'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'clickRlRoot'");
        rlRootView = view;
        // The debouncing listener drops rapid repeat taps, so clickRlRoot does not open the
        // profile twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRlRoot();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoRedEnvelopeItemView target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedAvatarView = null;
        target.tvGold = null;
        target.ivBest = null;

        // The listener is detached so the root view no longer holds a reference to this binding or
        // its target.
        rlRootView.setOnClickListener(null);
        rlRootView = null;
    }
}
