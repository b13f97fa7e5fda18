/*
 * A counter view whose value stays between 1 and 999, with decrease and increase buttons. The
 * constructors inflate the layout, bind its child views and show the starting value. Each click
 * changes the private sum by one within those bounds, then setSum redraws the number and enables
 * or disables each button at the limits. As a result, getSum always returns a value from 1 to 999.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class NumberSelectView extends RelativeLayout {

    /**
     * Current count. It starts at 1 and only onClick changes it, one step at a time, so it stays
     * within 1 to 999.
     */
    private int sum = 1;
    @BindView(R.id.tv_sum)
    XDPTextView tvSum;
    @BindView(R.id.btn_decrease)
    ScaleButton btnDecrease;
    @BindView(R.id.btn_increase)
    ScaleButton btnIncrease;

    public NumberSelectView(Context context) {
        this(context, null);
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_scrip_time_select, this, true);
        // Binding must come before setSum, because setSum uses the bound views.
        ButterKnife.bind(this);
        setSum(sum);
    }

    @OnClick({R.id.btn_decrease, R.id.btn_increase})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_decrease) {
            // Lower bound: at 1 a decrease click leaves the value unchanged, and the same holds
            // for an increase click at 999.
            if (sum > 1) {
                sum--;
            }
        } else if (view.getId() == R.id.btn_increase) {
            if (sum < 999) {
                sum++;
            }
        }
        // Runs even when the value did not change, so the text and the button states always match
        // the current sum.
        setSum(sum);
    }

    /**
     * The parameter hides the field, and every caller passes the field. Example: at 999 the
     * increase button is disabled and decrease stays enabled; at 1 only increase is enabled.
     */
    private void setSum(int sum){
        tvSum.setText(String.valueOf(sum));

        btnDecrease.setEnabled(sum > 1);
        btnIncrease.setEnabled(sum < 999);
    }

    public int getSum() {
        return sum;
    }
}
