/*
 * Connects SwitchTeenagerActivity's three view fields to views found under the given source view.
 * It routes clicks on the switch button to clickSwitchBtn through a debouncing listener. Missing
 * or wrongly typed views make the constructor throw. unbind clears the fields and the listener,
 * and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SwitchTeenagerActivity_ViewBinding implements Unbinder {
    private SwitchTeenagerActivity target;

    /**
     * The button is kept here so unbind can detach its click listener.
     */
    private View switchButtonView;

    public SwitchTeenagerActivity_ViewBinding(final SwitchTeenagerActivity target, View source) {
        this.target = target;

        View view;
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        // One view backs both the btnSwitch field and the click handler, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btn_switch_teenager, "field 'btnSwitch' and method 'clickSwitchBtn'");
        target.btnSwitch = Utils.castView(view, R.id.btn_switch_teenager, "field 'btnSwitch'", ScaleButton.class);
        switchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSwitchBtn();
            }
        });
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_teenager_rule, "field 'tvRule'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        SwitchTeenagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail the null check above.
        this.target = null;

        target.titleImg = null;
        target.btnSwitch = null;
        target.tvRule = null;

        // The listener holds the activity through target, so detaching it releases that reference.
        switchButtonView.setOnClickListener(null);
        switchButtonView = null;
    }
}
