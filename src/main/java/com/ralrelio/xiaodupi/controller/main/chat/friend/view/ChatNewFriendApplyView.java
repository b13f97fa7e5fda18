/*
 * A banner that slides down into view to show a pending-application count for one association, and
 * slides back up when hidden. Callers pass the association through setAssociation and the count
 * through setApplyNum, then call show. A tap on the banner checks the current user's operation
 * authority through AssociationManager. It then opens AssociationApplyListActivity or shows a
 * toast, and in both cases hides the banner. The shown flag makes repeated show or hide calls do
 * nothing, so each real transition starts exactly one animation.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationApplyListActivity;

import unnamed.R;
import unnamed.ToastUtils;

public class ChatNewFriendApplyView extends RelativeLayout {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_count)
    XDPTextView tvCount;

    @BindView(R.id.tv_title)
    XDPTextView tvTitle;

    /**
     * Distance in pixels that the root layout sits above its resting place while hidden. It is
     * read once from the accurate_140dp dimension and reused by hide.
     */
    private int rootHeight;

    /**
     * Must be set before the banner is tapped, because clickRoot reads its id without a null
     * check.
     */
    private DPAssociation association;

    public ChatNewFriendApplyView(Context context) {
        this(context, null);
    }

    public ChatNewFriendApplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatNewFriendApplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_chat_new_friend_apply, this);
        ButterKnife.bind(this);

        rootHeight = (int)getResources().getDimension(R.dimen.accurate_140dp);

        // Starts parked above and invisible, matching shown == false, so the first show slides in
        // instead of appearing in place.
        rlRoot.setTranslationY(-rootHeight);

        setVisibility(View.INVISIBLE);
    }

    public void setAssociation(DPAssociation dpAssociation) {

        association = dpAssociation;

    }

    public void setApplyNum(int num) {

        // The count is written as plain decimal text, e.g. 12 becomes "12", with no cap or
        // formatting.
        tvCount.setText(String.valueOf(num));

    }

    @OnClick(R.id.rl_root)
    void clickRoot() {

        // Looks up the current user's membership on every tap, so a role change made after the
        // banner appeared is taken into account.
        DPAssociationUser user = AssociationManager.getInstance().getAssociationIncludeUserInfo(association.getId()).getMineUser();

        if (user != null && user.hasOperationAuthority()) {

            AssociationApplyListActivity.start(getContext(), association.getId());

        } else {

            ToastUtils.INSTANCE.show("啊喔 你已经不是管理员了");

        }

        // Runs after both branches, so a tap always dismisses the banner.
        hide();
    }

    /**
     * True from show until the next hide; both methods check it so repeated calls don't restart
     * the slide.
     */
    private boolean shown;

    public final void show() {

        if (!shown) {

            shown = true;

            setVisibility(View.VISIBLE);

            // the animator keeps the listener set by hide(), which would hide the view again
            rlRoot.animate().translationY(0).setListener(null).start();
        }

    }

    public final void hide() {
        if (shown) {
            shown = false;
            // Visibility drops to INVISIBLE only once the slide finishes, so the banner stays
            // drawn while it moves out.
            rlRoot.animate().translationY(-rootHeight).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
        }
    }
}
