/*
 * Shows a summary of a photo's votes: a heading with the vote total and a short row of voters,
 * which opens the full vote list on tap. The constructor inflates photo_vote_view into this layout
 * and binds its views. setData fills the rows and stores voteId, which the click handler later
 * sends to PhotoDetialVoteActivity, so setData must run before a tap.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetialVoteActivity;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.VoteUser;

import java.util.List;

import unnamed.DeviceUtils;
import unnamed.R;

public class PhotoDetailVoteView extends RelativeLayout {

    private BaseActivity activity;
    private List<VoteUser> voteUsers;
    private String voteId;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.vote_count)
    TextView voteCountTV;

    private int maxShowCount = 5;

    public PhotoDetailVoteView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException. The activity is reused to build rows and start the vote activity.
        this.activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_vote_view, this, true);
        ButterKnife.bind(this);
        // Screens narrower than 700 as reported by DeviceUtils show 4 voter rows instead of 5.
        if (DeviceUtils.getScreenWidth() < 700) {
            maxShowCount = 4;
        }
    }

    public void setData(PhotoItem photoItem) {
        voteUsers = photoItem.voteUsers;
        voteId = photoItem.voteId;

        // Example: with 3 voters and a limit of 5, three rows are shown; with 12 voters, 5 are
        // shown, or 4 on a narrow screen. A null voteUsers list throws here.
        int showCount = Math.min(maxShowCount, voteUsers.size());

        // The total comes from voteNum, not voteUsers.size(), so the heading can count more people
        // than the rows show.
        voteCountTV.setText("投票详情(" + photoItem.voteNum + "人)");

        // Clearing first keeps repeated setData calls from stacking rows from earlier items.
        llContent.removeAllViews();

        for (int i = 0; i < showCount; i++) {
            PhotoVoteItemView view = new PhotoVoteItemView(activity);
            llContent.addView(view);
            view.setData(voteUsers.get(i));
        }
    }

    @OnClick(R.id.rl_root)
    void clickRlRoot() {
        // voteId goes out under the key "PhotoVoteId". It is null if setData has not run.
        Intent intent = new Intent(activity, PhotoDetialVoteActivity.class);
        intent.putExtra("PhotoVoteId", voteId);
        activity.startActivity(intent);
    }
}
