/*
 * Supplies the search screen hooks as a vertical list of shops. createItem builds a ShopInfo from
 * each JSON result, and getItems returns the list that ShopItemAdapter shows. The first row is
 * offset below the search header area, and the page size is fixed at 10.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.SearchBaseFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ShopSearchListFragment extends SearchBaseFragment {

    private LinearLayoutManager linearLayoutManager;
    private List<ShopInfo> items = new ArrayList<>();

    @Override
    protected final List getItems() {
        return this.items;
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Kept for keepsTabBar, so createLayoutManager must be called first.
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return this.linearLayoutManager;
    }

    @Override
    protected final RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                Resources resources = view.getContext().getResources();
                // Only adapter position 0 gets the top gap of shop_item_padding_bottom plus
                // shop_search_top_bg_height; a view without a position (-1) gets none.
                if (childAdapterPosition == 0) {
                    rect.top = resources.getDimensionPixelSize(R.dimen.shop_item_padding_bottom) + resources.getDimensionPixelSize(R.dimen.shop_search_top_bg_height);
                }
            }
        };
    }

    @Override
    protected final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        // A click opens product details by id and then rebinds the clicked view. That view must be
        // a ShopCommonItem for the cast in execute to succeed.
        return new ShopItemAdapter(this.items, getContext(), new ShopProductAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(final View view, final ProductInfo productInfo) {
                ProductDetailHelper.showDetail(ShopSearchListFragment.this.getFragmentManager(), productInfo.getId(), new ProductRefreshCallback() {
                    @Override
                    public final void execute() {
                        ((ShopCommonItem) view).setData(productInfo);
                    }
                });
            }
        });
    }

    @Override
    protected final Object createItem(JSONObject json) {
        return new ShopInfo(json);
    }

    @Override
    protected final boolean keepsTabBar() {
        // True as soon as the first row is no longer the first visible item.
        return this.linearLayoutManager.findFirstVisibleItemPosition() > 0;
    }

    @Override
    protected final int getPageLimit() {
        return 10;
    }
}
