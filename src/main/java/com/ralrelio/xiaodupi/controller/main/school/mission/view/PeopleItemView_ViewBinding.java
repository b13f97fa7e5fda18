/*
 * Extends the base item binding so that one construction fills both the base fields and this
 * item's avatars, backgrounds, arrow and people layout. It also routes a click on the people
 * layout to clickLayout. unbind reverses this: it clears its own fields and the listener first,
 * then the base fields through super.unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PeopleItemView_ViewBinding extends PeopleBaseItemView_ViewBinding {
    private PeopleItemView target;
    private View clickView;

    public PeopleItemView_ViewBinding(final PeopleItemView target, View source) {
        // The base binding runs first, so the number text and single base image are set before the
        // fields below.
        super(target, source);

        // This class keeps its own target reference because the base class's field is private;
        // each level clears its own reference on unbind.
        this.target = target;

        target.multiBaseImg = Utils.findRequiredViewAsType(source, R.id.multi_base_img, "field 'multiBaseImg'", ImageView.class);
        target.multiMineAvatarBg = Utils.findRequiredViewAsType(source, R.id.multi_mine_bg, "field 'multiMineAvatarBg'", ImageView.class);
        target.multiOtherAvatarBg = Utils.findRequiredViewAsType(source, R.id.multi_other_bg, "field 'multiOtherAvatarBg'", ImageView.class);
        target.singleMineAvatarBg = Utils.findRequiredViewAsType(source, R.id.single_mine_bg, "field 'singleMineAvatarBg'", ImageView.class);
        target.peopleLeftAvatar = Utils.findRequiredViewAsType(source, R.id.people_left, "field 'peopleLeftAvatar'", RoundedAvatarView.class);
        target.peopleRightAvatar = Utils.findRequiredViewAsType(source, R.id.people_right, "field 'peopleRightAvatar'", RoundedAvatarView.class);
        target.peopleMiddleAvatar = Utils.findRequiredViewAsType(source, R.id.people_middle, "field 'peopleMiddleAvatar'", RoundedAvatarView.class);
        target.multiArrowImg = Utils.findRequiredViewAsType(source, R.id.multi_arrow, "field 'multiArrowImg'", ImageView.class);
        // The people layout is looked up once as a plain View and then cast, so the same instance
        // both fills the field and carries the click listener.
        View view = Utils.findRequiredView(source, R.id.people_layout, "field 'peopleLayout' and method 'clickLayout'");
        target.peopleLayout = Utils.castView(view, R.id.people_layout, "field 'peopleLayout'", RelativeLayout.class);
        this.clickView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap posts only one
        // event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLayout();
            }
        });
    }

    @Override
    public void unbind() {
        PeopleItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiBaseImg = null;
        target.multiMineAvatarBg = null;
        target.multiOtherAvatarBg = null;
        target.singleMineAvatarBg = null;
        target.peopleLeftAvatar = null;
        target.peopleRightAvatar = null;
        target.peopleMiddleAvatar = null;
        target.multiArrowImg = null;
        target.peopleLayout = null;

        // The listener is removed through the saved view because target.peopleLayout has just been
        // nulled, and the listener still holds the target.
        clickView.setOnClickListener(null);
        clickView = null;

        // Called last so that the base binding's own double-unbind check still guards its fields.
        super.unbind();
    }
}
