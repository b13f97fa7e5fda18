/*
 * Connects a StateDialog to its inflated layout with ButterKnife. The constructor looks up each
 * required view in source, casts it into the dialog's fields, and attaches debouncing click
 * listeners. Those listeners forward taps on the avatar, the left and right buttons, the click
 * layout and the close button to the matching dialog methods. Views that carry a listener are also
 * kept in this object's own fields so unbind can detach them later. unbind clears the dialog
 * fields and listeners once, and after it the dialog's view fields are null.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPImgButton;

import unnamed.R;

public class StateDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private StateDialog target;

    /**
     * Views that received a click listener, held so unbind can remove each listener; the click
     * layout and close button have no dialog field, so these are the only references to them here.
     */
    private View viewAvatar;
    private View viewLeftBtn;
    private View viewRightBtn;
    private View viewClickLayout;
    private View viewCloseBtn;

    public StateDialog_ViewBinding(StateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, using the description string
        // in its message, and castView then checks the widget type. A layout change to either the
        // id or the widget type therefore fails here at bind time.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'clickAvatar'");
        target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        viewAvatar = view;
        // DebouncingOnClickListener drops repeat taps arriving in quick succession, so clickAvatar
        // runs once for a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });
        // Views without a click handler are found and type-checked in a single call.
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameText'", TextView.class);
        target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade_view, "field 'gradeView'", GradeView.class);
        target.productNameText = Utils.findRequiredViewAsType(source, R.id.product_name_content, "field 'productNameText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.productCountText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'productCountText'", TextView.class);
        target.orderStateText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'orderStateText'", TextView.class);
        target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'orderTimeText'", TextView.class);
        target.statusTimeText = Utils.findRequiredViewAsType(source, R.id.send_time_text, "field 'statusTimeText'", TextView.class);
        target.statusTitle = Utils.findRequiredViewAsType(source, R.id.status_title, "field 'statusTitle'", TextView.class);
        target.sendTimeLayout = Utils.findRequiredViewAsType(source, R.id.send_time_layout, "field 'sendTimeLayout'", LinearLayout.class);
        target.userCommentLayout = Utils.findRequiredViewAsType(source, R.id.user_comment_layout, "field 'userCommentLayout'", LinearLayout.class);
        target.useCommentImg = Utils.findRequiredViewAsType(source, R.id.user_comment_img, "field 'useCommentImg'", ImageView.class);
        target.orderCommentLayout = Utils.findRequiredViewAsType(source, R.id.order_comment_layout, "field 'orderCommentLayout'", LinearLayout.class);
        target.orderCommentImg = Utils.findRequiredViewAsType(source, R.id.order_comment_img, "field 'orderCommentImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'clickLeft'");
        target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", DPImgButton.class);
        viewLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'clickRight'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", DPImgButton.class);
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.reputationImg = Utils.findRequiredViewAsType(source, R.id.reputation_img, "field 'reputationImg'", ImageView.class);
        target.reputationInfo = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'reputationInfo'", TextView.class);
        // Only a click handler is bound here; this view is not stored on the dialog.
        view = Utils.findRequiredView(source, R.id.click_layout, "method 'clickLayout'");
        viewClickLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        StateDialog target = this.target;
        // Clearing target before anything else makes a second unbind call throw instead of working
        // on null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.userNameText = null;
        target.gradeView = null;
        target.productNameText = null;
        target.priceText = null;
        target.productCountText = null;
        target.orderStateText = null;
        target.orderTimeText = null;
        target.statusTimeText = null;
        target.statusTitle = null;
        target.sendTimeLayout = null;
        target.userCommentLayout = null;
        target.useCommentImg = null;
        target.orderCommentLayout = null;
        target.orderCommentImg = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.contentLayout = null;
        target.reputationImg = null;
        target.reputationInfo = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the dialog.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewClickLayout.setOnClickListener(null);
        viewClickLayout = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
    }
}
