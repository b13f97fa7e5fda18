/*
 * Binds a list of ShopInfo to CollectShopSingleItem views, which are built in code for every view
 * holder. Each bind hands that row's ShopInfo to the item view's setData.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectShopSingleItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class CollectShopSingleAdapter extends BaseQuickAdapter {

    private Context context;

    public CollectShopSingleAdapter(List<ShopInfo> list, Context context) {
        super(list);

        this.context = context;
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(new CollectShopSingleItem(context));
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The adapter is raw, so items arrive as Object; any element that is not a ShopInfo throws
        // ClassCastException here.
        ShopInfo shopInfo = (ShopInfo) obj;
        ((CollectShopSingleItem) baseViewHolder.convertView).setData(shopInfo);
    }
}
