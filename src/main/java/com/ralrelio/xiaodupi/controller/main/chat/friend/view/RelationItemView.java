/*
 * Shows one relation option as a square image a quarter of the screen wide, a name and a selection
 * mark. The constructor inflates the layout into this view and binds the children, so setData can
 * run only after construction. Each call to setData copies the SocialInfo's selected flag, name
 * and image URL into those children.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.social.SocialInfo;

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;

public class RelationItemView extends RelativeLayout {
    private Context context;
    private SocialInfo info;

    @BindView(2131494647)
    ImageView relationIV;

    @BindView(2131494648)
    XDPTextView relationNameTV;

    @BindView(2131494994)
    ImageView selectIV;

    public RelationItemView(Context context) {
        // Both public paths end in the three-argument constructor, which is the one that inflates
        // and binds.
        this(context, (byte) 0);
    }

    private RelationItemView(Context context, byte unused) {
        this(context, null, 0);
    }

    public RelationItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.relation_item_view, this, true);
        ButterKnife.bind(this);
        // The selection mark starts INVISIBLE, which keeps its space in the layout, until setData
        // shows it.
        this.selectIV.setVisibility(View.INVISIBLE);
    }

    public void setData(SocialInfo socialInfo) {
        this.info = socialInfo;
        // socialInfo must not be null; a null value fails at this read.
        if (this.info.isSelected) {
            this.selectIV.setVisibility(View.VISIBLE);
        } else {
            this.selectIV.setVisibility(View.INVISIBLE);
        }
        this.relationNameTV.setText(this.info.name);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.relationIV.getLayoutParams();
        // This uses integer division, so a 1080 px wide screen gives a 270 by 270 px image, and
        // any remainder is dropped.
        layoutParams.width = DeviceUtils.getScreenWidth() / 4;
        layoutParams.height = DeviceUtils.getScreenWidth() / 4;
        this.relationIV.setLayoutParams(layoutParams);
        ImageRequestBuilder url = ImageLoader.with(getContext()).url(this.info.image);
        // The placeholder drawable is shown until the image at info.image has loaded into
        // relationIV.
        url.placeholderRes = R.drawable.lt_image_shituguanxi;
        url.into(this.relationIV);
    }
}
