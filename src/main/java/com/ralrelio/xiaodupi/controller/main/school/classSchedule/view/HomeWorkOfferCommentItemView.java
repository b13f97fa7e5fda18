/*
 * Extends the shared comment row for a homework offer's detail screen, adding reward display and
 * an accept button. setComment lets the base class fill the common parts, then reads the offer
 * from the hosting detail activity to decide what to show. An accepted comment shows its reward
 * and stamp. Otherwise the accept button appears only for the offer's author, and only while the
 * offer is unaccepted, pays a non-zero reward, and the comment is someone else's. A tap on that
 * button hands the stored comment to acceptListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.HomeWorkOfferDetailActivity;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.schedule.HomeWorkOffer;
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView;

import unnamed.R;

import unnamed.UserManager;

public class HomeWorkOfferCommentItemView extends CommentItemView {

    @BindView(2131495380)
    TextView tvGetGoldRight;

    @BindView(R.id.accept_btn)
    ScaleButton acceptBtn;

    @BindView(2131494193)
    LinearLayout llGetGold;

    @BindView(2131495379)
    TextView tvGetGoldLeft;

    @BindView(2131493770)
    ImageView ivAcceptStamp;

    /**
     * The comment from the last setComment call, kept so the click handler can report which
     * comment was accepted.
     */
    private Comment comment2;

    public HomeWorkOfferCommentItemView(Context context) {
        this(context, null);
    }

    private HomeWorkOfferCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeWorkOfferCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getReplyColor() {
        return Color.parseColor("#647199");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_home_work_offer_detail_comment_new;
    }

    @Override
    public void setComment(Comment comment) {
        // The base class binds the shared fields first; the reward views below are set only after
        // that.
        super.setComment(comment);
        comment2 = comment;

        // The view must be hosted by HomeWorkOfferDetailActivity; any other context makes this
        // cast throw.
        HomeWorkOffer offer = ((HomeWorkOfferDetailActivity) getContext()).offer;
        // An accepted comment hides the accept button and shows the reward and stamp instead.
        if (comment.isAccept) {
            llGetGold.setVisibility(View.VISIBLE);
            tvGetGoldRight.setText(comment.reward + "");
            acceptBtn.setVisibility(View.INVISIBLE);
            ivAcceptStamp.setVisibility(View.VISIBLE);
        } else {
            llGetGold.setVisibility(View.INVISIBLE);
            ivAcceptStamp.setVisibility(View.INVISIBLE);
            // Only the offer's author may accept, and never their own comment
            if (!(offer.isAccept) && UserManager.INSTANCE.getUser(getContext()).userId.equals(
                    offer.user.userId) && !UserManager.INSTANCE.getUser(getContext()).userId.equals(
                    comment.user.userId)) {
                // Also requires that no comment on the offer has been accepted yet.
                acceptBtn.setVisibility(View.VISIBLE);
            } else {
                acceptBtn.setVisibility(View.INVISIBLE);
            }
        }

        // A zero-reward offer hides the button whatever was decided above, e.g. an author viewing
        // another user's comment on an offer with reward 0 sees no button.
        if (offer.reward == 0) {
            acceptBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when no listener is set; the comment passed on is whichever one was last bound.
     */
    @OnClick(2131492885)
    void clickAcceptBtn() {
        if (acceptListener != null) {
            acceptListener.onAccept(comment2);
        }
    }

    /**
     * Set by the owner of the list; it may stay null.
     */
    public AcceptListener acceptListener;

    public interface AcceptListener {
        void onAccept(Comment comment);
    }
}
