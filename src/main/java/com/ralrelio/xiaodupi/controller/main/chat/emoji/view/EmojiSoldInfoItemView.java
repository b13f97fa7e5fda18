/*
 * Shows one emoji sale record as a list row. setData stores the record and fills in the avatar,
 * name, purchase label, repeat-purchase count and date. A click on the row opens the buyer's
 * profile, using that same stored record. The constructor must inflate the layout before
 * ButterKnife.bind fills the annotated fields, and both setData and onClick rely on those fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.emoji.EmojiSoldInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickThrottle;
import unnamed.DateFormatter;
import unnamed.LayoutWidthCalculator;
import unnamed.ProfileNavigator;
import unnamed.R;

public class EmojiSoldInfoItemView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.user_head_iv)
    RoundedAvatarView userHeadIV;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_user_name)
    VipNameView tvUserName;
    @BindView(R.id.tv_buy_num)
    XDPTextView tvBuyNum;
    @BindView(R.id.tv_date)
    XDPTextView tvDate;

    @BindView(R.id.tv_label_name)
    TextView tvLabelName;
    /**
     * Holds the record last passed to setData; onClick reads it, so a null record makes clicks do
     * nothing.
     */
    private EmojiSoldInfo soldInfo;

    public EmojiSoldInfoItemView(Context context) {
        this(context, null);
    }

    private EmojiSoldInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiSoldInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the children part of this layout, and it must
        // happen before ButterKnife.bind, which looks the views up by id.
        layoutInflater.inflate(R.layout.item_emoji_sold, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void setData(EmojiSoldInfo soldInfo) {
        this.soldInfo = soldInfo;
        // When the record or its user is null this block is skipped, so a reused row keeps the
        // avatar and name from its previous record.
        if (null != soldInfo && null != soldInfo.getUserInfo()) {
            final UserInfo userInfo = soldInfo.getUserInfo();
            userHeadIV.setAvatar(userInfo.getAvatarBorder(), userInfo.getAvatarUrl(), "");
            tvUserName.setNameWithGender(userInfo.getVipLevel(), userInfo.getNickname(),
                    userInfo.getGender());
        }
        if (null != soldInfo && null != soldInfo.getEmojiInfo()) {
            tvLabelName.setText("购买了" +  soldInfo.getEmojiInfo().getName());
            // An empty buy count counts as 0; otherwise the string is parsed as an integer.
            int num = TextUtils.isEmpty(soldInfo.getBuyNum()) ? 0 : Integer.valueOf(soldInfo.getBuyNum());
            // Only three or more purchases show a count: "5" puts 5 inside the bracketed label,
            // while "2" or an empty count clears the text.
            if (num > 2) {
                tvBuyNum.setText("[剁手" + soldInfo.getBuyNum() + "次]");
            } else {
                tvBuyNum.setText("");
            }
            Date date = DateFormatter.parse(soldInfo.getCreateDatetime(), true);
            tvDate.setText(DateFormatter.format(date));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llUserInfo.getLayoutParams();
            int[] widths = LayoutWidthCalculator.measureWidths(tvDate);
            // The right margin of the user-info block is set to the first width
            // LayoutWidthCalculator reports for tvDate.
            params.setMargins(0, 0, widths[0], 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too rapid are dropped before any navigation.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (null != soldInfo && null != soldInfo.getUserInfo()) {
            ProfileNavigator.openUserProfile(getContext(), soldInfo.getUserInfo().getUid(), false);
        }
    }
}
