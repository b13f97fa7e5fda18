/*
 * Exercises the shop search screen with three canned replies: the hot words, the item search and
 * the shop search. Once the hot-word list shows its one word, clicking the word must send it to
 * the item search, fill the first fragment's list with two items and hide the hot words. Clicking
 * the shop tab then sends the same word to the shop search, and the second fragment shows one
 * shop. The fragments are looked up by their index in the fragment manager: 0 for items, 1 for
 * shops.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.SearchBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * Search shops and items: a tapped hot word searches the items, and the shop tab then
 * runs the same search for shops.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        // Unlike the shop street test, this one signs in before every test.
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void aHotWordSearchesItemsAndTheShopTabSearchesShops() {
        // Only the item word 发卡 is expected on screen, so the test waits for exactly one hot-word
        // child.
        api.reply("xdpShop/getShopRecommendKeyWord", "{\"item\":{\"word_list\":[\"发卡\"]},\"shop\":{\"word_list\":[\"糖果屋\"]}}");
        api.reply("xdpStore/getStoreItemByName", "{\"result\":[{\"id\":\"p1\",\"name\":\"红发卡\"},{\"id\":\"p2\",\"name\":\"蓝发卡\"}],"
                + "\"pages\":{\"search_id\":2,\"is_finish\":1}}");
        api.reply("xdpStore/getStoreByName", "{\"result\":[{\"id\":\"s5\",\"name\":\"发卡铺\",\"item_list\":[]}],"
                + "\"pages\":{\"search_id\":1,\"is_finish\":1}}");
        ShopSearchActivity activity = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        RecyclerView hotWords = (RecyclerView) activity.findViewById(R.id.rv_tag_list);
        FakeApiServer.waitFor(() -> hotWords.getChildCount() == 1);

        hotWords.getChildAt(0).findViewById(R.id.tv_shop_keywords).performClick();
        assertEquals("发卡", api.form("xdpStore/getStoreItemByName").get("name"));
        SearchBaseFragment items = (SearchBaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The fragment's searchName is waited for before the list is counted, so the count is read
        // only after the fragment has taken the search.
        FakeApiServer.waitFor(() -> "发卡".equals(items.searchName));
        assertEquals(2, innerCount(items));
        assertEquals(View.GONE, hotWords.getVisibility());

        // The shop tab reuses the word already searched; no hot word is tapped again.
        activity.findViewById(R.id.rb_shop).performClick();
        assertEquals("发卡", api.form("xdpStore/getStoreByName").get("name"));
        SearchBaseFragment shops = (SearchBaseFragment) activity.getSupportFragmentManager().getFragments().get(1);
        FakeApiServer.waitFor(() -> "发卡".equals(shops.searchName));
        assertEquals(1, innerCount(shops));
    }

    /**
     * Counts the inner adapter, not the LRecyclerViewAdapter around it, so only result rows are
     * counted: 2 items and 1 shop here.
     */
    private static int innerCount(SearchBaseFragment fragment) {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.shop_list);
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
