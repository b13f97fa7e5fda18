/*
 * Sets MissionAwardItemView's image, count and name fields from the given view by id, throwing
 * with the quoted field name if one is missing or of the wrong type, and nulls all three on
 * unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MissionAwardItemView_ViewBinding implements Unbinder {
    private MissionAwardItemView target;

    public MissionAwardItemView_ViewBinding(MissionAwardItemView target, View source) {
        this.target = target;

        target.awardImageIV = Utils.findRequiredViewAsType(source, R.id.award_image_iv, "field 'awardImageIV'", ImageView.class);
        target.awardNumTV = Utils.findRequiredViewAsType(source, R.id.award_num_tv, "field 'awardNumTV'", XDPTextView.class);
        target.awardNameTV = Utils.findRequiredViewAsType(source, R.id.award_name_tv, "field 'awardNameTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        MissionAwardItemView target = this.target;
        // Reached on a second unbind, after the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.awardImageIV = null;
        target.awardNumTV = null;
        target.awardNameTV = null;
    }
}
