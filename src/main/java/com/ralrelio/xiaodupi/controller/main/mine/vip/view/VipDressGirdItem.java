/*
 * Custom grid cell that inflates grid_item_vip_dress into itself, binds its child views through
 * ButterKnife and, in setData, fills them from a VipInfoItem with a tinted background, an image
 * loaded from a URL and one line of text.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.vip.VipInfoItem;

import unnamed.ImageLoader;

public class VipDressGirdItem extends RelativeLayout {

    private Context context;

    public VipDressGirdItem(Context context) {
        this(context, null);
    }

    public VipDressGirdItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and bound however the view is
     * created.
     */
    public VipDressGirdItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.grid_item_vip_dress, this, true);
        ButterKnife.bind(this);
    }

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_content)
    ImageView ivContent;

    private GradientDrawable background;

    public void setData(VipInfoItem item) {
        // mutate() gives this cell its own drawable state, so recolouring does not change other
        // views built from the same background resource; item.color must be a string
        // Color.parseColor accepts, such as "#RRGGBB".
        background = (GradientDrawable) rlContent.getBackground().mutate();
        background.setColor(Color.parseColor(item.color));
        ImageLoader.loadImage(item.imgUrl, ivContent, 0);
        tvName.setText(item.name1);
    }
}
