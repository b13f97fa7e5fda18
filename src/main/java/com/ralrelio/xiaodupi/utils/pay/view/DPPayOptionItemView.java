/*
 * A selectable payment-option row. It inflates its own layout and binds its child views, then
 * setOption fills in the icon and label from a payment type string and sizes the background for
 * compact or full mode. Tapping an unselected row marks it selected and reports its type and
 * position to the listener. The row never clears its own selection, so whatever owns several rows
 * must call setSelcted(false) on the others. Selection is held in the public selected field and
 * survives later setOption calls.
 */
package com.ralrelio.xiaodupi.utils.pay.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;

import org.xutils.common.util.DensityUtil;

import unnamed.NetworkUtils;

public class DPPayOptionItemView extends ConstraintLayout {
    @BindView(R.id.ivIcon) ImageView ivIcon;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.ivCheckState) ImageView ivCheckState;
    @BindView(R.id.space2) Space space2;
    public String type;
    /**
     * setOption reapplies this value instead of resetting it, so a row selected before setOption
     * stays selected.
     */
    public boolean selected;
    public OptionChosenListener listener;
    public int position;
    @BindView(R.id.ivBg) ImageView ivBg;

    public DPPayOptionItemView(Context context) {
        this(context, null);
    }

    public DPPayOptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPPayOptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(2130969232, this, true);
        // Binding must come after inflation so the child views exist when their fields are filled.
        ButterKnife.bind(this);
    }

    public void setOption(String type, int position, OptionChosenListener listener, boolean compact) {
        // A null or empty type returns before anything is set, so the row keeps its previous type,
        // listener and position.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) space2.getLayoutParams();
        // The top margin is half of the icon's second measured value minus 1dp, in integer pixels.
        // For example, a value of 48 with 1dp = 3px gives (48 - 3) / 2 = 22.
        params.topMargin = (NetworkUtils.measureView(ivIcon)[1] - DensityUtil.dip2px(1)) / 2;
        space2.setLayoutParams(params);

        this.type = type;
        this.listener = listener;
        this.position = position;
        // The backgrounds are refreshed to match the stored selection before the icon and label
        // change.
        setSelcted(selected);
        ivIcon.setBackgroundResource(getIconRes(type));
        tvName.setText(getLabel(type));
        applyLayout(compact);
    }

    /**
     * The switch matches on the exact string, case included. An unrecognised type returns 0, and
     * setBackgroundResource(0) removes the icon background.
     */
    private int getIconRes(String type) {
        switch (type) {
            case "weiXinQuickResponse":
                return 2130838252;
            case "QQQuickResponse":
            // Both QQ types share one icon but get different labels in getLabel.
            case "QQApp":
                return 2130838250;
            case "alipay":
                return 2130838253;
            case "weiXinApp":
                return 2130838251;
            case "alipayQuickResponse":
                return 2130838254;
            case "crowdfunding":
                return 2130838247;
        }
        return 0;
    }

    private String getLabel(String type) {
        switch (type) {
            case "weiXinQuickResponse":
                return "微信扫码支付";
            case "QQQuickResponse":
                return "QQ扫码";
            case "QQApp":
                return "QQ支付";
            case "alipay":
                return "支付宝";
            case "weiXinApp":
                return "微信支付";
            case "alipayQuickResponse":
                return "支付宝扫码";
            case "crowdfunding":
                return "求助好友";
        }
        // Any unrecognised type shows this fixed placeholder label.
        return "未知类型";
    }

    private void applyLayout(boolean compact) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        // Compact mode hides the check mark and gives the background half of one dimension minus
        // another. For example, 300 and 20 give (300 - 20) / 2 = 140px, with a third dimension as
        // the margin on each side.
        if (compact) {
            ivCheckState.setVisibility(View.GONE);
            params.width = (int) ((getResources().getDimension(2131296871) - getResources().getDimension(2131296379)) / 2);
            params.setMargins((int) getResources().getDimension(2131296356), 0, (int) getResources().getDimension(2131296356), 0);
        } else {
            ivCheckState.setVisibility(View.VISIBLE);
            params.width = (int) getResources().getDimension(2131296871);
            params.setMargins((int) getResources().getDimension(2131296379), 0, (int) getResources().getDimension(2131296379), 0);
        }
        ivBg.setLayoutParams(params);
    }

    /**
     * This only changes state and the two backgrounds, and it never notifies the listener, so
     * callers can select or clear rows programmatically without triggering callbacks.
     */
    public void setSelcted(boolean selected) {
        this.selected = selected;
        int bg = selected ? 2130837757 : 2130837756;
        ivBg.setBackgroundResource(bg);
        int checkBg = selected ? 2130838249 : 2130838248;
        ivCheckState.setBackgroundResource(checkBg);
    }

    @OnClick(2131820817)
    void choose() {
        // Tapping an already selected row does nothing, so the listener fires only when the row
        // changes from unselected to selected, and it always passes true.
        if (!selected) {
            setSelcted(true);
            if (listener != null) {
                listener.onOptionChosen(type, position, selected);
            }
        }
    }

    /**
     * Receives the row's type and position when a user selects it.
     */
    public interface OptionChosenListener{
        void onOptionChosen(String type, int position, boolean chosenByUser);
    }
}
