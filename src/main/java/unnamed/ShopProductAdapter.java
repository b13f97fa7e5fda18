/*
 * Binds ProductInfo entries to ShopCommonItem cells whose look comes from public style fields and
 * margins. Those are read only when a holder is created, so they must be set before the first
 * holder exists; later changes reach only holders made afterwards. Each bind sets the product and
 * a click handler that reports the cell and its product to itemClickListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.List;

public final class ShopProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ProductInfo> products;
    /**
     * Ratio passed to every new cell's applyStyle; it stays 0.22 unless a caller changes it.
     */
    public float itemRatio = 0.22f;
    public boolean showName = true;
    public boolean showPrice = false;
    public boolean showTag = false;
    public OnItemClickListener itemClickListener;
    private Context context;
    private int topMargin = 0;
    private int leftMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;

    /**
     * Leaves itemClickListener null, so clicks do nothing until the public field is set.
     */
    public ShopProductAdapter(Context context, List<ProductInfo> list) {
        this.context = context;
        this.products = list;
    }

    public ShopProductAdapter(Context context, List<ProductInfo> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.products = list;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final ShopCommonItem shopCommonItem = new ShopCommonItem(this.context);
        shopCommonItem.applyStyle(this.showName, this.itemRatio, this.showPrice, this.showTag);
        shopCommonItem.setRootMargins(this.topMargin, this.leftMargin, this.rightMargin, this.bottomMargin);
        return new ProductViewHolder(shopCommonItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ShopCommonItem shopCommonItem = (ShopCommonItem) holder.itemView;
        shopCommonItem.setData(this.products.get(position));
        // A new listener is set on every bind. It reads products at the position captured at bind
        // time and skips the call when no listener is set.
        shopCommonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ShopProductAdapter.this.itemClickListener != null) {
                    ShopProductAdapter.this.itemClickListener.onItemClick(shopCommonItem, ShopProductAdapter.this.products.get(position));
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    /**
     * The bottom margin is always reset to 0; only top, left and right can be chosen.
     */
    public final void setItemMargins(int top, int left, int right) {
        this.topMargin = top;
        this.leftMargin = left;
        this.rightMargin = right;
        this.bottomMargin = 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProductInfo productInfo);
    }

    final class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductViewHolder(View view) {
            super(view);
        }
    }
}
