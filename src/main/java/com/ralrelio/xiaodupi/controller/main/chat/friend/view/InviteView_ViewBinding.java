/*
 * Binds InviteView's rotating container, its three buttons and the add logo, and sends taps on the
 * add button to addClick. unbind detaches them once; a second call throws because the target is
 * cleared first.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class InviteView_ViewBinding implements Unbinder {
    private InviteView target;
    private View clickView;

    public InviteView_ViewBinding(InviteView target, View source) {
        this.target = target;

        target.rotateView = Utils.findRequiredViewAsType(source, R.id.rotate_view, "field 'rotateView'", RelativeLayout.class);
        target.outBtn = Utils.findRequiredViewAsType(source, R.id.add_out_btn, "field 'outBtn'", ScaleButton.class);
        target.inBtn = Utils.findRequiredViewAsType(source, R.id.add_in_btn, "field 'inBtn'", ScaleButton.class);
        // Found as a plain View first because it is both stored in addBtn and given the click
        // listener.
        View addButtonView = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'addClick'");
        target.addBtn = Utils.castView(addButtonView, R.id.add_btn, "field 'addBtn'", ScaleButton.class);
        clickView = addButtonView;
        // The debouncing listener lets only one of several rapid taps call addClick.
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addClick();
            }
        });
        target.addLogo = Utils.findRequiredViewAsType(source, R.id.add_logo, "field 'addLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        InviteView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rotateView = null;
        target.outBtn = null;
        target.inBtn = null;
        target.addBtn = null;
        target.addLogo = null;

        // Removing the listener releases the target it captured, which it still holds after
        // this.target is cleared.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
