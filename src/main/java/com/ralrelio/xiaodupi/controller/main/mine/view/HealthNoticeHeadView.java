/*
 * Header view that fills two rows of counters, one from the be_add object and one from the
 * be_reduce object of a JSON payload. Each row shows a daily quota, a remaining count, a used
 * count derived as quota minus remaining, and an all-time total. On narrow screens the quota
 * labels get a smaller font and different padding spaces.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import unnamed.R;
import unnamed.ScreenUtils;

public class HealthNoticeHeadView extends RelativeLayout {
    @BindView(2131495277)
    TextView tvAddTotal;
    @BindView(2131495276)
    TextView tvAddRest;
    @BindView(2131495272)
    TextView tvAddAlready;
    @BindView(2131495274)
    TextView tvAddHistory;
    @BindView(2131495513)
    TextView tvReduceTotal;
    @BindView(2131495512)
    TextView tvReduceRest;
    @BindView(2131495510)
    TextView tvReduceAlready;
    @BindView(2131495511)
    TextView tvReduceHistory;

    public HealthNoticeHeadView(Context context) {
        this(context, null);
    }

    private HealthNoticeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthNoticeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for the screen-width checks in setData.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.health_notice_head_view, this, true);
        ButterKnife.bind(this);
    }

    private Context context;

    /**
     * data must be a JSONObject that holds both a be_add and a be_reduce object. optInt yields 0
     * for any counter key that is missing.
     */
    public void setData(Object data) {
        JSONObject dataObject = (JSONObject) data;

        JSONObject addObject = dataObject.optJSONObject("be_add");
        int add_total = addObject.optInt("today");
        // A width below 700, as ScreenUtils reports it, switches to a 9dip font and pads the label
        // with a longer run of leading spaces.
        if (ScreenUtils.getScreenWidth(context) < 700) {
            tvAddTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            tvAddTotal.setText("             " + "被吱吱" + "(" + "每日" + add_total + "次" + ")");
        } else {
            tvAddTotal.setText("       " + "被吱吱" + "(" + "每日" + add_total + "次" + ")");
        }
        int add_rest = addObject.optInt("now");
        tvAddRest.setText(String.valueOf(add_rest));
        // The used count is derived: today 10 and now 3 shows 7. If now exceeds today, the
        // negative result is shown as it is.
        tvAddAlready.setText(String.valueOf(add_total - add_rest));
        int add_history = addObject.optInt("total");
        tvAddHistory.setText("历史总计" + " " + add_history);

        JSONObject reduceObject = dataObject.optJSONObject("be_reduce");
        int reduce_total = reduceObject.optInt("today");

        if (ScreenUtils.getScreenWidth(context) < 700) {
            tvReduceTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            // This label pads with trailing spaces where the add label uses leading ones, again
            // with more of them on narrow screens.
            tvReduceTotal.setText("被捣乱" + "(" + "每日" + reduce_total + "次" + ")" + "          ");
        } else {
            tvReduceTotal.setText("被捣乱" + "(" + "每日" + reduce_total + "次" + ")" + "     ");
        }
        int reduce_rest = reduceObject.optInt("now");
        tvReduceRest.setText(String.valueOf(reduce_rest));
        tvReduceAlready.setText(String.valueOf(reduce_total - reduce_rest));
        int reduce_history = reduceObject.optInt("total");
        tvReduceHistory.setText("历史总计" + " " + reduce_history);
    }
}
