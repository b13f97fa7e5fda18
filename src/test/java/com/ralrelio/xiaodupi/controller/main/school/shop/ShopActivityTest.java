/*
 * Drives the shop street screen against a fake API server, which is started before each test and
 * stopped after it. Each test queues one canned getStoreList reply. That single reply feeds the
 * shop name, the module rows of the list, and the favourites shown behind the collection button.
 * Tests wait for the loaded state to show on screen, then check the list's row count, its height
 * against the content area, the activity the header button starts, and the collection count.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * The shop street: the street loads the user's shop name and the shop modules, and its
 * header leads to the user's own shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    /**
     * JUnit creates a new test instance per method, so no server object is shared between tests.
     */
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
    public void loadsTheStreetAndOpensMyShop() {
        // This reply holds one hot product, p1, and one shop, s5, along with is_store true and the
        // store name.
        api.reply("xdpStore/getStoreList", "{\"is_store\":true,\"store_name\":\"糖果屋\",\"mall_list\":{\"result\":[]},"
                + "\"friend_list\":[],\"favorite_list\":[],\"module_list\":{\"item_list\":{\"pages\":{\"search_id\":3,\"is_finish\":true},"
                + "\"result\":[{\"id\":\"p1\",\"name\":\"发卡\"}]},\"store_list\":{\"pages\":{\"search_id\":4,\"is_finish\":true},"
                + "\"result\":[{\"id\":\"s5\",\"name\":\"小红的店\",\"item_list\":[]}]}}}");
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        TextView shopName = (TextView) activity.findViewById(R.id.shop_name);
        // The name is set only once the reply has been handled, so the test polls the shown text.
        FakeApiServer.waitFor(() -> "糖果屋".equals(shopName.getText().toString()));
        assertEquals("糖果屋", shopName.getText().toString());
        // PullToRefreshListView wraps the real ListView, which is reached through
        // getRefreshableView.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_refresh)).getRefreshableView();
        // The title row, one row of hot products and one shop.
        assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // The header's own-shop button must start MyShopActivity, read from the next started
        // activity intent.
        FingerTap.tap(activity.findViewById(R.id.my_shop_enter_btn));
        assertEquals(MyShopActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStreetFillsTheScreen() {
        // This reply has no hot products and two shops, and the adapter count must come to 3 here
        // as well.
        api.reply("xdpStore/getStoreList", "{\"is_store\":true,\"store_name\":\"糖果屋\",\"mall_list\":{\"result\":[]},"
                + "\"friend_list\":[],\"favorite_list\":[],\"module_list\":{\"item_list\":{\"pages\":{\"search_id\":3,\"is_finish\":true},"
                + "\"result\":[]},\"store_list\":{\"pages\":{\"search_id\":4,\"is_finish\":true},\"result\":["
                + "{\"id\":\"s5\",\"name\":\"小红的店\",\"item_list\":[]},{\"id\":\"s6\",\"name\":\"小明的店\",\"item_list\":[]}]}}}");
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_refresh)).getRefreshableView();
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter is taken to count
        // only the data rows and leave out the header views.
        FakeApiServer.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
        assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // The list must take up more than half the content view's height. For a content height of
        // 1000 pixels, the list must be taller than 500.
        assertTrue(list.getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);
    }

    @Test
    public void theCollectionButtonShowsTheCollectedShops() {
        // The favourites hold two shops, s5 and s6, each paired with its owner's uid.
        api.reply("xdpStore/getStoreList", "{\"is_store\":true,\"store_name\":\"糖果屋\",\"mall_list\":{\"result\":[]},"
                + "\"friend_list\":[],\"favorite_list\":[{\"store_info\":{\"id\":\"s5\",\"name\":\"小红的店\"},\"user_info\":{\"uid\":\"5\"}},"
                + "{\"store_info\":{\"id\":\"s6\",\"name\":\"小明的店\"},\"user_info\":{\"uid\":\"6\"}}],"
                + "\"module_list\":{\"item_list\":{\"pages\":{\"search_id\":3,\"is_finish\":true},\"result\":[]},"
                + "\"store_list\":{\"pages\":{\"search_id\":4,\"is_finish\":true},\"result\":[]}}}");
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // shopParent is set once the reply has been handled, and the collection button is tapped
        // only after that.
        FakeApiServer.waitFor(() -> activity.shopParent != null);

        FingerTap.tap(activity.findViewById(R.id.collection_btn));
        // The collection fragment's view exists only some time after the tap, so the test polls
        // until it is there.
        FakeApiServer.waitFor(() -> activity.collectionFragment.getView() != null);
        View collected = activity.collectionFragment.getView().findViewById(R.id.collectionShopItemView);
        // The first number of 2/10 matches the two entries in favorite_list.
        assertEquals("2/10", ((TextView) collected.findViewById(R.id.tv_store_collect_number)).getText().toString());
    }
}
