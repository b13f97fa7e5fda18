/*
 * Shows VipInfoItem entries as function rows, each with a coloured background view, an image from
 * a URL and three text lines in one shared text colour. Rows are inflated from item_vip_function
 * into a FuctionItemItemViewHolder, whose constructor binds its views. convert casts both the
 * holder and the item, so every list entry must be a VipInfoItem.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.vip.VipInfoItem;

import unnamed.ImageUtils;
import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class FunctionItemListAdapter extends BaseQuickAdapter {
    public FunctionItemListAdapter() {
        super(R.layout.item_vip_function);
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_function, parent, false);
        // Returning the custom holder here is what lets the cast in convert succeed.
        return new FuctionItemItemViewHolder(view);
    }

    @Override
    protected final void convert(BaseViewHolder viewHolder, Object object) {
        FuctionItemItemViewHolder holder = (FuctionItemItemViewHolder) viewHolder;
        VipInfoItem item = (VipInfoItem) object;
        // mutate detaches this row's drawable state, so recolouring one row does not change other
        // rows inflated with the same background; a background that is not a GradientDrawable
        // makes the cast throw.
        GradientDrawable drawable = (GradientDrawable) holder.viewBg.getBackground().mutate();
        drawable.setColor(Color.parseColor(item.color));

        ImageUtils.with(holder.ivImage.getContext())
                .load(item.imgUrl)
                .into(holder.ivImage);

        // A textColor such as "#333333" parses to one colour that is applied to all three lines; a
        // null or malformed string throws IllegalArgumentException.
        holder.tvName1.setTextColor(Color.parseColor(item.textColor));
        holder.tvName2.setTextColor(Color.parseColor(item.textColor));
        holder.tvName3.setTextColor(Color.parseColor(item.textColor));

        holder.tvName1.setText(item.name1);
        holder.tvName2.setText(item.name2);
        holder.tvName3.setText(item.name3);
    }


    public class FuctionItemItemViewHolder extends BaseViewHolder {
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_name3)
        TextView tvName3;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public FuctionItemItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
