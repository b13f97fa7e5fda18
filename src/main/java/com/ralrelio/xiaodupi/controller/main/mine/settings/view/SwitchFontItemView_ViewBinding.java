/*
 * Assigns SwitchFontItemView's tip image, check box and content layout from the inflated layout by
 * id, and clears them on unbind. No click handlers are bound, so unbind only nulls the three
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class SwitchFontItemView_ViewBinding implements Unbinder {
    private SwitchFontItemView target;

    public SwitchFontItemView_ViewBinding(SwitchFontItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated type, and the
        // quoted text names the field in the message.
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", PercentRelativeLayout.class);
    }

    @Override
    public void unbind() {
        SwitchFontItemView target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTip = null;
        target.checkBox = null;
        target.rlContent = null;
    }
}
