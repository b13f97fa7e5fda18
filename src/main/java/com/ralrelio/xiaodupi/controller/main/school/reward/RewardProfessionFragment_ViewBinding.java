/*
 * Connects a RewardProfessionFragment to its layout by assigning its view fields and routing three
 * buttons' clicks to its methods through debouncing listeners. The constructor keeps each
 * clickable view in a field so that unbind can detach its listener after nulling the fragment's
 * fields. Like every binding, it can be unbound only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

public class RewardProfessionFragment_ViewBinding implements Unbinder {
    private RewardProfessionFragment target;

    /**
     * These views are kept because unbind has to remove their listeners; the change-profession
     * button exists only here, since the fragment has no field for it.
     */
    private View receiveBtnView;
    private View openProfessionBtnView;
    private View changeProfessionBtnView;

    public RewardProfessionFragment_ViewBinding(final RewardProfessionFragment target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.limitedTime = Utils.findRequiredViewAsType(source, R.id.limited_time, "field 'limitedTime'", TimerTextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", RoundedImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
        target.tvSalaryCycle = Utils.findRequiredViewAsType(source, R.id.tv_salary_cycle, "field 'tvSalaryCycle'", TextView.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both so a missing view reports which bindings failed.
        View receiveView = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'clickReceiveBtn'");
        target.receiveBtn = Utils.castView(receiveView, R.id.receive_btn, "field 'receiveBtn'", ScaleButton.class);
        receiveBtnView = receiveView;
        // DebouncingOnClickListener is Butter Knife's guard that ignores rapid repeat clicks
        // before forwarding to the fragment method.
        receiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickReceiveBtn();
            }
        });
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", RelativeLayout.class);
        View openProfessionView = Utils.findRequiredView(source, R.id.open_profession_btn, "field 'openProfessionBtn' and method 'clickOpenProfessionBtn'");
        target.openProfessionBtn = Utils.castView(openProfessionView, R.id.open_profession_btn, "field 'openProfessionBtn'", ScaleButton.class);
        openProfessionBtnView = openProfessionView;
        openProfessionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickOpenProfessionBtn();
            }
        });

        // This view is bound for its click alone, so only the method appears in the description.
        changeProfessionBtnView = Utils.findRequiredView(source, R.id.change_profession_btn, "method 'clickChangeProfessionBtn'");
        changeProfessionBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickChangeProfessionBtn();
            }
        });
    }

    @Override
    public void unbind() {
        RewardProfessionFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.limitedTime = null;
        target.ivContent = null;
        target.llBottom = null;
        target.tvName = null;
        target.tvSalary = null;
        target.tvSalaryCycle = null;
        target.receiveBtn = null;
        target.llBottomBtn = null;
        target.openProfessionBtn = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners, which capture target.
        receiveBtnView.setOnClickListener(null);
        receiveBtnView = null;
        openProfessionBtnView.setOnClickListener(null);
        openProfessionBtnView = null;
        changeProfessionBtnView.setOnClickListener(null);
        changeProfessionBtnView = null;
    }
}
