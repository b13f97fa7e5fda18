/*
 * Shows one award as an image and a caption. The layout is inflated and bound in the constructor.
 * setData loads the award image into the image view and writes the name above an "X" count, or
 * only the count when there is no name.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import com.ralrelio.xiaodupi.model.chat.InviteTask;

import unnamed.ImageUtils;

public class InviteAwardDialItemView extends RelativeLayout {
    //============================================================UI控件===============================================================

    @BindView(R.id.iv_award_invite)
    ImageView awardIv;

    @BindView(R.id.tv_award_describe)
    TextView awardDescribeTv;

    //===========================================================类内部方法============================================================
    public InviteAwardDialItemView(Context context) {
        this(context, null);
    }

    public InviteAwardDialItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteAwardDialItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.view_invite_dial_item, this, true);
        // Binding must follow inflation so the ids resolve inside this view.
        ButterKnife.bind(this);
    }

    public void setData(InviteTask.Award award) {
        // The image is loaded from the award's image value through ImageUtils into awardIv.
        ImageUtils.with(getContext()).load(award.getImage()).into(awardIv);

        // TextUtils.isEmpty treats null and "" alike. For example, showNum 3 with no name gives "X
        // 3", while name "A" gives "A" and "X 3" on two lines.
        if (TextUtils.isEmpty(award.getName())) {
            awardDescribeTv.setText("X " + award.getShowNum());
        } else {
            awardDescribeTv.setText(award.getName() + "\nX "+award.getShowNum());
        }
    }
}
