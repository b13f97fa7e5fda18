/*
 * Header for a photo's comment section, inflating view_top_comment and exposing its two tab
 * buttons, their count labels and the comment container as public fields for the owner to fill and
 * wire up; showComments only makes the container visible.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class PhotoCommentTopView extends RelativeLayout {

    private Context context;
    @BindView(R.id.comment_tab_btn)
    public RelativeLayout commentTabBtn;
    @BindView(R.id.vote_tab_btn)
    public RelativeLayout voteTabBtn;
    @BindView(R.id.comment_count)
    public TextView commentCount;
    @BindView(R.id.vote_count)
    public TextView voteCount;
    @BindView(R.id.comment_ll)
    public LinearLayout commentLl;

    public PhotoCommentTopView(Context context) {
        this(context, null, 0);
    }

    public PhotoCommentTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_top_comment, this, true);
        ButterKnife.bind(this);

    }

    public final void showComments(){
        // Nothing in this class hides the container again; callers can do so through the public
        // commentLl.
        commentLl.setVisibility(VISIBLE);
    }

}
