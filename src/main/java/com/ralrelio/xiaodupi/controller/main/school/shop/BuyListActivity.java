/*
 * Shows the purchase history as a three-column grid. The inner OrderListView loader fills it page
 * by page from the xdpStore/getStoreBuyList endpoint, and OrderAdapter renders the loader's items
 * list. The activity stays registered on EventBus from onCreate to onDestroy. On an
 * OrderUpdateEvent it updates the matching order's status in place and redraws the grid. When the
 * new state is "received" it also opens a StateDialog. Tapping any cell opens the same dialog for
 * that order's id.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;
import com.ralrelio.xiaodupi.model.shop.Order;

import org.json.JSONObject;

import unnamed.RecyclerNetworkActivity;
import unnamed.RequestManager;
import unnamed.RecyclerPageLoader;
import unnamed.R;
import de.greenrobot.event.EventBus;

/**
 * <p>
 * 购买历史页面
 */
public class BuyListActivity extends RecyclerNetworkActivity<Order> {

    /**
     * Null until createAdapter runs. onEvent and OrderAdapter both read the orders through this
     * field.
     */
    RecyclerPageLoader<Order> listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; without that pairing the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final RecyclerPageLoader<Order> createAdapter() {
        listView = new OrderListView(this, this);
        return listView;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activiy_order;
    }

    protected static int getTitleResId() {
        return R.drawable.buy_history_title;
    }

    public static String getBuyListUrl() {
        return "xdpStore/getStoreBuyList";
    }

    /**
     * Searches linearly by order id and stops at the first match. For example, an event with
     * orderId "A" and newState "received" sets that order's status, refreshes the grid, and opens
     * a dialog for "A". If no order matches, the grid is left alone, but a "received" state still
     * opens the dialog.
     */
    public void onEvent(OrderUpdateEvent event) {
        boolean find = false;

        for (Order order : listView.items) {
            if (order.id.equals(event.orderId)) {
                order.status = event.newState;
                find = true;
                break;
            }
        }
        if (find) {
            listView.dataAdapter.notifyDataSetChanged();
        }

        // Only "received" triggers a dialog; any other state just updates the status.
        switch (event.newState) {
            case "received":
                final StateDialog dialog = new StateDialog();
                dialog.channelId = event.orderId;
                dialog.show(getSupportFragmentManager(), "StateDialog");
                break;
        }
    }

    final class OrderListView extends RecyclerPageLoader<Order> {

        public OrderListView(Activity context, RequestManager.HttpApi http) {
            super(context, http);
            this.loadMode = 2;
        }

        @Override
        public final void initViews(ViewGroup container) {
            super.initViews(container);
            // The empty header, whose height comes from the paddingTop_2 integer resource, is
            // added before the title background is set.
            addEmptyHeader(BuyListActivity.this.getResources().getInteger(R.integer.paddingTop_2));
            titleImage.setBackgroundResource(getTitleResId());
            // A page of 12 orders fills four full rows of the three-column grid.
            this.pageSize = 12;
        }

        @Override
        protected final RecyclerView.Adapter createAdapter() {
            return new OrderAdapter();
        }

        @Override
        protected final RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(BuyListActivity.this.getApplicationContext(), 3);
        }

        @Override
        protected final void parseItem(JSONObject orderInfo, String itemName) {
            // Each JSON object becomes one Order appended to items; itemName is not used.
            items.add(new Order(orderInfo));
        }

        @Override
        protected final String getUrl() {
            return getBuyListUrl();
        }
    }

    final class OrderAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
            Context context = getApplicationContext();

            ShopCommonItem itemView = new ShopCommonItem(context);
            itemView.setSize(0.22f);

            OrderViewHolder holder = new OrderViewHolder(itemView);

            return holder;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            OrderViewHolder orderHolder = (OrderViewHolder) holder;
            ShopCommonItem itemView = (ShopCommonItem) orderHolder.itemView;
            itemView.setData(listView.items.get(position));

            // A fresh listener is set on every bind. It reads the order at the bound position when
            // clicked.
            itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View p1) {
                        StateDialog dialog = new StateDialog();
                        dialog.channelId = listView.items.get(position).id;
                        dialog.show(getSupportFragmentManager(), "StateDialog");
                    }
                });
        }

        @Override
        public final int getItemCount() {
            // The count follows the loader's items, so new orders appear once they are added and
            // the adapter is notified.
            return listView.items.size();
        }

        final class OrderViewHolder extends RecyclerView.ViewHolder {

            OrderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
