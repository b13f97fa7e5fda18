/*
 * Tests my-commodity management: the loaded list, an EventBus post of a new item, and the tap that
 * opens an item for editing. Once the page loader holds the single item p1, posting a
 * PlainProductItem for p2 puts p2 at index 0. A view holder is then created and bound at position
 * 1, which now holds p1, and clicking it must start CommodityEditActivity with productId p1.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.PlainProductItem;

/**
 * Manage my commodities: my shop's items load, a newly added item goes to the front, and a
 * tapped item opens for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityManagementActivityTest {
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
    public void listsMyItemsAndOpensOneForEditing() throws Exception {
        api.reply("xdpStore/getMyStoreItemList", "{\"item_list\":[{\"result\":[{\"id\":\"p1\",\"name\":\"发卡\",\"price\":\"10\"}],"
                + "\"pages\":{\"search_id\":\"1\",\"is_finish\":1,\"table\":\"sale\"}}]}");
        CommodityManagementActivity activity = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
        // The page loader's items list is waited on, not the views.
        FakeApiServer.waitFor(() -> activity.pageLoader.items.size() == 1);
        assertEquals("p1", activity.pageLoader.items.get(0).id);

        // The post is checked at once, with no wait, so the item must already be at the front once
        // post returns.
        EventBus.getDefault().post(new PlainProductItem(new ProductInfo(new JSONObject("{\"id\":\"p2\",\"name\":\"手链\"}"))));
        assertEquals("p2", activity.pageLoader.items.get(0).id);

        RecyclerView.Adapter adapter = activity.pageLoader.dataAdapter;
        // The holder is created and bound by hand, with view type 0, rather than taken from
        // laid-out children.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.pageLoader.recyclerView, 0);
        // Position 1, because p2 now sits at 0, so the started intent must carry p1.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("p1", edit.getStringExtra("productId"));
    }
}
