/*
 * Sets PeopleAvatarView's avatar field from the source view by id and nulls it on unbind, throwing
 * if unbind runs a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PeopleAvatarView_ViewBinding implements Unbinder {
    private PeopleAvatarView target;

    public PeopleAvatarView_ViewBinding(PeopleAvatarView target, View source) {
        this.target = target;

        // Fails at once, naming the field, when the layout has no RoundedAvatarView with this id.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
    }

    @Override
    public void unbind() {
        PeopleAvatarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
    }
}
