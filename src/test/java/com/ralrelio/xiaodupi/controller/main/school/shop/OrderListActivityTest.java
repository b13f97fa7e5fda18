package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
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
 * Job 57, shop orders: the paid orders load first, a tapped order opens its detail, where the
 * seller ships it (确认发货, then 确定), and another tab loads that table.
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
        api.reply("xdpStore/getNewStoreOrderList", "{\"result\":[{\"id\":\"o1\",\"status\":\"paid\",\"num\":1,\"price\":10,"
                + "\"item_info\":{\"id\":\"p1\",\"name\":\"发卡\"}}],\"pages\":{\"search_id\":\"1\",\"is_finish\":1},\"not_sent_num\":1}");
        api.reply("xdpStore/getStoreOrderInfo", "{\"order_info\":{\"id\":\"o1\",\"status\":\"paid\",\"num\":1,\"create_datetime\":\"2020-01-01 08:00:00\",\"status_datetime\":\"2020-01-01 09:00:00\",\"item_info\":{\"name\":\"发卡\"}},\"is_buy_user\":false}");
        api.reply("xdpStore/sentOrderStatus", "{}");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.orderLoader.items.size() == 1);
        assertEquals("paid", api.form("xdpStore/getNewStoreOrderList").get("table"));

        RecyclerView.Adapter adapter = activity.orderLoader.dataAdapter;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.orderLoader.recyclerView, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals("o1", api.form("xdpStore/getStoreOrderInfo").get("channel_id"));
        ScaleButton ship = (ScaleButton) activity.getSupportFragmentManager().findFragmentByTag("StateDialog").getView().findViewById(R.id.right_btn);
        FakeApiServer.waitFor(() -> "确认发货".equals(ship.textView.getText().toString()));
        FingerTap.tap(ship);
        FingerTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertEquals("o1", api.form("xdpStore/sentOrderStatus").get("channel_id"));

        activity.rbSent.setChecked(true);
        FakeApiServer.waitFor(() -> "sent".equals(api.form("xdpStore/getNewStoreOrderList").get("table")));
        assertEquals("sent", api.form("xdpStore/getNewStoreOrderList").get("table"));
    }
}
