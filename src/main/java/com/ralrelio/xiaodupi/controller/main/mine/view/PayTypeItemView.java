/*
 * One tappable payment-type row. setData fills the icon, name and initial check mark and records
 * the row's index and listener. A tap on the root layout reports that index back, so the owner
 * decides which row is checked through setPayChooseImg.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.share.pay.model.PayType;

public class PayTypeItemView extends RelativeLayout {

    private int position;
    public PayTypeChooseListener chooseListener;

    @BindView(R.id.pay_icon)
    ImageView payIcon;

    @BindView(R.id.pay_name)
    TextView payName;

    @BindView(R.id.pay_choose_img)
    ImageView payChooseImg;

    @BindView(R.id.root_layout)
    RelativeLayout rootView;

    public PayTypeItemView(Context context) {
        this(context, null);
    }

    public PayTypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so ButterKnife.bind(this) finds the row's ids among
        // its children.
        inflater.inflate(R.layout.item_pay_type, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.root_layout)
    void choose() {
        // Taps that come before setData, while no listener is set, are ignored.
        if (chooseListener != null) {
            chooseListener.onPayTypeChosen(position);
        }
    }

    public void setData(PayType payType, PayTypeChooseListener chooseListener, int index) {
        this.position = index;
        this.chooseListener = chooseListener;
        payIcon.setBackgroundResource(payType.payIcon);
        payName.setText(payType.payName);
        // The initial check mark comes from the payType's select flag; an owner may override it
        // afterwards through setPayChooseImg.
        payChooseImg.setVisibility(payType.select ? VISIBLE : INVISIBLE);
    }

    public void setPayChooseImg(boolean isSelected) {
        payChooseImg.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    public interface PayTypeChooseListener {
        void onPayTypeChosen(int index);
    }
}
