/*
 * Shows a single no-data message whose text and colour come from FriendNoDataView XML attributes.
 * The attributes are read before the layout is inflated and bound, then applied once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;


public class FriendNoDataView extends RelativeLayout {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private String noDataText;

    private int noDataTextColor;

    public FriendNoDataView(Context context) {
        this(context, null);
    }

    public FriendNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray must be recycled after reading, which happens right after the two values
        // are taken.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FriendNoDataView);
        // A missing attribute gives null here, which the TextView shows as empty text.
        noDataText = ta.getString(R.styleable.FriendNoDataView_no_data_text);
        // Without the colour attribute, friend_item_level_text_color from resources is used.
        noDataTextColor = ta.getColor(R.styleable.FriendNoDataView_no_data_text_color, getResources().getColor(R.color.friend_item_level_text_color));
        ta.recycle();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.friend_no_data, this, true);
        ButterKnife.bind(this);

        // Text and colour are applied only here; nothing changes them after construction.
        tvNoData.setText(noDataText);
        tvNoData.setTextColor(noDataTextColor);
    }


}
