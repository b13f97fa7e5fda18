/*
 * Shows one selectable payment option: an icon, a name and a check mark drawn over a background
 * that switches between selected and unselected drawables. The owner sets payType, index and
 * listener, and reads selected. A click on the root view selects the item and reports it to the
 * listener. The view never deselects itself, so the owner must call setSelcted(false) on the other
 * items to keep one choice. The static helpers map a payType string to an icon resource and a
 * display name.
 */
package com.ralrelio.share.pay.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;


public class DPPayOptionItemView extends ConstraintLayout {
    /**
     * Null is allowed; choose then updates the look and skips the callback.
     */
    public OptionSelectListener listener;
    public int index;
    public String payType;
    public boolean selected;

    @BindView(2131493045)
    ImageView ivBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(2131493263)
    TextView tvName;
    @BindView(2131493048)
    ImageView ivCheckState;
    @BindView(2131493195)
    Space space2;

    /**
     * Chains through the two- and three-argument constructors with a null attribute set and zero
     * default style.
     */
    public DPPayOptionItemView(Context context) {
        this(context, null);
    }

    private DPPayOptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPPayOptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout as root puts the inflated views directly inside this
        // ConstraintLayout before ButterKnife binds them.
        mInflater.inflate(R.layout.view_pay_option_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Returns 0 for any unknown type, so callers must treat 0 as no icon; QQApp and
     * QQQuickResponse share the same drawable. payType must not be null, since a switch on a null
     * String throws NullPointerException.
     */
    static int getPayIcon(String payType) {
        int res;
        switch(payType){
            case "weiXinApp":
                res = R.drawable.image_zhifu_weixin;
                break;
            case "crowdfunding":
                res = R.drawable.image_zhifu_choukuan;
                break;
            case "alipay":
                res = R.drawable.image_zhifu_zhifubao;
                break;
            case "QQApp":
                res = R.drawable.image_zhifu_qq;
                break;
            case "weiXinQuickResponse":
                res = R.drawable.image_zhifu_weixinsaoma;
                break;
            case "alipayQuickResponse":
                res = R.drawable.image_zhifu_zhifubaosaoma;
                break;
            case "QQQuickResponse":
                res = R.drawable.image_zhifu_qq;
                break;

            default:
                res = 0;
        }
        return res;
    }

    /**
     * Unknown types fall to the default label rather than null; like getPayIcon, a null payType
     * throws NullPointerException.
     */
    static String getPayName(String payType) {
        String res;
        switch(payType){
            case "weiXinApp":
                res = "微信支付";
                break;
            case "alipay":
                res = "支付宝";
                break;
            case "crowdfunding":
                res = "求助好友";
                break;
            case "QQApp":
                res = "QQ支付";
                break;
            case "weiXinQuickResponse":
                res = "微信扫码支付";
                break;
            case "alipayQuickResponse":
                res = "支付宝扫码";
                break;
            case "QQQuickResponse":
                res = "QQ扫码";
                break;

            default:
                res = "未知类型";
        }
        return  res;

    }

    /**
     * Updates both the background and the check-mark drawable from the flag, so the look always
     * matches selected after this call.
     */
    public void setSelcted(boolean isSelected) {
        selected = isSelected;
        ivBg.setBackgroundResource(selected ? R.drawable.btn_zhifu_yixuan : R.drawable.btn_zhifu_weixuan);
        ivCheckState.setBackgroundResource(selected ? R.drawable.image_zhifu_fuxuankuang_yixuan : R.drawable.image_zhifu_fuxuankuang_weixuan);
    }

    public interface OptionSelectListener {
        /**
         * type and index come from the item's own fields; selected is true on every call from
         * choose.
         */
        void onSelected(String type, int index, boolean selected);
    }

    @OnClick(2131493158)
    void choose() {
        // A click on an already selected item does nothing, so repeated taps neither reselect nor
        // notify the listener again.
        if (!selected) {
            setSelcted(true);
            if (null != listener) {
                listener.onSelected(payType, index, selected);
            }
        }
    }

}
