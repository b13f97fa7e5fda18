/*
 * Connects ScripPublishActivity to its layout. It finds the send, right and left buttons, assigns
 * btnSend, and routes each button's clicks to clickSend, clickScripReceived and clickBack. The
 * three views are kept in fields so unbind can remove their listeners. unbind also clears the
 * stored target and the bound field, and throws if it is called twice.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ScripPublishActivity_ViewBinding implements Unbinder {
    private ScripPublishActivity target;
    private View sendView;
    private View rightButtonView;
    private View leftButtonView;

    public ScripPublishActivity_ViewBinding(ScripPublishActivity target, View source) {
        this.target = target;
        // One lookup serves both the btnSend field and its click handler. The call fails at once
        // if the layout has no btn_send.
        sendView = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickSend'");
        target.btnSend = Utils.castView(sendView, R.id.btn_send, "field 'btnSend'", ScaleButton.class);
        // DebouncingOnClickListener drops repeated rapid taps, so one tap cannot start two
        // insertDelayMessage requests.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSend();
            }
        });

        // right_btn is bound only for its click; the activity has no field for it.
        rightButtonView = Utils.findRequiredView(source, R.id.right_btn, "method 'clickScripReceived'");
        rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickScripReceived();
            }
        });


        leftButtonView = Utils.findRequiredView(source, R.id.left_btn, "method 'clickBack'");
        leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ScripPublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind throws at the check above instead of
        // running the cleanup twice.
        this.target = null;

        target.btnSend = null;

        // Removing the listeners drops the views' references to the activity.
        sendView.setOnClickListener(null);
        sendView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
