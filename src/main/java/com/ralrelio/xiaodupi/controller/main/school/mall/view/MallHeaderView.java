/*
 * A header view that inflates its layout into itself and has ImageUtils load a given image URL
 * into its top ImageView.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import unnamed.ImageUtils;
import unnamed.R;

public class MallHeaderView extends RelativeLayout {

    @BindView(R.id.img_top)
    ImageView imgTop;
    WeakReference<Activity> activityRef;

    public MallHeaderView(Context context) {
        this(context, null);
    }

    private MallHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context must be an Activity, or this cast throws ClassCastException. The reference is
        // weak, but get() is non-null on the next line because the caller still holds context.
        this.activityRef = new WeakReference<>((Activity) context);
        ((LayoutInflater) this.activityRef.get().getSystemService("layout_inflater")).inflate(R.layout.view_mall_header, this, true);
        ButterKnife.bind(this);
    }

    public void setTopBackground(String url) {
        ImageUtils.with(getContext()).load(url).into(this.imgTop);
    }
}
