/*
 * Connects a HomeWorkOfferCommentItemView to the reward views, the accept stamp and the accept
 * button in its layout, looking each one up by resource id. The accept button also gets a
 * debounced click listener that calls clickAcceptBtn. unbind clears the fields and that listener,
 * and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class HomeWorkOfferCommentItemView_ViewBinding implements Unbinder {
    private HomeWorkOfferCommentItemView target;
    private View acceptView;

    /**
     * A view missing from the layout fails the lookup with the named field in the error message.
     */
    public HomeWorkOfferCommentItemView_ViewBinding(final HomeWorkOfferCommentItemView target, View source) {
        this.target = target;
        target.tvGetGoldLeft = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_left, "field 'tvGetGoldLeft'", TextView.class);
        target.tvGetGoldRight = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
        target.llGetGold = Utils.findRequiredViewAsType(source, R.id.ll_get_gold, "field 'llGetGold'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.accept_btn, "field 'acceptBtn' and method 'clickAcceptBtn'");
        target.acceptBtn = Utils.castView(view, R.id.accept_btn, "field 'acceptBtn'", ScaleButton.class);
        acceptView = view;

        // Rapid repeated taps are collapsed, so a double tap cannot report the same acceptance
        // twice in a row.
        acceptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickAcceptBtn();
            }
        });
        target.ivAcceptStamp = Utils.findRequiredViewAsType(source, R.id.iv_accept_stamp, "field 'ivAcceptStamp'", ImageView.class);
    }

    /**
     * After this the target's reward and button fields are null, and a second unbind throws.
     */
    @Override
    public void unbind() {
        HomeWorkOfferCommentItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvGetGoldLeft = null;
        target.tvGetGoldRight = null;
        target.llGetGold = null;
        target.acceptBtn = null;
        target.ivAcceptStamp = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
