/*
 * Connects the VIP screen's views and three click handlers to the activity. The constructor looks
 * up each view by id, writes it into the activity's fields and installs debouncing click listeners
 * that call buyVip, clickReceiveBtn and clickBack. The clickable views are also kept here, so
 * unbind can remove their listeners after it clears the activity's fields.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;
    /**
     * The clickable views are held here, not only in the activity, because the back view has no
     * field there. unbind still has to reach all three to drop their listeners.
     */
    private View receiveBtnView;
    private View vip1BtnView;
    private View backView;

    public VipActivity_ViewBinding(final VipActivity vipActivity, View view) {
        this.target = vipActivity;
        vipActivity.roundedAvatarView = Utils.findRequiredViewAsType(view, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        vipActivity.iv2Content = Utils.findRequiredViewAsType(view, R.id.iv_2_content, "field 'iv2Content'", ImageView.class);
        vipActivity.rvDress = Utils.findRequiredViewAsType(view, R.id.rv_dress, "field 'rvDress'", RecyclerView.class);
        vipActivity.rvFunction = Utils.findRequiredViewAsType(view, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
        vipActivity.tvNickName = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        vipActivity.tvVipTime = Utils.findRequiredViewAsType(view, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        // One lookup serves both the field and the click handler: the view is found once, cast for
        // the field, then kept and given the listener. The description string names both uses, so
        // a missing id reports which member needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.vip_1_btn, "field 'vip1Btn' and method 'buyVip'");
        vipActivity.vip1Btn = Utils.castView(findRequiredView, R.id.vip_1_btn, "field 'vip1Btn'", ScaleButton.class);
        this.vip1BtnView = findRequiredView;
        // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
        // quick double tap calls buyVip once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                vipActivity.buyVip();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.receive_btn, "field 'receivedBtn' and method 'clickReceiveBtn'");
        vipActivity.receivedBtn = Utils.castView(findRequiredView2, R.id.receive_btn, "field 'receivedBtn'", ScaleButton.class);
        this.receiveBtnView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                vipActivity.clickReceiveBtn();
            }
        });
        vipActivity.rvVipTypeList = Utils.findRequiredViewAsType(view, R.id.rv_vip_type_list, "field 'rvVipTypeList'", RecyclerView.class);
        // The back button is bound only for its click; no activity field receives it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.sbtn_back, "method 'clickBack'");
        this.backView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                vipActivity.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity vipActivity = this.target;
        // Calling unbind twice throws, since the first call clears the target.
        if (vipActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        vipActivity.roundedAvatarView = null;
        vipActivity.iv2Content = null;
        vipActivity.rvDress = null;
        vipActivity.rvFunction = null;
        vipActivity.tvNickName = null;
        vipActivity.tvVipTime = null;
        vipActivity.vip1Btn = null;
        vipActivity.receivedBtn = null;
        vipActivity.rvVipTypeList = null;
        // Each listener is removed before the reference to its view is dropped, so the views no
        // longer hold the anonymous listeners that in turn hold the activity.
        this.vip1BtnView.setOnClickListener(null);
        this.vip1BtnView = null;
        this.receiveBtnView.setOnClickListener(null);
        this.receiveBtnView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
