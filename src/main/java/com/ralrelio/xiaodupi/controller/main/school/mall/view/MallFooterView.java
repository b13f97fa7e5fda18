/*
 * A footer that inflates its layout into itself and shows a date string in tvDate.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MallFooterView extends RelativeLayout {
    @BindView(R.id.tv_date)
    XDPTextView tvDate;

    public MallFooterView(Context context) {
        this(context,null);
    }

    private MallFooterView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MallFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_mall_footer, this, true);
        ButterKnife.bind(this);
    }

    public void setDate(String date) {
        // Null or empty input leaves the previous text in place; otherwise "abc" is shown as "<
        // abc >".
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText("< " + date + " >");
        }
    }
}
