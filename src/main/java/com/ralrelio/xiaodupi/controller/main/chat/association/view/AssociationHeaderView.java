/*
 * Header panel for a convene. It shows the convening user's avatar and name and, unless
 * instruction and steps data are both present, a member count and a message. Callers build it and
 * then push data through setConveneInfo, which may be called again to refresh.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

/**
 * 召集令头部
 */
public class AssociationHeaderView extends ConstraintLayout {

    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedUserHead; //头像

    @BindView(R.id.tv_user_name)
    VipNameView tvUserName; //名称

    @BindView(R.id.tv_tip)
    TextView tvTip; //描述

    @BindView(R.id.tv_count)
    TextView tvCount; //计数

    @BindView(R.id.view_count)
    ConstraintLayout viewCount; //总计数视图

    public AssociationHeaderView(Context context) {
        this(context, null);
    }

    private AssociationHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssociationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_association_header, this);
        ButterKnife.bind(this);
    }

    /**
     * 数据绑定赋值
     *
     * @param conveneInfo 召集令
     */
    public void setConveneInfo(ConveneInfo conveneInfo) {
        // Null info, or info without a user, leaves every view untouched, so whatever was shown
        // before stays.
        if (conveneInfo != null && conveneInfo.getUserInfo() != null) {
            UserInfo userInfo = conveneInfo.getUserInfo();
            roundedUserHead.setAvatar(userInfo.avatarBorder, userInfo.getAvatarUrl(), userInfo.mediaName, userInfo.getMediaName());
            // A non-empty remark is shown in place of the nickname.
            tvUserName.updateName(userInfo.vipLevel,
                    TextUtils.isEmpty(userInfo.remark) ? userInfo.nickName : userInfo.remark,
                    userInfo.gender,
                    userInfo.relationName);
            // When instruction and steps are both present, the count and tip are hidden; if either
            // is null, they are shown and filled.
            if (conveneInfo.getInstruction() != null && conveneInfo.getSteps() != null) {
                viewCount.setVisibility(GONE);
                tvTip.setVisibility(GONE);
            } else {
                viewCount.setVisibility(VISIBLE);
                tvTip.setVisibility(VISIBLE);
                SpannableString spannableString = new SpannableString("已召集成员" + conveneInfo.getMemberNum());
                // Paints the whole text in the first colour, then repaints from index 5 (the
                // length of the five-character label) to the end in the second colour, so only the
                // number stands out. For example, memberNum 12 gives a 7-character string, with
                // the first span at 0–7 and the second at 5–7.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#88ADD8")),
                        0, spannableString.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FED250")),
                        5, spannableString.length(), 0);
                tvCount.setText(spannableString);
                // The tip text is set only in this branch, so it keeps its old value while hidden.
                tvTip.setText(conveneInfo.getConveneMessage());
            }
        }
    }
}
