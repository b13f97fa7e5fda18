/*
 * Supplies the hooks of a search screen as a product grid, with four columns on tablets and two
 * otherwise. createItem turns each JSON result into a ProductInfo, and getItems returns the same
 * list instance the adapter shows. Page size follows the same tablet split, and the first item
 * gets a top gap below the search header area.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.SearchBaseFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ShopSearchGridFragment extends SearchBaseFragment {

    private GridLayoutManager gridLayoutManager;
    private List<ProductInfo> items = new ArrayList<>();

    @Override
    protected final List getItems() {
        return this.items;
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // The manager is kept for keepsTabBar, so createLayoutManager must run before keepsTabBar
        // or the field is still null.
        this.gridLayoutManager = new GridLayoutManager(getContext(), ScreenUtils.isTablet(getContext()) ? 4 : 2);
        this.gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return this.gridLayoutManager;
    }

    @Override
    protected final RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                Resources resources = view.getContext().getResources();
                // Both branches add the same top offset, so on tablets and phones alike only
                // adapter position 0, or -1 for a view without a position, gets a top gap. That
                // gap is shop_item_padding_bottom plus shop_search_top_bg_height.
                if (ScreenUtils.isTablet(ShopSearchGridFragment.this.getContext()) && childAdapterPosition <= 0) {
                    rect.top = resources.getDimensionPixelSize(R.dimen.shop_item_padding_bottom) + resources.getDimensionPixelSize(R.dimen.shop_search_top_bg_height);
                } else if (!ScreenUtils.isTablet(ShopSearchGridFragment.this.getContext()) && childAdapterPosition <= 0) {
                    rect.top = resources.getDimensionPixelSize(R.dimen.shop_item_padding_bottom) + resources.getDimensionPixelSize(R.dimen.shop_search_top_bg_height);
                }
            }
        };
    }

    @Override
    protected final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        ShopProductAdapter shopProductAdapter = new ShopProductAdapter(getContext(), this.items, new ShopProductAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(final View view, final ProductInfo productInfo) {
                // The detail view gets the product id. Its refresh callback rebinds the clicked
                // cell with the same ProductInfo instance and requires that view to be a
                // ShopCommonItem.
                ProductDetailHelper.showDetail(ShopSearchGridFragment.this.getFragmentManager(), productInfo.getId(), new ProductRefreshCallback() {
                    @Override
                    public final void execute() {
                        ((ShopCommonItem) view).setData(productInfo);
                    }
                });
            }
        });
        // Style is set before returning because ShopProductAdapter reads it when creating holders:
        // tags and price shown, ratio 0.32, 8 dp top, left and right margins, and a bottom margin
        // of 0.
        shopProductAdapter.showTag = true;
        shopProductAdapter.showPrice = true;
        shopProductAdapter.itemRatio = 0.32f;
        shopProductAdapter.setItemMargins(DensityUtil.dp2px(getContext(), 8.0f), DensityUtil.dp2px(getContext(), 8.0f), DensityUtil.dp2px(getContext(), 8.0f));
        return shopProductAdapter;
    }

    @Override
    protected final Object createItem(JSONObject json) {
        return new ProductInfo(json);
    }

    @Override
    protected final boolean keepsTabBar() {
        // True when the first visible adapter position is 2 or more; with two columns, that is the
        // second row or later.
        return this.gridLayoutManager.findFirstVisibleItemPosition() > 1;
    }

    @Override
    protected final int getPageLimit() {
        // Tablets load 20 items per page, phones 10.
        return ScreenUtils.isTablet(getContext()) ? 20 : 10;
    }
}
