/*
 * Grid cell for VIP feature entries that inflates grid_item_vip_func into itself, binds a content
 * container, an image and three text views, and then grabs the container's background. setData
 * tints that background, loads the image and fills the three text lines. Inside the first line,
 * the part between brackets is enlarged.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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

public class VipFuncGirdItem extends RelativeLayout {

    private Context context;

    public VipFuncGirdItem(Context context) {
        this(context, null);
    }

    public VipFuncGirdItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipFuncGirdItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.grid_item_vip_func, this, true);
        ButterKnife.bind(this);

        // The background is mutated once, right after binding, so this cell owns its drawable and
        // setData can recolour it on every call without affecting other cells that share the
        // resource.
        background = (GradientDrawable) rlContent.getBackground().mutate();

    }

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_content)
    ImageView ivContent;

    private GradientDrawable background;

    public void setData(VipInfoItem item) {
        // item.color must be a string Color.parseColor accepts, such as "#FF8800".
        background.setColor(Color.parseColor(item.color));
        ImageLoader.loadImage(item.imgUrl, ivContent, 0);

        // The text between [ and ] is shown enlarged, without the brackets
        int i = item.name1.indexOf("[");
        // name1 must contain one [ before one ]. For "ab[12]cd", i = 2 and j = 5, the stripped
        // text is "ab12cd", and the span runs from 2 to j - 1 = 4, enlarging "12". Subtracting one
        // makes up for the removed [ shifting everything after it one place left.
        int j = item.name1.indexOf("]");
        String name = item.name1.replace("[", "");
        name = name.replace("]", "");
        SpannableString msp = new SpannableString(name);
        msp.setSpan(new RelativeSizeSpan(1.46f), i, j - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv1.setText(msp);
        tv2.setText(item.name2);
        tv3.setText(item.name3);
    }
}
