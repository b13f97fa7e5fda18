/*
 * Shows a shop's orders as a paged three-column grid across three tabs, and each tab maps to one
 * of the table strings sent to the order-list endpoint. Checking a radio button sets currentTable
 * and asks the loader to refresh, and buildParams reads currentTable, so each reload fetches the
 * selected tab. On the first load, three counters in the response switch the dots above the tabs.
 * Tapping an order, or an OrderUpdateEvent whose new state is "received", opens a StateDialog for
 * that order id, and every update event also patches the matching order's status locally and
 * reloads the list.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateDialog;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;
import com.ralrelio.xiaodupi.model.shop.Order;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import unnamed.R;

public class OrderListActivity extends RecyclerNetworkActivity<Order> implements RadioGroup.OnCheckedChangeListener {
    /**
     * These values are sent as the "table" request parameter, and currentTable is compared to them
     * with equals.
     */
    private static String paidTable = "paid";
    private static String sentTable = "sent";
    private static String finishTable = "finish";

    @BindView(R.id.iv_rb_paid_tip)
    ImageView ivRbPaidTip;
    @BindView(R.id.iv_rb_sent_tip)
    ImageView ivRbSentTip;
    @BindView(R.id.iv_rb_finished_tip)
    ImageView ivRbFinishedTip;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_paid)
    RadioButton rbPaid;
    @BindView(R.id.rb_sent)
    RadioButton rbSent;
    @BindView(R.id.rb_finished)
    RadioButton rbFinished;

    RecyclerPageLoader<Order> orderLoader;
    /**
     * Starts on the paid tab, which matches the button checked in onCreate.
     */
    private String currentTable = paidTable;

    /**
     * Relative endpoint path that getUrl returns for every page request.
     */
    public static String orderListApi() {
        return "xdpStore/getNewStoreOrderList";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_order_list;
    }

    /**
     * The loader is kept in orderLoader as well as returned, because the tab listener, the adapter
     * and onEvent all reach the items and refresh through that field.
     */
    @Override
    protected final RecyclerPageLoader createAdapter() {
        orderLoader = new OrderListLoader(this, this);
        return orderLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The listener is attached before rbPaid is checked, so the check reaches
        // onCheckedChanged; currentTable already equals paidTable there, so it triggers no extra
        // refresh.
        rgTab.setOnCheckedChangeListener(this);
        rbPaid.setChecked(true);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        // The cast requires leftButton's parent to be a RelativeLayout, and the zeroed leftMargin
        // only takes effect because the params are set back on the button.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
        lp.leftMargin = 0;
        leftButton.setLayoutParams(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus stops delivering OrderUpdateEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_paid) {
            if (!currentTable.equals(paidTable)) {
                currentTable = paidTable;
                orderLoader.refresh(true);
            }
        } else if (checkedId == R.id.rb_sent) {
            if (!currentTable.equals(sentTable)) {
                currentTable = sentTable;
                orderLoader.refresh(true);
            }
        } else if (checkedId == R.id.rb_finished) {
            if (!currentTable.equals(finishTable)) {
                currentTable = finishTable;
                orderLoader.refresh(true);
            }
        }
    }

    final class OrderListLoader extends RecyclerPageLoader<Order> {
        public OrderListLoader(Activity context, RequestManager.HttpApi httpApi) {
            super(context, httpApi);
            loadMode = 2;
        }

        @Override
        public void initViews(ViewGroup root) {
            super.initViews(root);
            // Page size 12 is assigned after the base initViews call.
            pageSize = 12;
        }

        @Override
        protected RecyclerView.Adapter createAdapter() {
            return new OrderAdapter();
        }

        @Override
        protected void parseItem(JSONObject itemJson, String itemType) {
            items.add(new Order(itemJson));
        }

        @Override
        protected String getUrl() {
            return orderListApi();
        }

        @Override
        protected Map<String, Object> buildParams(long nextIndex) {
            // The map holds only the table key; nextIndex is not used when building it.
            Map<String, Object> params = new HashMap<>();
            params.put("table", currentTable);
            return params;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Three columns per row, so a full page of 12 orders fills four rows.
            return new GridLayoutManager(OrderListActivity.this.getApplicationContext(), 3);
        }

        @Override
        protected void onLoaded(Object data) {
            super.onLoaded(data);
            // Counters are read only while initialLoad is set, so later page loads leave the dots
            // as they were.
            if (initialLoad) {
                int notSentNum = IModel.optInt((JSONObject) data, "not_sent_num");
                int sentNum = IModel.optInt((JSONObject) data, "sent_num");
                int finishNum = IModel.optInt((JSONObject) data, "finish_num");
                // The paid tab's dot follows not_sent_num, and each dot shows for any non-zero
                // count: a count of 2 shows it and 0 hides it.
                setDotVisibility(ivRbPaidTip, notSentNum != 0);
                setDotVisibility(ivRbSentTip, sentNum != 0);
                setDotVisibility(ivRbFinishedTip, finishNum != 0);
            }
        }

        private void setDotVisibility(View view, boolean visible) {
            // INVISIBLE rather than GONE keeps the dot's space, so the tab layout does not shift.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    final class OrderAdapter extends RecyclerView.Adapter {

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every holder wraps a ShopCommonItem created in onCreateViewHolder, so this cast
            // holds.
            ShopCommonItem view = (ShopCommonItem) ((OrderViewHolder) viewHolder).itemView;
            view.setData(orderLoader.items.get(position));
            // At click time the handler looks the order up again by the position captured at bind
            // time and passes its id to the dialog as channelId.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StateDialog stateDialog = new StateDialog();
                    stateDialog.channelId = orderLoader.items.get(position).id;
                    stateDialog.show(getSupportFragmentManager(), "StateDialog");
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShopCommonItem view = new ShopCommonItem(getApplicationContext());
            view.setSize(0.22f);
            return new OrderViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            // The count comes from the loader's list, which is the same list parseItem appends to.
            return orderLoader.items.size();
        }

        final class OrderViewHolder extends RecyclerView.ViewHolder {
            OrderViewHolder(View view) {
                super(view);
            }
        }
    }

    public void onEvent(OrderUpdateEvent event) {
        // flag records whether a loaded order has the event's id, and the loop stops at the first
        // match.
        boolean flag = false;
        for (Order order : orderLoader.items) {
            if (order.id.equals(event.orderId)) {
                order.status = event.newState;
                flag = true;
                break;
            }
        }
        // The adapter is redrawn only when a local order actually changed.
        if (flag) {
            orderLoader.dataAdapter.notifyDataSetChanged();
        }
        // Only the "received" state opens the status dialog; other states fall through.
        switch (event.newState) {
            case "received":
                StateDialog stateDialog = new StateDialog();
                stateDialog.channelId = event.orderId;
                stateDialog.show(getSupportFragmentManager(), "StateDialog");
                break;
        }
        // The list reloads after every event, matched or not, so the server's data for the current
        // tab replaces the local patch.
        orderLoader.refresh(true);
    }
}
