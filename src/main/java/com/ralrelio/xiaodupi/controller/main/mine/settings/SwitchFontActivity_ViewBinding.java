/*
 * ButterKnife binder for SwitchFontActivity. It fills the list and title image fields and wires
 * the switch button to switchFont through a debounced listener. unbind clears the fields and
 * detaches that listener.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SwitchFontActivity_ViewBinding implements Unbinder {
    private SwitchFontActivity target;

    private View switchFontView;

    public SwitchFontActivity_ViewBinding(final SwitchFontActivity target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        // Only the switch button needs a stored view, because only it gets a listener.
        view = Utils.findRequiredView(source, R.id.btn_switch_font, "method 'switchFont'");
        switchFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchFont();
            }
        });
    }

    @Override
    public void unbind() {
        SwitchFontActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.titleImg = null;

        switchFontView.setOnClickListener(null);
        switchFontView = null;
    }
}
