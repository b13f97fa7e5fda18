/*
 * Binds an InviteAwardItemView's views from an inflated source view into the target's fields and
 * sends taps on the claim button to clickGet. unbind reverses this once: it clears the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class InviteAwardItemView_ViewBinding implements Unbinder {
    private InviteAwardItemView target;
    /**
     * The claim button, kept only so unbind can remove the listener set on it.
     */
    private View clickView;

    public InviteAwardItemView_ViewBinding(InviteAwardItemView target, View source) {
        this.target = target;

        // Each lookup throws, with a message quoting the field, if the id is missing from the
        // source view or the view has another type, so layout ids and field types must stay in
        // step.
        target.decorateIv = Utils.findRequiredViewAsType(source, R.id.iv_decorate, "field 'decorateIv'", ImageView.class);
        target.inviteFriendAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend_amount, "field 'inviteFriendAmountTv'", TextView.class);
        target.dupiSugarAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_dupi_sugar_amount, "field 'dupiSugarAmountTv'", TextView.class);
        target.magicStoneAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_magic_stone_count, "field 'magicStoneAmountTv'", TextView.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress_invite_item, "field 'progressTv'", TextView.class);
        target.progressRl = Utils.findRequiredViewAsType(source, R.id.rl_progress_invite_item, "field 'progressRl'", RelativeLayout.class);
        target.progressIv = Utils.findRequiredViewAsType(source, R.id.iv_progress_invite_item, "field 'progressIv'", ImageView.class);
        // The button is found as a plain View and then cast, because the same view fills getBtn
        // and also receives the click listener.
        View getButtonView = Utils.findRequiredView(source, R.id.btn_get_invite_item, "field 'getBtn' and method 'clickGet'");
        target.getBtn = Utils.castView(getButtonView, R.id.btn_get_invite_item, "field 'getBtn'", ScaleButton.class);
        clickView = getButtonView;
        // The debouncing listener lets only one of several rapid taps through, so a quick double
        // tap calls clickGet once.
        getButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickGet();
            }
        });
    }

    @Override
    public void unbind() {
        InviteAwardItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.decorateIv = null;
        target.inviteFriendAmountTv = null;
        target.dupiSugarAmountTv = null;
        target.magicStoneAmountTv = null;
        target.progressTv = null;
        target.progressRl = null;
        target.progressIv = null;
        target.getBtn = null;

        // The listener still holds the target captured by the constructor, so it must be removed
        // here or the button keeps the item view reachable.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
