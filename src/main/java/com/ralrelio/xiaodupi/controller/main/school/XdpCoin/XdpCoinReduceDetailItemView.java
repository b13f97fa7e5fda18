/*
 * Renders one row of a coin reduction list. The constructor inflates the row layout into this
 * RelativeLayout and binds its child views. setData then fills them from a XdpCoinReduceDetail:
 * the helper's avatar and name, the reduced amount with an extra tag for new users, and a label
 * for the helper's source. Depending on that source, the row shows either a jump icon or a gift
 * button, and the gift button shows the gift's image when there is one.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetail;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class XdpCoinReduceDetailItemView extends RelativeLayout {
    @BindView(R.id.user_head_iv)
    RoundedAvatarView userHeadIV;
    @BindView(R.id.user_name_tv)
    XdpAutoTextView userNameTV;
    @BindView(R.id.source_type_tv)
    TextView sourceTypeTV;
    @BindView(R.id.reduce_detail_content_tv)
    TextView reduceDetailContentTV;
    @BindView(R.id.jump_user_iv)
    ImageView jumpUserIV;
    @BindView(R.id.send_gift_btn)
    public ImageView sendGiftBtn;
    private Context context;

    public XdpCoinReduceDetailItemView(Context context) {
        this(context, null);
    }

    private XdpCoinReduceDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XdpCoinReduceDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this view and
        // ButterKnife.bind(this) below can find them by id; binding before inflation would fail on
        // the required views.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_xdp_coin_reduce_detail_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * reduceDetail must be non-null. Its user info is optional, and when it is absent the avatar
     * and name keep their previous content.
     */
    public void setData(XdpCoinReduceDetail reduceDetail){
        if(reduceDetail.getUserInfo() != null){
            userHeadIV.setAvatar("",reduceDetail.getUserInfo().getImage(),"");
            userNameTV.setText(reduceDetail.getUserInfo().getName());
        }
        // getCoin() is joined by string concatenation, so a coin of 5 gives 砍掉¥5, with the
        // bracketed new-user tag in front when isNewUser() is true.
        if(reduceDetail.isNewUser()){
            reduceDetailContentTV.setText("[新注册]砍掉¥"+reduceDetail.getCoin());
        }else{
            reduceDetailContentTV.setText("砍掉¥"+reduceDetail.getCoin());
        }
        String sourceTypeTVStr = null;
        // A switch on a String throws NullPointerException if getSource() is null. A source
        // outside the three cases leaves the label null and both icons at their earlier
        // visibility. The in-app source uses INVISIBLE for the gift button, so the button keeps
        // its layout space.
        switch (reduceDetail.getSource()) {
            case "wechat":
                sourceTypeTVStr = "来自微信";
                jumpUserIV.setVisibility(View.GONE);
                sendGiftBtn.setVisibility(View.VISIBLE);
                break;
            case "qq":
                sourceTypeTVStr = "来自QQ";
                jumpUserIV.setVisibility(View.GONE);
                sendGiftBtn.setVisibility(View.VISIBLE);
                break;
            case "xdp":
                sourceTypeTVStr = "来自小肚皮";
                jumpUserIV.setVisibility(View.VISIBLE);
                sendGiftBtn.setVisibility(View.INVISIBLE);
                break;
        }
        // When a gift is present, its small image is loaded into the button, with a placeholder
        // shown until it arrives; otherwise the fixed gift drawable is set.
        if(reduceDetail.getGift() != null){
            ImageRequestBuilder request = ImageUtils.with(getContext())
                    .setUrl(reduceDetail.getGift().smallImage);
            request.placeholderRes = R.drawable.default_image;
            request.into(sendGiftBtn);
        }else{
            sendGiftBtn.setImageResource(R.drawable.dpb_btn_zengsongliwu);
        }
        sourceTypeTV.setText(sourceTypeTVStr);
    }
}
