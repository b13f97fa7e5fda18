/*
 * Connects ProsecuteActivity's fields to views found by ID under the given source view. It also
 * routes four button clicks to the activity's methods through DebouncingOnClickListener, which
 * ignores rapid repeat clicks. The clicked views are kept so that unbind can detach their
 * listeners and null every field it set.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ProsecuteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    private ProsecuteActivity target;

    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View viewProsecute;
    private View viewInputIdAffirm;
    private View viewDeleteUser;
    private View viewBack;

    public ProsecuteActivity_ViewBinding(final ProsecuteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing from the source or has a different
        // type; the string names the field in that error.
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.et_prosecute_title, "field 'titleEt'", EditText.class);
        target.inputIdRl = Utils.findRequiredViewAsType(source, R.id.rl_input_id, "field 'inputIdRl'", RelativeLayout.class);
        target.userSelectedRl = Utils.findRequiredViewAsType(source, R.id.rl_user_selected, "field 'userSelectedRl'", RelativeLayout.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleRl'", RelativeLayout.class);
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.rl_prosecute_content, "field 'contentRl'", RelativeLayout.class);
        target.contradictContentRl = Utils.findRequiredViewAsType(source, R.id.rl_contradict_content, "field 'contradictContentRl'", RelativeLayout.class);
        target.inputIdEt = Utils.findRequiredViewAsType(source, R.id.et_input_id, "field 'inputIdEt'", EditText.class);
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head_prosecute, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.vipNameView = Utils.findRequiredViewAsType(source, R.id.name_view_prosecute, "field 'vipNameView'", VipNameView.class);
        target.describeEt = Utils.findRequiredViewAsType(source, R.id.et_describe_prosecute, "field 'describeEt'", EditText.class);
        target.contradictDescribeEt = Utils.findRequiredViewAsType(source, R.id.et_describe_contradict, "field 'contradictDescribeEt'", EditText.class);
        target.evidenceRv = Utils.findRequiredViewAsType(source, R.id.rv_prosecute_evidence, "field 'evidenceRv'", RecyclerView.class);
        // The prosecute button is both a field and a click target, so it is found once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_prosecute, "field 'prosecuteBtn' and method 'clickProsecute'");
        target.prosecuteBtn = Utils.castView(view, R.id.btn_prosecute, "field 'prosecuteBtn'", ScaleButton.class);
        viewProsecute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProsecute();
            }
        });
        // These buttons are click targets only, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_input_id_affirm, "method 'affirmInputId'");
        viewInputIdAffirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.affirmInputId();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_user, "method 'deleteUser'");
        viewDeleteUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_btn, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ProsecuteActivity target = this.target;
        // A second unbind call throws instead of failing later on the null listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.titleEt = null;
        target.inputIdRl = null;
        target.userSelectedRl = null;
        target.titleRl = null;
        target.contentRl = null;
        target.contradictContentRl = null;
        target.inputIdEt = null;
        target.roundedAvatarView = null;
        target.vipNameView = null;
        target.describeEt = null;
        target.contradictDescribeEt = null;
        target.evidenceRv = null;
        target.prosecuteBtn = null;

        // Clearing the listeners removes the views' references to the activity through the
        // listener closures.
        viewProsecute.setOnClickListener(null);
        viewProsecute = null;
        viewInputIdAffirm.setOnClickListener(null);
        viewInputIdAffirm = null;
        viewDeleteUser.setOnClickListener(null);
        viewDeleteUser = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
