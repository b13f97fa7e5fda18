/*
 * Resolves the three child views of GuideRoundView by id and assigns them to its fields. unbind
 * nulls them and refuses a second call.
 */
package com.ralrelio.xiaodupi.controller.guide.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.ScaleRoundView;

import unnamed.R;

public class GuideRoundView_ViewBinding implements Unbinder {

    private GuideRoundView target;

    public GuideRoundView_ViewBinding(GuideRoundView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.scaleRoundView = Utils.findRequiredViewAsType(source, R.id.scale_img, "field 'scaleRoundView'", ScaleRoundView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideRoundView target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.scaleRoundView = null;
        target.leftText = null;
        target.rightText = null;
    }
}
