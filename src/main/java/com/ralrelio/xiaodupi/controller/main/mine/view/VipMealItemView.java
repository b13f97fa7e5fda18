/*
 * One tappable meal row that shows a time label and the current and original price strings from a
 * PayMeal. setData stores the row's index and listener, and a tap on the root layout reports that
 * index. The owner shows or hides the check mark through setCheckState.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.share.pay.model.PayMeal;

public class VipMealItemView extends RelativeLayout {
    @BindView(R.id.vip_time_info)
    TextView vipTimeInfo;

    @BindView(R.id.vip_now_price)
    TextView vipNowPrice;

    @BindView(R.id.vip_origin_price)
    TextView vipOriginPrice;

    @BindView(R.id.root_layout)
    RelativeLayout rootView;

    @BindView(R.id.choose_img)
    ImageView chooseImg;

    private PayMeal meal;
    private int position;
    public MealChooseListener chooseListener;

    public VipMealItemView(Context context) {
        this(context, null);
    }

    public VipMealItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipMealItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_vip_meal, this, true);
        // With attachToRoot true, inflate returns this view itself, so binding against it finds
        // the row's child ids.
        ButterKnife.bind(this, view);
    }

    /**
     * Unlike the pay row, no initial check state is set here; the check image keeps its layout
     * visibility until setCheckState is called.
     */
    public void setData(PayMeal meal, MealChooseListener chooseListener, int index) {
        this.meal = meal;
        this.chooseListener = chooseListener;
        this.position = index;
        vipTimeInfo.setText(this.meal.getTimeInfo());
        vipNowPrice.setText(this.meal.getNowPrice());
        vipOriginPrice.setText(this.meal.getOriginPrice());
    }

    @OnClick(R.id.root_layout)
    void choose() {
        // A tap before a listener is set does nothing.
        if (chooseListener != null) {
            chooseListener.onVipMealChosen(position);
        }
    }

    public void setCheckState(boolean isSelected) {
        chooseImg.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    /**
     * Replaces the listener given to setData but keeps the stored index.
     */
    public void setOnChooseListener(MealChooseListener listener) {
        this.chooseListener = listener;
    }

    public interface MealChooseListener {
        void onVipMealChosen(int index);
    }
}
