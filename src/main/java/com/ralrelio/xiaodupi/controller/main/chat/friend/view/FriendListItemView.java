/*
 * Inflates list_item_friend_list into a friend row and binds its child views. Two setData
 * overloads, one for Friend and one for IMFriend, fill the same widgets the same way. Each writes
 * the avatar, name, "Lv." and "ID: " lines. It then picks which of the star, arrow, check and
 * shift-out icons show according to the item status. The intimacy row is shown only when the
 * relation value is 50 or more.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import unnamed.R;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.model.photo.Friend;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DensityUtil;
import unnamed.ContactNameUtils;

public class FriendListItemView extends LinearLayout {
    @BindView(R.id.iv_shift_out)
    public ScaleButton ivShiftOut;

    @BindView(R.id.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;
    @BindView(R.id.separate_line)
    public View separateLine;
    @BindView(R.id.sub_title_first)
    public TextView subTitleFirst;
    @BindView(R.id.sub_title_second)
    public TextView subTitleSecond;

    @BindView(R.id.iv_star)
    public ImageView ivStar;
    @BindView(R.id.iv_friend_list_arrow)
    public ImageView arrowIV;
    @BindView(R.id.tv_relation)
    public TextView tvRelation;

    @BindView(R.id.iv_check)
    public ImageView ivCheck;

    @BindView(R.id.ll_intimate)
    public LinearLayout llIntimate;

    @BindView(R.id.title)
    public VipNameView titleText;

    /**
     * Passes null attributes and style 0 to the full constructor.
     */
    public FriendListItemView(Context context) {
        this(context, null, 0);
    }

    public FriendListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before ButterKnife.bind, because binding looks the child ids up
        // inside this view.
        inflater.inflate(R.layout.list_item_friend_list, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Sets the arrow's visibility directly. A later setData overwrites it whenever the status is
     * one of the four handled values.
     */
    public void setArrowIvVisibility(int currentVisibility) {
        arrowIV.setVisibility(currentVisibility);
    }

    public void setData(Friend friend) {
        roundedAvatarView.setAvatar(friend.userInfo.avatarBorder, friend.userInfo.getTeenagerAvatarUrl(), "");
        roundedAvatarView.setAvatar(friend.userInfo.avatarBorder, friend.userInfo.image, "");
        // The displayed name is whatever ContactNameUtils.getRemarkOrDefault returns for this uid
        // and nickname, shown with the VIP level.
        titleText.setNameInfo(friend.userInfo.vipLevel, ContactNameUtils.getRemarkOrDefault(friend.userInfo.uid, friend.userInfo.nickName));
        // A 2 dp name padding on both sides is converted to pixels for the current screen density.
        titleText.setNamePadding(DensityUtil.dpToPx(getContext(), 2.0F), DensityUtil.dpToPx(getContext(), 2.0F));
        subTitleFirst.setText("Lv." + friend.userInfo.level);
        subTitleSecond.setText("ID: " + friend.userInfo.uid);
        // Calling equals on itemStatus throws a NullPointerException if the status is null. If the
        // status matches none of the four branches, every icon keeps the visibility left by the
        // previous bind.
        if (friend.itemStatus.equals(Friend.ItemStatus.NORMAL)) {
            //普通状态
            ivShiftOut.setVisibility(View.GONE);
            ivCheck.setVisibility(View.GONE);
            // Star entries show the star icon in place of the arrow. A null type throws here.
            if (friend.type.equals("Star")) {
                ivStar.setVisibility(VISIBLE);
                arrowIV.setVisibility(GONE);
            } else {
                ivStar.setVisibility(GONE);
                arrowIV.setVisibility(VISIBLE);
            }
        } else if (friend.itemStatus.equals(Friend.ItemStatus.EDITOR)) {
            //编辑状态
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            // EDITOR and CHECKED rows differ only in which background drawable the check icon
            // gets.
            ivCheck.setBackgroundResource(R.drawable.hy_icon_xuanxiang);
            ivShiftOut.setVisibility(View.GONE);
        } else if (friend.itemStatus.equals(Friend.ItemStatus.CHECKED)) {
            //选中状态
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(R.drawable.hy_icon_xuanzhong);
            ivShiftOut.setVisibility(View.GONE);
        } else if (friend.itemStatus.equals(Friend.ItemStatus.BLACKLIST)) {
            // In BLACKLIST status, star, arrow and check are hidden and only the shift-out button
            // is shown.
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(GONE);
            ivShiftOut.setVisibility(View.VISIBLE);
        }

        // The text is written for every value, but the row holding it is visible only from 50
        // upward. For example, 49 sets "亲密度 49" with the row hidden, while 50 shows it.
        tvRelation.setText("亲密度 " + friend.relation);
        if (friend.relation >= 50) {
            llIntimate.setVisibility(View.VISIBLE);
        } else {
            llIntimate.setVisibility(View.GONE);
        }
    }

    public void setData(IMFriend friend) {
        // This overload uses only the teenager avatar URL, under the friend's avatar border.
        roundedAvatarView.setAvatar(friend.getFriend().getAvatarBorder(),
                friend.getFriend().getTeenagerAvatarUrl(), "");
        friend.getFriend().getVipLevel();

        // The name comes from nickname, gender and relation name through updateName, with no
        // remark lookup as in the Friend overload.
        titleText.updateName(friend.getFriend().getVipLevel(), friend.getFriend().getNickname(),
                friend.getFriend().getUserInfo().getGender(),friend.getFriend().getRelationName());
        titleText.setNamePadding(DensityUtil.dpToPx(getContext(), 2.0F), DensityUtil.dpToPx(getContext(), 2.0F));
        subTitleFirst.setText("Lv." + friend.getFriend().getLevel());
        subTitleSecond.setText("ID: " + friend.getFriend().getUid());
        // The same status rules as the Friend overload apply. A status outside the four handled
        // values leaves all icon visibilities unchanged.
        if (friend.getItemStatus().equals(IMFriend.ItemStatus.NORMAL)) {
            //普通状态
            ivShiftOut.setVisibility(View.GONE);
            ivCheck.setVisibility(View.GONE);
            if (friend.getType().equals("Star")) {
                ivStar.setVisibility(VISIBLE);
                arrowIV.setVisibility(GONE);
            } else {
                ivStar.setVisibility(GONE);
                arrowIV.setVisibility(VISIBLE);
            }
        } else if (friend.getItemStatus().equals(IMFriend.ItemStatus.EDITOR)) {
            //编辑状态
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(R.drawable.hy_icon_xuanxiang);
            ivShiftOut.setVisibility(View.GONE);
        } else if (friend.getItemStatus().equals(IMFriend.ItemStatus.CHECKED)) {
            //选中状态
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(VISIBLE);
            ivCheck.setBackgroundResource(R.drawable.hy_icon_xuanzhong);
            ivShiftOut.setVisibility(View.GONE);
        } else if (friend.getItemStatus().equals(IMFriend.ItemStatus.BLACKLIST)) {
            ivStar.setVisibility(GONE);
            arrowIV.setVisibility(GONE);
            ivCheck.setVisibility(GONE);
            ivShiftOut.setVisibility(View.VISIBLE);
        }
        // Set from a relation of 50 upward, matching the visibility rule below.
        if (friend.getFriend().getRelation() >= 50) {
            // Below 50 the text keeps whatever an earlier bind wrote, but the next check hides its
            // row in that case.
            tvRelation.setText("亲密度 " + friend.getFriend().getRelation());
        }

        if (friend.getFriend().getRelation() >= 50) {
            llIntimate.setVisibility(View.VISIBLE);
        } else {
            llIntimate.setVisibility(View.GONE);
        }
    }
}
