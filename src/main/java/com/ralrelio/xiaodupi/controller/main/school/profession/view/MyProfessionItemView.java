/*
 * Builds one profession list item by inflating its layout into this RelativeLayout, binding the
 * image, state icon, name text and item container through ButterKnife, and then rounding the
 * image's corners by 8dp converted to pixels.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil;
import unnamed.R;

public class MyProfessionItemView extends RelativeLayout {

    @BindView(R.id.image_view)
    public RoundImageView roundImageView;
    @BindView(R.id.state_img)
    public ImageView stateImg;
    @BindView(R.id.my_profession_name)
    public TextView professionName;
    @BindView(R.id.item_layout)
    public RelativeLayout professionLayout;

    /**
     * Delegates with no attributes and default style 0, so code-created items get the same
     * inflation and corner rounding as the full constructor.
     */
    public MyProfessionItemView(Context context) {
        this(context, null, 0);
    }

    public MyProfessionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated views its children, so the bind call below
        // finds them under v.
        View v = inflater.inflate(R.layout.view_my_profession_item, this, true);
        ButterKnife.bind(this, v);

        // This has to come after binding, because roundImageView is still null until ButterKnife
        // fills it.
        roundImageView.setRectAdius(DensityUtil.dp2px(context, 8));
    }
}
