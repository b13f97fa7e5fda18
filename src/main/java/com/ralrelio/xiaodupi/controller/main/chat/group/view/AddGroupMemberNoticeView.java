/*
 * A fixed notice view with no data methods: it only inflates its layout into itself, so it shows
 * whatever that layout holds. The one- and two-argument constructors chain down to the
 * three-argument one, where the inflation happens.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.R;

public class AddGroupMemberNoticeView extends RelativeLayout {
    public AddGroupMemberNoticeView(Context context) {
        this(context, null);
    }

    public AddGroupMemberNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddGroupMemberNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_add_group_member_notice, this, true);
    }
}
