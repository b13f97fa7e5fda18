/*
 * Drives the seller's order list and the buyer's buy list against canned replies. The order detail
 * is shown as a fragment tagged StateDialog, whose buttons depend on the order's status and on
 * is_buy_user. On the seller path, the order ships through sentOrderStatus after a confirm dialog.
 * On the buyer path, a ReportDialog fragment sends storeOrderReport. forms(path, n) gives the
 * forms sent to an endpoint in sending order, which the test uses to follow the order of list
 * loads.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Shop orders: the paid orders load first, a tapped order opens its detail, where the
 * seller ships it (确认发货, then 确定), and another tab loads that table; a buyer reports a sent
 * order with one of the two reasons.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void listsThePaidOrdersShipsOneAndSwitchesTable() {
        // One paid order, and a not_sent_num of 1.
        api.reply("xdpStore/getNewStoreOrderList", "{\"result\":[{\"id\":\"o1\",\"status\":\"paid\",\"num\":1,\"price\":10,"
                + "\"item_info\":{\"id\":\"p1\",\"name\":\"发卡\"}}],\"pages\":{\"search_id\":\"1\",\"is_finish\":1},\"not_sent_num\":1}");
        // is_buy_user false makes this the seller's view of a paid order.
        api.reply("xdpStore/getStoreOrderInfo", "{\"order_info\":{\"id\":\"o1\",\"status\":\"paid\",\"num\":1,\"create_datetime\":\"2020-01-01 08:00:00\",\"status_datetime\":\"2020-01-01 09:00:00\",\"item_info\":{\"name\":\"发卡\"}},\"is_buy_user\":false}");
        api.reply("xdpStore/sentOrderStatus", "{}");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The paid table loads on opening.
        FakeApiServer.waitFor(() -> activity.orderLoader.items.size() == 1);
        assertEquals("paid", api.form("xdpStore/getNewStoreOrderList").get("table"));

        // The test binds a holder itself instead of waiting for layout; position 0 is the order
        // o1.
        RecyclerView.Adapter adapter = activity.orderLoader.dataAdapter;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.orderLoader.recyclerView, 0);
        adapter.onBindViewHolder(holder, 0);
        // Clicking the bound cell requests the detail with the order id and shows the StateDialog
        // fragment.
        holder.itemView.performClick();
        assertEquals("o1", api.form("xdpStore/getStoreOrderInfo").get("channel_id"));
        ScaleButton ship = (ScaleButton) activity.getSupportFragmentManager().findFragmentByTag("StateDialog").getView().findViewById(R.id.right_btn);
        // The button text is set after the detail reply, so the wait runs until it reads 确认发货.
        FakeApiServer.waitFor(() -> "确认发货".equals(ship.textView.getText().toString()));
        FingerTap.tap(ship);
        // The ship tap opens a confirm dialog, and its right button sends the ship request.
        FingerTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertEquals("o1", api.form("xdpStore/sentOrderStatus").get("channel_id"));

        // the shipped order's tab reloads first; a tab chosen while a load is in flight joins it
        api.forms("xdpStore/getNewStoreOrderList", 2);
        // Waiting until the loader stops refreshing lets the shipped tab's reload finish, so the
        // sent tab's request is sent on its own.
        FakeApiServer.waitFor(() -> !activity.orderLoader.refreshing);
        activity.rbSent.setChecked(true);
        // Three list requests in all: the paid load, the reload after shipping, then the sent tab,
        // so index 2 carries table sent.
        assertEquals("sent", api.forms("xdpStore/getNewStoreOrderList", 3).get(2).get("table"));
    }

    @Test
    public void aBuyerReportsASentOrder() {
        // Two orders, o2 sent and o3 paid; the buy list has header views above them.
        api.reply("xdpStore/getStoreBuyList", "{\"result\":[{\"id\":\"o2\",\"status\":\"sent\",\"num\":1,\"price\":10,"
                + "\"item_info\":{\"id\":\"p1\",\"name\":\"发卡\"}},{\"id\":\"o3\",\"status\":\"paid\",\"num\":1,\"price\":5,"
                + "\"item_info\":{\"id\":\"p2\",\"name\":\"帽子\"}}],\"pages\":{\"search_id\":\"1\",\"is_finish\":1}}");
        // is_buy_user 1 on a sent order puts 举报 on the detail's left button.
        api.reply("xdpStore/getStoreOrderInfo", "{\"order_info\":{\"id\":\"o2\",\"status\":\"sent\",\"num\":1,\"create_datetime\":\"2020-01-01 08:00:00\","
                + "\"status_datetime\":\"2020-01-01 09:00:00\",\"item_info\":{\"name\":\"发卡\"}},\"is_buy_user\":1}");
        api.reply("xdpStore/storeOrderReport", "{}");
        BuyListActivity activity = Robolectric.buildActivity(BuyListActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.listView.items.size() == 2);
        // the first order's cell, below the list's headers
        RecyclerView list = activity.listView.recyclerView;
        View first = null;
        // Scanning backwards and overwriting keeps the lowest index, so first ends as the topmost
        // ShopCommonItem, the o2 cell; header views are skipped by their type.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (list.getChildAt(i) instanceof ShopCommonItem) {
                first = list.getChildAt(i);
            }
        }
        FingerTap.tap(first);
        assertEquals("o2", api.form("xdpStore/getStoreOrderInfo").get("channel_id"));
        ScaleButton report = (ScaleButton) activity.getSupportFragmentManager().findFragmentByTag("StateDialog").getView().findViewById(R.id.left_btn);
        // The left button's text is set after the detail reply, so the wait runs until it reads
        // 举报.
        FakeApiServer.waitFor(() -> "举报".equals(report.textView.getText().toString()));
        FingerTap.tap(report);

        // The ReportDialog fragment's window is read for its size and text.
        View window = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReportDialog")).getDialog().getWindow().getDecorView();
        // The window must be at least 280dp wide, which is 280 times the display density in
        // pixels.
        assertTrue(window.getWidth() >= 280 * window.getResources().getDisplayMetrics().density);
        assertNotNull(FingerTap.shownText(window, "虚假发货"));
        assertNotNull(FingerTap.shownText(window, "商品不符"));
        // check_one selects the first reason, which is sent as type false_delivery.
        FingerTap.tap(window.findViewById(R.id.check_one));
        FingerTap.tapWord(window, "确定");
        // The report goes out with the order id o2.
        assertEquals("o2", api.form("xdpStore/storeOrderReport").get("channel_id"));
        assertEquals("false_delivery", api.form("xdpStore/storeOrderReport").get("type"));
        // the report sent, both dialogs close
        assertTrue(FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("StateDialog") == null));
        // The ReportDialog fragment is gone as well.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ReportDialog"));
    }
}
