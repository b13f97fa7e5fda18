package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectShopSingleItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

/**
 * Adapter that hands each ShopInfo to a CollectShopSingleItem, which does its own binding.
 */
public final class CollectShopSingleAdapter extends BaseListAdapter {

    private Context context;

    public CollectShopSingleAdapter(List<ShopInfo> list, Context context) {
        super(list);

        this.context = context;
    }

    @Override
    protected final BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(new CollectShopSingleItem(context));
    }

    @Override
    protected final void bindData(BaseViewHolder baseViewHolder, Object obj) {
        ShopInfo shopInfo = (ShopInfo) obj;
        ((CollectShopSingleItem) baseViewHolder.view).setData(shopInfo);
    }
}
