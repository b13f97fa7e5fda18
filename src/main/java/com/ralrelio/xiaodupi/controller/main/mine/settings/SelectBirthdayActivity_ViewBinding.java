/*
 * Binds the birthday screen's views into SelectBirthdayActivity's fields and routes the change
 * button's clicks to onViewClicked. It implements Unbinder directly with no parent binding, so
 * unbind clears every field it set and the listener itself.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SelectBirthdayActivity_ViewBinding implements Unbinder {
    private SelectBirthdayActivity target;
    private View clickView;

    public SelectBirthdayActivity_ViewBinding(final SelectBirthdayActivity target, View source) {
        this.target = target;
        target.textConstellation = Utils.findRequiredViewAsType(source, R.id.text_constellation, "field 'textConstellation'", TextView.class);
        // findRequiredView throws if the id is missing from source and castView throws if the view
        // is not a ScaleButton; the strings only label those errors.
        View view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
        target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ScaleButton.class);
        this.clickView = view;
        // setOnClickListener also makes the button clickable, which is why the activity disables
        // clicking after binding; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIv'", ImageView.class);
        target.timepickerLunar = Utils.findRequiredViewAsType(source, R.id.timepicker_lunar, "field 'timepickerLunar'", LinearLayout.class);
        target.changeCountTV = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'changeCountTV'", XDPTextView.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.rbGregorian = Utils.findRequiredViewAsType(source, R.id.rb_gregorian, "field 'rbGregorian'", RadioButton.class);
        target.rbLunar = Utils.findRequiredViewAsType(source, R.id.rb_lunar, "field 'rbLunar'", RadioButton.class);
    }

    @Override
    public void unbind() {
        SelectBirthdayActivity target = this.target;
        // target is nulled by the first call, so a second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.textConstellation = null;
        target.btnChange = null;
        target.titleIv = null;
        target.timepickerLunar = null;
        target.changeCountTV = null;
        target.rgTab = null;
        target.rbGregorian = null;
        target.rbLunar = null;
        // Removing the listener drops its reference to the activity, which the anonymous class
        // holds through the captured target.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
