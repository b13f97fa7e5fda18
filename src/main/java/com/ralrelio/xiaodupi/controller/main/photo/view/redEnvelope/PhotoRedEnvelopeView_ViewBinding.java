/*
 * Binds the fields and two click handlers of a PhotoRedEnvelopeView. The receive button is both a
 * field and a click target, and the root view is a click target only. Every lookup is required, so
 * a layout missing an id fails at bind time. unbind clears the fields and both listeners; a second
 * call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoRedEnvelopeView_ViewBinding implements Unbinder {
    private PhotoRedEnvelopeView target;

    private View receiveBtnView;
    private View rlRootView;

    public PhotoRedEnvelopeView_ViewBinding(final PhotoRedEnvelopeView target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the text names both; that
        // text appears in the error if the id is absent.
        view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'clickReceiveBtn'");
        // castView checks that the found view is a ScaleButton before it is assigned.
        target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", ScaleButton.class);
        receiveBtnView = view;
        // Debouncing drops rapid repeat taps, so one burst of taps does not start more than one
        // receive request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReceiveBtn();
            }
        });
        target.ivExpire = Utils.findRequiredViewAsType(source, R.id.iv_expire, "field 'ivExpire'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvNoddata = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoddata'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'clickRlRoot'");
        rlRootView = view;
        // The root click opens the receiver list through clickRlRoot, which reads packetInfo, so
        // setData must have run first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRlRoot();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoRedEnvelopeView target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.receiveBtn = null;
        target.ivExpire = null;
        target.ivArrow = null;
        target.tvNoddata = null;

        // Both listeners are detached so the views no longer hold this binding or its target.
        receiveBtnView.setOnClickListener(null);
        receiveBtnView = null;
        rlRootView.setOnClickListener(null);
        rlRootView = null;
    }
}
