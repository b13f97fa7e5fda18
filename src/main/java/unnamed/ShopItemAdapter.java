/*
 * Shows a list of ShopInfo as ShopItemView rows, passing each row its shop and the shared click
 * listener at bind time. The adapter keeps the caller's list rather than a copy, so later changes
 * to that list appear once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopItemView;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

public final class ShopItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ShopProductAdapter.OnItemClickListener itemClickListener;
    private Context context;
    private List<ShopInfo> shopInfos;

    public ShopItemAdapter(List<ShopInfo> list, Context context, ShopProductAdapter.OnItemClickListener itemClickListener) {
        this.context = context;
        this.shopInfos = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(new ShopItemView(this.context));
    }

    /**
     * The position must be a valid index into shopInfos. The view gets new data and the listener
     * on every bind, so a recycled row never keeps its previous shop.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopItemView) holder.itemView).setData(this.shopInfos.get(position), this.itemClickListener);
    }

    @Override
    public final int getItemCount() {
        return this.shopInfos.size();
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View view) {
            super(view);
        }
    }
}
