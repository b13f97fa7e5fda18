/*
 * Wraps one rounded avatar. Every constructor path ends in the three-argument constructor, which
 * inflates view_people into this layout and binds the public avatar field that callers use to set
 * the image.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PeopleAvatarView extends RelativeLayout {
    @BindView(R.id.avatar)
    public RoundedAvatarView avatarView;

    public PeopleAvatarView(Context context) {
        this(context, null);
    }

    private PeopleAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_people, this, true);
        // Runs after inflation so that the avatar id can be found among the new children.
        ButterKnife.bind(this);
    }
}
