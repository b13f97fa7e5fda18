/*
 * Shows VipInfoItem entries as dress rows, each with a background fill, a text colour, an image
 * loaded from a URL and a name, all taken from the item. Rows are inflated from item_vip_dress
 * into this adapter's own holder, and convert casts both the holder and the item, so the list must
 * hold only VipInfoItem objects.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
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

public final class DressItemListAdapter extends BaseQuickAdapter {
    public DressItemListAdapter() {
        super(R.layout.item_vip_dress);
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Overriding holder creation makes every row a DressItemItemViewHolder, which the cast in
        // convert relies on.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_dress, parent, false);
        return new DressItemItemViewHolder(view);
    }

    @Override
    protected final void convert(BaseViewHolder viewHolder, Object object) {
        DressItemItemViewHolder holder = (DressItemItemViewHolder) viewHolder;
        VipInfoItem item = (VipInfoItem) object;
        // mutate gives this row its own drawable state, so its colour does not spread to other
        // rows that share the same background resource; the cast throws unless the background is a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.clRoot.getBackground().mutate();
        drawable.setColor(Color.parseColor(item.color));

        ImageUtils.with(holder.ivImage.getContext())
                .load(item.imgUrl)
                .into(holder.ivImage);

        // parseColor accepts strings such as "#FF8800" and throws on null or unknown formats.
        holder.tvVip.setTextColor(Color.parseColor(item.textColor));
        holder.tvName1.setTextColor(Color.parseColor(item.textColor));

        holder.tvName1.setText(item.name1);
    }


    public class DressItemItemViewHolder extends BaseViewHolder {
        @BindView(R.id.cl_root)
        ConstraintLayout clRoot;
        @BindView(R.id.tv_vip)
        TextView tvVip;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public DressItemItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
