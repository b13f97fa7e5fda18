/*
 * Fills the eleven view fields of a ProfessionAwardDialog by looking up each id in a source view
 * and casting it to the field's type, and sets them back to null on unbind. The dialog's methods
 * use these fields to change text, visibility and animations, so they are only valid between
 * binding and unbinding. The binding keeps its target only until the first unbind, and a second
 * unbind is refused.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ProfessionAwardDialog_ViewBinding implements Unbinder {
    private ProfessionAwardDialog target;

    /**
     * A missing id or a view of another type makes its lookup throw with the field's name, so the
     * dialog never runs with a field half bound.
     */
    public ProfessionAwardDialog_ViewBinding(ProfessionAwardDialog target, View source) {
        this.target = target;

        target.wallLayout = Utils.findRequiredViewAsType(source, R.id.wall_layout, "field 'wallLayout'", RelativeLayout.class);
        target.awardTipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'awardTipsLayout'", RelativeLayout.class);
        target.awardFoot = Utils.findRequiredViewAsType(source, R.id.award_foot, "field 'awardFoot'", ImageView.class);
        target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", TextView.class);
        target.expText = Utils.findRequiredViewAsType(source, R.id.exp_text, "field 'expText'", TextView.class);
        target.hpText = Utils.findRequiredViewAsType(source, R.id.hp_text, "field 'hpText'", TextView.class);
        target.awardName = Utils.findRequiredViewAsType(source, R.id.award_name, "field 'awardName'", TextView.class);
        target.awardLight = Utils.findRequiredViewAsType(source, R.id.award_light, "field 'awardLight'", ImageView.class);
        target.awardCloth = Utils.findRequiredViewAsType(source, R.id.award_cloth, "field 'awardCloth'", ImageView.class);
        target.awardGold = Utils.findRequiredViewAsType(source, R.id.award_gold, "field 'awardGold'", ImageView.class);
        target.awardTips = Utils.findRequiredViewAsType(source, R.id.award_tips, "field 'awardTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfessionAwardDialog target = this.target;
        // unbind clears the target below, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the dialog.
        this.target = null;

        target.wallLayout = null;
        target.awardTipsLayout = null;
        target.awardFoot = null;
        target.goldText = null;
        target.expText = null;
        target.hpText = null;
        target.awardName = null;
        target.awardLight = null;
        target.awardCloth = null;
        target.awardGold = null;
        target.awardTips = null;
    }
}
