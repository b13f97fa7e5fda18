/*
 * Fills the award dialog's seven view fields by id from its content and clears them on unbind,
 * which may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SingleAwardDialog_ViewBinding implements Unbinder {
    private SingleAwardDialog target;

    public SingleAwardDialog_ViewBinding(SingleAwardDialog target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks the id or holds a
        // different view type, so the dialog's layout must define all seven views.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.lightView = Utils.findRequiredViewAsType(source, R.id.light_view, "field 'lightView'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.awardContentIV = Utils.findRequiredViewAsType(source, R.id.award_content_iv, "field 'awardContentIV'", ImageView.class);
        target.awardNameTV = Utils.findRequiredViewAsType(source, R.id.award_name_tv, "field 'awardNameTV'", XDPTextView.class);
        target.signAwardWordRL = Utils.findRequiredViewAsType(source, R.id.sign_award_word_rl, "field 'signAwardWordRL'", RelativeLayout.class);
        target.signAwardGuideView = Utils.findRequiredViewAsType(source, R.id.sign_award_guide_view, "field 'signAwardGuideView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SingleAwardDialog target = this.target;
        // A second unbind throws, because the first one nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the dialog's references to its views, so the dialog must not
        // use them after unbind.
        target.rootView = null;
        target.lightView = null;
        target.rlContent = null;
        target.awardContentIV = null;
        target.awardNameTV = null;
        target.signAwardWordRL = null;
        target.signAwardGuideView = null;
    }
}
