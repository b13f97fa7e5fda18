/*
 * Displays an order's status as an arrow image and colored text, and offers static helpers that
 * turn status strings and rating scores into display labels. setData picks the arrow drawable by
 * status, then takes the text from getStatusText and the color from getStatusColor. The helpers
 * are public static and need no view; getStatusText also checks whether the logged-in user owns
 * the order.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.shop.Order;

import unnamed.R;
import unnamed.UserManager;

public class StateButton extends RelativeLayout {

    @BindView(R.id.state_arrow)
    ImageView stateArrow;
    /**
     * Public, unlike stateArrow, so outside code can reach the text view directly.
     */
    @BindView(R.id.text)
    public TextView  stateText;

    /**
     * Last order passed to setData.
     */
    private Order order;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context,
                       AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateButton(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_state_button, this);
        ButterKnife.bind(this);
    }

    public void setData(Order order) {
        this.order = order;

        // The five shipping and review statuses share one arrow, reported and resolved share
        // another, and finished and canceled share a third. An unknown status leaves the
        // background from any earlier call in place. status must be non-null, since a switch on a
        // null String throws NullPointerException.
        switch (this.order.status) {
            case "paid":
                stateArrow.setBackgroundResource(R.drawable.state_sent);
                break;
            case "sent":
                stateArrow.setBackgroundResource(R.drawable.state_sent);
                break;
            case "received":
                stateArrow.setBackgroundResource(R.drawable.state_sent);
                break;
            case "buy_commented":
                stateArrow.setBackgroundResource(R.drawable.state_sent);
                break;
            case "sell_commented":
                stateArrow.setBackgroundResource(R.drawable.state_sent);
                break;
            case "reported":
                stateArrow.setBackgroundResource(R.drawable.state_to_report);
                break;
            case "resolved":
                stateArrow.setBackgroundResource(R.drawable.state_to_report);
                break;
            case "finished":
                stateArrow.setBackgroundResource(R.drawable.state_finish);
                break;
            case "canceled":
                stateArrow.setBackgroundResource(R.drawable.state_finish);
                break;
            default:
                break;
        }


        // Text and color come from the same status; for an unknown status the text is empty and
        // the color is getStatusColor's default.
        String stateStr = StateButton.getStatusText(order, getContext());

        String color = StateButton.getStatusColor(order.status);
        stateText.setTextColor(Color.parseColor(color));
        stateText.setText(stateStr);
    }

    /**
     * Maps the status to an index k, then maps k to a label; an unknown status leaves k at -1 and
     * returns an empty string. Only the reported label depends on the viewer: when isSelf is true
     * the first of its two labels is used.
     */
    public static String getStatusText(Order order, Context context) {
        String uid = order.uid;
        User user = UserManager.INSTANCE.getUser(context);
        // isSelf is true only when a user is logged in, has a userId, and that id equals
        // order.uid; a missing user or id counts as not self without throwing.
        boolean isSelf = user != null && user.userId != null && user.userId.equals(uid);
        String str = "";
        int k = -1;
        switch (order.status) {
            case "paid":
                k = 0;
                break;
            case "sent":
                k = 1;
                break;
            case "received":
                k = 2;
                break;
            case "buy_commented":
                k = 3;
                break;
            case "sell_commented":
                k = 4;
                break;
            case "reported":
                k = 5;
                break;
            case "resolved":
                k = 6;
                break;
            case "finished":
                k = 7;
                break;
            case "canceled":
                k = 8;
                break;
        }
        switch (k) {
            case 0:
                str = "等待发货";
                break;
            case 1:
                str = "店主已发货";
                break;
            case 2:
                str = "待评价";
                break;
            case 3:
                str = "买家已评价";
                break;
            case 4:
                str = "店主已评价";
                break;
            case 5:
                str = isSelf ? "订单已举报" : "订单被举报";
                break;
            case 6:
                str = "举报已退款";

                break;
            case 7:
                str = "订单已完成";
                break;
            case 8:
                str = "订单已取消";
                break;
        }
        return str;
    }

    /**
     * Scores fall into bands: 0 has its own no-rating label, then 1–19, 20–39, 40–59, 60–79, and
     * 80 or more. For example, 45 falls in the 40–59 band, and a negative score lands in the
     * lowest band because it is below 20.
     */
    public static String getSellerLevel(int score) {
        String str = "";
        if (score == 0) {
            str = "暂无评价";
        } else if (score < 20) {
            str = "全民唾弃";
        } else if (score < 40) {
            str = "不良店铺";
        } else if (score < 60) {
            str = "良心商铺";
        } else if (score < 80) {
            str = "模范店家";
        } else {
            str = "钻石商家";
        }
        return str;
    }

    /**
     * Uses the same bands as getSellerLevel with buyer labels, e.g. 80 and 100 both get the top
     * label and 79 gets the one below it.
     */
    public static String getBuyerLevel(int score) {
        String str = "";
        if (score == 0) {
            str = "暂无评价";
        } else if (score < 20) {
            str = "辣鸡买家";
        } else if (score < 40) {
            str = "捣乱买家";
        } else if (score < 60) {
            str = "荣誉买家";
        } else if (score < 80) {
            str = "金牌买家";
        } else {
            str = "钻石买家";
        }
        return str;
    }

    /**
     * Gives the label for the time shown with an order. Paid and unknown statuses both return an
     * empty string; the two comment statuses share one label, as do finished and canceled.
     */
    public static String getTimeLabel(Order order) {
        String str = "";
        switch (order.status) {
            case "paid":
                str = "";
                break;
            case "sent":
                str = "发货时间";
                break;
            case "received":
                str = "收货时间";
                break;
            case "buy_commented":
                str = "评价时间";
                break;
            case "sell_commented":
                str = "评价时间";
                break;
            case "reported":
                str = "举报时间";
                break;
            case "resolved":
                str = "退款时间";
                break;
            case "finished":
                str = "完成时间";
                break;
            case "canceled":
                str = "完成时间";
                break;
        }
        return str;
    }

    /**
     * The three color groups match the arrow groups in setData. The result is fed to
     * Color.parseColor, and an unknown status returns the starting value, which is the same as the
     * in-progress group.
     */
    public static String getStatusColor(String status) {
        String color = "#6ccd9c";
        switch (status) {
            case "paid":
                color = "#6ccd9c";
                break;
            case "sent":
                color = "#6ccd9c";
                break;
            case "received":
                color = "#6ccd9c";
                break;
            case "buy_commented":
                color = "#6ccd9c";
                break;
            case "sell_commented":
                color = "#6ccd9c";
                break;
            case "reported":
                color = "#fb8081";
                break;
            case "resolved":
                color = "#fb8081";
                break;
            case "finished":
                color = "#bbbbbb";
                break;
            case "canceled":
                color = "#bbbbbb";
                break;
        }
        return color;
    }
}
