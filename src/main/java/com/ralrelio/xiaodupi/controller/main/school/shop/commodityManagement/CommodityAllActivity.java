/*
 * Shows one shop's products as a paged three-column grid. ProductListHelper supplies the request
 * URL and parameters and parses each item into a ProductInfo. Its handleResponse copies the
 * product count into productNum and then hands the item_list part to the base loader.
 * ProductAdapter draws those items and opens a detail view on tap, redrawing the cell through a
 * callback.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ProductRefreshCallback;
import unnamed.RequestManager;
import unnamed.ProductDetailHelper;
import unnamed.R;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;

public class CommodityAllActivity extends RecyclerNetworkActivity {
    @BindView(R.id.tv_product_num)
    TextView productNum;

    /**
     * Set in createAdapter. ProductAdapter reads its items list, so it must exist before the grid
     * binds.
     */
    RecyclerPageLoader<ProductInfo> productList;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_commodity_all;
    }

    @Override
    protected final RecyclerPageLoader createAdapter() {
        productList = new ProductListHelper(this, this);
        return productList;
    }

    final class ProductListHelper extends RecyclerPageLoader<ProductInfo> {
        public ProductListHelper(Activity activity, RequestManager.HttpApi responder) {
            super(activity, responder);
            // The meaning of the value is defined by RecyclerPageLoader.
            loadMode = 2;
        }

        @Override
        public final void initViews(ViewGroup container) {
            super.initViews(container);
            // Adds an empty header sized from the paddingTop_2 resource, followed by the
            // all-commodity title image.
            addEmptyHeader(getResources().getInteger(R.integer.paddingTop_2));

            titleImage.setBackgroundResource(R.drawable.title_all_commodity);

            // Items are requested in pages of 12, set after the base views are built.
            pageSize = 12;
        }

        @Override
        protected final RecyclerView.Adapter createAdapter() {
            return new ProductAdapter();
        }

        @Override
        protected final void parseItem(JSONObject data, String key) {
            // Each parsed entry is appended to items, which ProductAdapter reads directly.
            items.add(new ProductInfo(data));
        }

        @Override
        protected final String getUrl() {
            return getStoreItemListPath();
        }

        @Override
        protected final Map<String, Object> buildParams(long pageNo) {
            // The map holds only channel_id, taken from the shopId extra of the launching Intent.
            String shopId = getIntent().getStringExtra("shopId");
            Map<String, Object> m = new HashMap<>();
            m.put("channel_id", shopId);
            return m;
        }

        @Override
        protected final RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(getApplicationContext(), 3);
        }

        @Override
        public final void handleResponse(Object response) {
            JSONObject jsonObject = (JSONObject) response;
            // The count is nested as num.num. Only item_list is passed on, so the base parser
            // never sees the count.
            JSONObject itemNum = IModel.optJSONObject(jsonObject, "num");
            productNum.setText(IModel.optString(itemNum, "num"));
            super.handleResponse(IModel.optJSONObject(jsonObject, "item_list"));
        }
    }

    final class ProductAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ShopCommonItem item = new ShopCommonItem(getApplicationContext());
            return new ProductViewHolder(item);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ShopCommonItem itemView = (ShopCommonItem) ((ProductViewHolder) holder).itemView;
            // Cell size factor 0.22 is applied before the data is set.
            itemView.setSize(0.22f);
            itemView.setData(productList.items.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail view gets the product id. Its callback redraws this cell from
                    // items at the same position, picking up any edits made there.
                    ProductDetailHelper.showDetail(getSupportFragmentManager(), productList.items.get(position).id, new ProductRefreshCallback() {
                        @Override
                        public void execute() {
                            itemView.setData(productList.items.get(position));
                        }
                    });
                }
            });
        }

        @Override
        public final int getItemCount() {
            return productList.items.size();
        }

        final class ProductViewHolder extends RecyclerView.ViewHolder {
            ProductViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Exposed as static so the path can be used without an instance. getUrl returns it.
     */
    public static String getStoreItemListPath() {
        return "xdpStore/getStoreItemList";
    }
}
