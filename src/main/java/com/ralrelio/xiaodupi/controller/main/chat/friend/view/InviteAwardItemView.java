/*
 * Shows one invite reward tier with progress, amounts and a get button. The caller sets the public
 * award and score fields and a listener before any click. Clicking get compares score with the
 * award's required score. Below it, AddFriendActivity is opened on the contacts tab. At or above
 * it, the award is handed to the listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import unnamed.R;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.model.photo.InviteAward;


public class InviteAwardItemView extends RelativeLayout {

    //======================================================UI控件===========================================================


    public int[] houseImages = {
            R.drawable.lt_image_fangzi1,
            R.drawable.lt_image_fangzi2,
            R.drawable.lt_image_fangzi3,
            R.drawable.lt_image_fangzi4};

    @BindView(R.id.iv_progress)
    ImageView progressIv;

    @BindView(R.id.rl_progress)
    public RelativeLayout progressRl;

    @BindView(R.id.tv_progress)
    public TextView progressTv;

    @BindView(R.id.iv_decorate)
    public ImageView decorateIv;

    @BindView(R.id.tv_magic_stone_amount)
    public TextView magicStoneAmountTv;

    @BindView(R.id.tv_dupi_sugar_amount)
    public TextView dupiSugarAmountTv;

    @BindView(R.id.tv_invite_friend_amount)
    public TextView inviteFriendAmountTv;

    @BindView(R.id.btn_task_get)
    public ScaleButton getBtn;

    //===========================================================类内部方法============================================================

    public InviteAwardItemView(Context context) {
        // Passes null attributes and style 0 to the full constructor.
        this(context, null, 0);
    }

    public InviteAwardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.invite_award_item_view, this, true);
        // Binds the fields and the @OnClick handler below. Inflation must come first so the ids
        // resolve.
        ButterKnife.bind(this);
    }
    //================================================================数据===============================================================

    public InviteAward award;

    /**
     * Compared in clickGet with award.getScore(). award must be set before a click, or clickGet
     * throws a NullPointerException.
     */
    public int score;

    //====================================================================点击事件================================================================

    private InviteAwardItemListener listener;

    /**
     * Holds one listener at a time. If none is set and score has reached the award's requirement,
     * clickGet throws a NullPointerException.
     */
    public void setInviteAwardItemListener(InviteAwardItemListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_task_get)
    void clickGet() {
        // With score 3 and a required score of 5, the friend-adding screen opens. With score 5 or
        // more, the listener is called.
        if (score < award.getScore()) {
            Intent intent = new Intent(getContext(), AddFriendActivity.class);
            // The tab name "contacts" is passed under the key FriendTabName for AddFriendActivity
            // to read.
            intent.putExtra("FriendTabName", "contacts");
            getContext().startActivity(intent);
        }else {
            listener.onAwardClick(award);
        }
    }

    //===========================================================回调============================================================

    public interface InviteAwardItemListener {
        /**
         * Receives the award of the row whose get button was clicked once its score requirement is
         * met.
         */
        void onAwardClick(InviteAward award);
    }

}
