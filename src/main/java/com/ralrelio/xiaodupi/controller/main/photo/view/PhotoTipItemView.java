/*
 * Shows one tip entry as an avatar and a gold amount, with the amount's background and text colour
 * chosen against two thresholds read from preferences. The constructor picks one of two layouts by
 * type, binds the views and loads the thresholds. setData must run before a tap on the avatar,
 * which opens the profile for the stored item's uid.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserNavigator;

public class PhotoTipItemView extends RelativeLayout {
    @BindView(2131493919)
    ImageView ivGoldBg;
    @BindView(2131495383)
    TextView tvGold;
    @BindView(2131493927)
    ImageView ivHead;
    private Context context;
    private PhotoTipItem tipItem;
    /**
     * Both thresholds are 0 when their preference is absent.
     */
    private int smallGoldThreshold;
    private int bigGoldThreshold;

    public PhotoTipItemView(Context context, String type) {
        super(context, null, 0);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // Only the exact string "tipUser" picks the user layout; any other value gives the detail
        // layout, and type must not be null.
        inflater.inflate(type.equals("tipUser") ? R.layout.photo_tip_user_item_view : R.layout.photo_tip_detail_item_view, this, true);
        ButterKnife.bind(this);
        this.smallGoldThreshold = PreferenceUtils.get(this.getContext(), "TipGoldNumberSmall", 0);
        this.bigGoldThreshold = PreferenceUtils.get(this.getContext(), "TipGoldNumberBig", 0);
    }

    public void setSize(int size) {
        // Makes the inner rl_root a square, size pixels on each side.
        RelativeLayout rootView = (RelativeLayout) this.findViewById(R.id.rl_root);
        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        params.width = size;
        params.height = size;
        rootView.requestLayout();
    }

    public void setData(PhotoTipItem item) {
        this.tipItem = item;
        ImageRequestBuilder builder = ImageUtils.with(this.ivHead.getContext()).load(item.imageUrl);
        builder.placeholderRes = R.drawable.default_image;
        builder.into(this.ivHead);
        this.tvGold.setText("" + item.gold);
        // Strictly below the small threshold gives bg_1, strictly above the big one gives bg_3
        // with a different text colour, and anything else gives bg_2. With small 10 and big 100,
        // gold 5 gives bg_1, 100 gives bg_2 and 101 gives bg_3; with both thresholds at 0, only 0
        // gives bg_2.
        if (item.gold < this.smallGoldThreshold) {
            this.ivGoldBg.setBackgroundResource(R.drawable.photo_tip_item_bg_1);
            this.tvGold.setTextColor(this.getResources().getColor(R.color.white));
        } else if (item.gold > this.bigGoldThreshold) {
            this.ivGoldBg.setBackgroundResource(R.drawable.photo_tip_item_bg_3);
            this.tvGold.setTextColor(Color.parseColor("#fb737e"));
        } else {
            this.ivGoldBg.setBackgroundResource(R.drawable.photo_tip_item_bg_2);
            this.tvGold.setTextColor(this.getResources().getColor(R.color.white));
        }

    }

    @OnClick({2131493927})
    void clickHead() {
        // Uses the uid of the item last passed to setData.
        UserNavigator.openUserProfile(this.context, this.tipItem.uid, false);
    }
}
