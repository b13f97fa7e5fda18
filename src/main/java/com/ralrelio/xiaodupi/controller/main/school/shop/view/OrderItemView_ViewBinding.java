/*
 * Looks up the five child views of an order row from its inflated layout, casts each to its
 * field's type, and nulls them again on unbind. Every lookup is required, so a layout missing any
 * of these ids fails during binding instead of leaving a null field.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class OrderItemView_ViewBinding implements Unbinder {
    private OrderItemView target;

    public OrderItemView_ViewBinding(OrderItemView orderItemView, View view) {
        this.target = orderItemView;
        orderItemView.windowLayout = Utils.findRequiredViewAsType(view, R.id.window_layout, "field 'windowLayout'", RelativeLayout.class);
        orderItemView.contentImg = Utils.findRequiredViewAsType(view, R.id.content_img, "field 'contentImg'", ImageView.class);
        orderItemView.nameText = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameText'", TextView.class);
        orderItemView.goldText = Utils.findRequiredViewAsType(view, R.id.gold_text, "field 'goldText'", TextView.class);
        orderItemView.stateButton = Utils.findRequiredViewAsType(view, R.id.state_btn, "field 'stateButton'", StateButton.class);
    }

    @Override
    public void unbind() {
        OrderItemView orderItemView = this.target;
        // Calling unbind a second time throws, since target was cleared on the first call.
        if (orderItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        orderItemView.windowLayout = null;
        orderItemView.contentImg = null;
        orderItemView.nameText = null;
        orderItemView.goldText = null;
        orderItemView.stateButton = null;
    }
}
