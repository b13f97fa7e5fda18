/*
 * Shows the seller's own shop items in a paged three-column grid loaded from
 * "xdpStore/getMyStoreItemList". The inner ProductListLoader does the requests and owns the items
 * list, and ProductAdapter draws from that list. While the activity is alive it is registered with
 * EventBus, and its onEvent handlers change the list in place: a refresh event reloads it, a plain
 * item is prepended, a sold item is removed by id, and an edited item is moved to the top with its
 * new data. Tapping a cell opens CommodityEditActivity for that item, and the add button opens
 * CommodityAddActivity.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.PlainProductItem;
import unnamed.NewProductItem;
import unnamed.R;
import unnamed.RefreshListEvent;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import unnamed.SaleProductItem;
import de.greenrobot.event.EventBus;

public class CommodityManagementActivity extends RecyclerNetworkActivity {

    /**
     * Set in createAdapter; every event handler and the adapter reach the items through this
     * field.
     */
    RecyclerPageLoader<ProductInfo> pageLoader;
    
    
    /*
    Overrides
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy; greenrobot EventBus finds the
        // public onEvent methods below by name and parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_commodity_management;
    }

    @Override
    protected final RecyclerPageLoader createAdapter() {
        // The same instance is stored in the field and returned to the base class, so both work on
        // one items list.
        pageLoader = new ProductListLoader(this, this);
        return pageLoader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * getUrl in the loader returns this value.
     */
    public static String getItemListUrl() {
        return "xdpStore/getMyStoreItemList";
    }
    
    
    /*
    Loader
     */
    final class ProductListLoader extends RecyclerPageLoader<ProductInfo> {

        public ProductListLoader(Activity activity, RequestManager.HttpApi http) {
            super(activity, http);
            loadMode = 2;
        }

        @Override
        public final void initViews(ViewGroup view) {
            super.initViews(view);

            // Adds a blank header whose height comes from the paddingTop_2 integer resource,
            // placed above the grid.
            addEmptyHeader(CommodityManagementActivity.this.getResources().getInteger(R.integer.paddingTop_2));

            titleImage.setBackgroundResource(R.drawable.commoditymanagement);

            // Set after super.initViews; 12 items per page fill exactly four rows of the
            // three-column grid.
            pageSize = 12;
        }

        @Override
        protected final RecyclerView.Adapter createAdapter() {
            return new ProductAdapter();
        }

        @Override
        protected final void parseItem(JSONObject data, String key) {
            // The key is ignored; each parsed object is appended to items in the order the server
            // sends it.
            items.add(new ProductInfo(data));
        }

        @Override
        protected final String getUrl() {
            return CommodityManagementActivity.getItemListUrl();
        }

        @Override
        protected final RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(CommodityManagementActivity.this.getApplicationContext(), 3);
        }

        @Override
        public final void handleResponse(Object data) {
            // Only the "item_list" array of the response is handed to the base paging logic.
            super.handleResponse(IModel.optJSONArray((JSONObject) data, "item_list"));
        }
    }
    
    
    /*
    Event handlers
     */
    public void onEvent(RefreshListEvent e) {
        // Reloads the list from the server.
        pageLoader.refresh(true);
    }

    /**
     * New items go to the front, where newly added items belong, without a server round trip.
     */
    public void onEvent(PlainProductItem event) {
        ProductInfo info = event.getProduct();
        pageLoader.items.add(0, info);
        pageLoader.notifyDataChanged();
    }

    public void onEvent(SaleProductItem event) {
        ProductInfo info = event.getProduct();
        // Linear search by id; the loop breaks right after the removal, so only the first match is
        // removed, and nothing changes if no match exists.
        for (int i = 0;i < pageLoader.items.size();i ++) {
            if (pageLoader.items.get(i).getId().equals(info.getId())) {
                pageLoader.items.remove(i);
                pageLoader.notifyDataChanged();
                break;
            }
        }
    }

    public void onEvent(NewProductItem event) {
        ProductInfo info = event.getProduct();
        // Moves the match to the front with the edited data. Example: a match at index 4 goes to
        // index 0, and the entries at 0–3 shift to 1–4. An id that is not in the list is not
        // inserted.
        for (int i = 0;i < pageLoader.items.size();i ++) {
            if (pageLoader.items.get(i).getId().equals(info.getId())) {
                pageLoader.items.remove(i);
                pageLoader.items.add(0, info);
                pageLoader.notifyDataChanged();
                break;
            }
        }
    }
    
    
    /*
    Events
     */
    @OnClick(R.id.tv_add_commodity)
    void editCommodity() {
        startActivity(new Intent(this, CommodityAddActivity.class));
    }


    /*
    Adapters & Holders
     */
    final class ProductAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ShopCommonItem view = new ShopCommonItem(getApplicationContext());
            return new ProductViewHolder(view);
        }

        /**
         * Each cell is scaled to 0.22 before its item's data is set.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((ShopCommonItem)holder.itemView).setSize(0.22f);
            ((ShopCommonItem)holder.itemView).setData(pageLoader.items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(CommodityManagementActivity.this, CommodityEditActivity.class);
                    // The id is looked up when the cell is tapped, using the position captured at
                    // bind time.
                    String productId = pageLoader.items.get(position).id;
                    intent.putExtra("productId", productId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public final int getItemCount() {
            // The count comes straight from the loader's items, so it must change only together
            // with notifyDataChanged.
            return pageLoader.items.size();
        }

        final class ProductViewHolder extends RecyclerView.ViewHolder {
            ProductViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
