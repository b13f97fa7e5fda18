/*
 * Renders one gift cell with a day label, a gift image and two state indicators, filled from a
 * GiftDetail.DetailListInfoBean through setData. The constructor inflates the cell layout into
 * this RelativeLayout and binds the four child views, so setData and resetState work only after
 * construction has run. Gold awards use a bundled sugar drawable at 80% scale, while other awards
 * are loaded from the bean's picture URL at 50x50 through ImageUtils. State "unavailable" greys
 * the image, state "available" shows the halo and the receive marker, and resetState hides both
 * after a gift is claimed.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.model.sign.GiftDetail;

import unnamed.BitmapLoadCallback;
import unnamed.BitmapUtils;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class GetGiftItemView extends RelativeLayout{

    @BindView(R.id.tv_get_gift_day)
    MagicTextView getGiftDayTV;
    @BindView(R.id.iv_gift)
    ImageView giftIV;
    @BindView(R.id.iv_gift_already_get)
    ImageView giftAvailableAureoleIV;
    @BindView(R.id.iv_receive)
    ImageView ivReceive;

    public GetGiftItemView(Context context){
        this(context, null);
    }

    private GetGiftItemView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with a null attribute set and style 0.
        this(context, attrs, 0);
    }

    public GetGiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this view, and
        // ButterKnife then searches the returned view, which is this, for the bound ids.
        View inflatedView = inflater.inflate(R.layout.view_get_gift_item, this);
        ButterKnife.bind(this, inflatedView);
    }

    public void setData(GiftDetail.DetailListInfoBean giftBean) {
        // equals is called on the award type, so it must be non-null; "gold" takes the local
        // drawable path and any other value takes the remote picture path.
        if (giftBean.getAwardType().equals("gold")) {
            if (giftBean.getState().equals("unavailable")){
                // The unavailable look is a greyscale bitmap made by BitmapUtils.toGrayscale from
                // the decoded drawable, instead of the plain resource used below.
                giftIV.setImageBitmap(BitmapUtils.toGrayscale(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dp_sugar_with_margin)));
            } else {
                giftIV.setImageResource(R.drawable.dp_sugar_with_margin);
            }
            // Scale is set in both branches because a recycled cell may have shown the other award
            // type: gold shrinks to 0.8, and a remote picture resets to 1.
            giftIV.setScaleX(0.8f);
            giftIV.setScaleY(0.8f);
        } else {
            giftIV.setScaleX(1f);
            giftIV.setScaleY(1f);
            if (giftBean.getState().equals("unavailable")){
                // Unavailable remote awards are fetched through a listener instead of into(), so
                // the bitmap can be greyed before it is displayed, and no placeholder is set on
                // this path.
                ImageUtils.with(getContext())
                        .load(giftBean.getShowAwardPic())
                        .asBitmap()
                        .listener(new BitmapLoadCallback() {
                            @Override
                            public void onLoaded(Object targetObject, String url) {
                                Bitmap bitmap = (Bitmap) targetObject;
                                giftIV.setImageBitmap(BitmapUtils.toGrayscale(bitmap));
                            }

                            @Override
                            public void onStart() {
                            }
                        })
                        .resize(50,50)
                        .submit();
            } else {
                ImageRequestBuilder requestBuilder = ImageUtils.with(getContext())
                        .load(giftBean.getShowAwardPic());
                // The placeholder is assigned on the builder before into() starts the load, so it
                // shows while the picture downloads.
                requestBuilder.placeholderRes = R.drawable.reward_achieve_default;
                requestBuilder.resize(50,50)
                        .into(giftIV);
            }
        }

        // The label is "Day " followed by the bean's day, so day 3 gives "Day 3".
        getGiftDayTV.setText("Day "+ giftBean.getDay());

        // An empty state leaves both indicators as they were. "available" shows both; any other
        // state removes the halo (GONE) and hides the marker while keeping its space (INVISIBLE).
        if (!TextUtils.isEmpty(giftBean.getState())) {
            giftAvailableAureoleIV.setVisibility(giftBean.getState().equals("available")?VISIBLE:GONE);
            ivReceive.setVisibility(giftBean.getState().equals("available")?VISIBLE:INVISIBLE);
        }
    }

    /**
     * Gives the indicators the non-available look without touching the image or the label; the
     * list adapter calls this right after posting a claim event.
     */
    public final void resetState(){
        giftAvailableAureoleIV.setVisibility(View.GONE);
        ivReceive.setVisibility(INVISIBLE);
    }
}
