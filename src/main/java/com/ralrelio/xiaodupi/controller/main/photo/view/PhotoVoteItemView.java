/*
 * Shows one voter's avatar. The constructor inflates the layout and binds the avatar view, and
 * setData passes the voter's user info to it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.photo.VoteUser;

import unnamed.R;

public class PhotoVoteItemView extends RelativeLayout {
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedAvatarView;
    private Context context;

    public PhotoVoteItemView(Context context) {
        this(context, (byte) 0);
    }

    private PhotoVoteItemView(final Context context, byte ignored) {
        this(context, null, 0);
    }

    public PhotoVoteItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout id comes from getLayoutId, the only place it is chosen.
        inflater.inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);

    }

    private int getLayoutId() {
        return R.layout.photo_vote_item_view;
    }
    /**
     * A null voteUser throws NullPointerException; the avatar view handles the info it is given.
     */
    public void setData(VoteUser voteUser) {
        roundedAvatarView.setUserInfo(voteUser.getUserInfo());
    }
}
