/*
 * Shows one gift cell made of a count text, a name text and a DPGiftView image. The constructor
 * inflates view_mine_head_item and binds the three views. If XML attributes are given, it also
 * applies the MyGiftItem text colours. setData fills the cell from a Gift: an active gift shows
 * its count and image through showGift, while a gray gift clears the count and loads its small
 * image as a bitmap, which is turned grayscale when it arrives.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.BitmapLoadCallback;
import unnamed.BitmapUtils;
import unnamed.ImageUtils;
import unnamed.R;

public class MineHeadItemView extends RelativeLayout {

    public MineHeadItemView(Context context) {
        this(context, null);
    }

    public MineHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_mine_head_item, this, true);
        ButterKnife.bind(this, itemView);
        // attrs is null on the one-argument constructor path, so the colours then stay as the
        // layout sets them.
        if (attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyGiftItem);
            // The fallbacks carry a full alpha byte, so an unset attribute still gives visible
            // text.
            giftNumber.setTextColor(ta.getColor(R.styleable.MyGiftItem_gift_number_color, 0xfffc7e50));
            giftName.setTextColor(ta.getColor(R.styleable.MyGiftItem_gift_name_color, 0xff98a0df));
        }
    }

    @BindView(R.id.dp_gift_view)
    DPGiftView dpGiftView;
    @BindView(R.id.gift_number)
    XDPTextView giftNumber;
    @BindView(R.id.gift_name)
    XDPTextView giftName;

    /**
     * gift must not be null, because its fields are read without a check.
     */
    public void setData(Gift gift) {
        if (!gift.isGray) {
            // Adding "" turns the count into text whatever its type, so a count of 3 becomes "3".
            giftNumber.setText(gift.userNumber + "");
            dpGiftView.showGift(gift.smallImage, gift.zipUrl, R.drawable.lw_image_zhanwei);
        } else {
            // Clearing the count means a view reused for a gray gift does not keep an earlier
            // number.
            giftNumber.setText("");
            // The load finishes later, so the grayscale bitmap is set in onLoaded. Until then the
            // DPGiftView keeps what it already showed.
            ImageUtils.with(getContext())
                    .load(gift.smallImage)
                    .asBitmap()
                    .into(new BitmapLoadCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onLoaded(Object resource, String url) {
                            // asBitmap was requested above, which is why the resource is cast to
                            // Bitmap.
                            Bitmap bitmap = (Bitmap) resource;
                            dpGiftView.setBitmap(BitmapUtils.toGrayscale(bitmap));
                        }
                    }).start();
        }

        // The name is set for both gray and active gifts.
        giftName.setText(gift.name);
    }
}
