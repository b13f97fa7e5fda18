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
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.model.photo.InviteAward;

import unnamed.ResourceIds;

/**
 * Invite reward row whose button either opens adding friends or claims the award.
 */
public class InviteAwardItemView extends RelativeLayout {

    //======================================================UI控件===========================================================


    public int[] houseImages = {
            ResourceIds.DrawableIds.lt_image_fangzi1,
            ResourceIds.DrawableIds.lt_image_fangzi2,
            ResourceIds.DrawableIds.lt_image_fangzi3,
            ResourceIds.DrawableIds.lt_image_fangzi4};

    @BindView(R2.id.iv_progress)
    ImageView progressIv;

    @BindView(R2.id.rl_progress)
    public RelativeLayout progressRl;

    @BindView(R2.id.tv_progress)
    public TextView progressTv;

    @BindView(R2.id.iv_decorate)
    public ImageView decorateIv;

    @BindView(R2.id.tv_magic_stone_amount)
    public TextView magicStoneAmountTv;

    @BindView(R2.id.tv_dupi_sugar_amount)
    public TextView dupiSugarAmountTv;

    @BindView(R2.id.tv_invite_friend_amount)
    public TextView inviteFriendAmountTv;

    @BindView(R2.id.btn_task_get)
    public ScaleButton getBtn;

    //===========================================================类内部方法============================================================

    public InviteAwardItemView(Context context) {
        this(context, null, 0);
    }

    public InviteAwardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.invite_award_item_view, this, true);
        ButterKnife.bind(this);
    }
    //================================================================数据===============================================================

    public InviteAward award;

    public int score;

    //====================================================================点击事件================================================================

    private InviteAwardItemListener listener;

    public void setInviteAwardItemListener(InviteAwardItemListener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.btn_task_get)
    void clickGet() {
        // Below the award's threshold the button sends the user to add contacts instead of
        // claiming.
        if (score < award.getScore()) {
            Intent intent = new Intent(getContext(), AddFriendActivity.class);
            intent.putExtra("FriendTabName", "contacts");
            getContext().startActivity(intent);
        }else {
            // Claiming requires a listener to have been set.
            listener.onAwardClick(award);
        }
    }

    //===========================================================回调============================================================

    public interface InviteAwardItemListener {
        void onAwardClick(InviteAward award);
    }

}
