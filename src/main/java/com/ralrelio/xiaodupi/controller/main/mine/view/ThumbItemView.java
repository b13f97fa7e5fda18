/*
 * Builds the cell in code as a FrameLayout: a square thumbnail sized from R.dimen.accurate_100dp,
 * a label at the bottom centre and a new mark at the top end. setData sets all three from a
 * HomeDecorationItem each time, so a reused cell keeps no state from its previous item.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.HomeDecorationItem;

import unnamed.ImageLoader;
import unnamed.R;

/**
 * A thumbnail cell of the decoration list: the item's small image, framed while it is selected,
 * with "VIP" or its price (when not bought yet) and a "new" mark.
 */
public class ThumbItemView extends FrameLayout {
    private final ImageView thumb;
    private final TextView label;
    private final TextView newMark;

    public ThumbItemView(Context context) {
        super(context);
        int size = getResources().getDimensionPixelSize(R.dimen.accurate_100dp);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding is a twentieth of the side, for example 5 px for a 100 px cell. The
        // selection colour painted as the thumb's background shows only in this padding ring,
        // which forms the frame.
        int pad = size / 20;
        thumb.setPadding(pad, pad, pad, pad);
        addView(thumb, new LayoutParams(size, size));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        // Black at alpha 0x99, about 60 percent opaque, so the text stays readable over the image.
        label.setBackgroundColor(0x99000000);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        newMark = new TextView(context);
        newMark.setText("new");
        newMark.setTextColor(Color.WHITE);
        newMark.setBackgroundColor(Color.RED);
        addView(newMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setData(HomeDecorationItem item) {
        ImageLoader.load(item.getSmallImage(), thumb, R.drawable.xz_middle_image_zhanweitu);
        thumb.setBackgroundColor(item.selected ? Color.parseColor("#ff8a65") : Color.TRANSPARENT);
        // VIP takes priority over the price. A price shows only when the item is not bought
        // (isBought other than 1) and the price is neither "0" nor null; otherwise the label is
        // blank.
        if (item.getIsVip() == 1) {
            label.setText("VIP");
        } else if (item.getIsBought() != 1 && !"0".equals(item.getCurrentPrice()) && item.getCurrentPrice() != null) {
            label.setText(item.getCurrentPrice());
        } else {
            label.setText("");
        }
        // An empty label is set to GONE so no empty dark strip is drawn.
        label.setVisibility(label.getText().length() > 0 ? VISIBLE : GONE);
        newMark.setVisibility(item.getIsNew() == 1 ? VISIBLE : GONE);
    }
}
