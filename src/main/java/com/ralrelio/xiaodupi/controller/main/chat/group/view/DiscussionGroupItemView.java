/*
 * Row view for a discussion group. Construction inflates the layout and binds the avatar and name
 * views. setData then loads the discussion's avatar image through ImageUtils and shows its name.
 * setData relies on the bound fields, so it works only after the constructor has run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

import unnamed.ImageUtils;
import unnamed.R;

public class DiscussionGroupItemView extends RelativeLayout {

    @BindView(R.id.iv_group_avatar)
    public RoundedImageView groupAvatarIV;

    @BindView(R.id.group_name)
    public TextView groupNameTV;

    public DiscussionGroupItemView(Context context) {
        this(context, (byte)0);
    }

    /**
     * Chains to the three-argument constructor with null attributes and default style 0.
     */
    private DiscussionGroupItemView(Context context, byte b) {
        this(context, null, 0);
    }


    public DiscussionGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.discussion_group_item_view, this, true);

        ButterKnife.bind(this);

    }


    public void setData(final DPDiscussion discussion) {

        ImageUtils.with(getContext()).load(discussion.getAvatarUrl()).into(groupAvatarIV);

        groupNameTV.setText(discussion.getName());



    }
}
