/*
 * Drives the other-shop screen against canned server replies, all registered before the activity
 * is built. The screen opens for shop id s5, and the test waits for the scroll view to show before
 * it checks the request, the header name, the product count and the all-products button. The same
 * test then keeps the shop as a favourite, taps the second product to open its buy sheet, and
 * confirms the purchase in a dialog. api.form reads back the fields each request sent.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Visit a user's shop and buy an item: the shop and its products load by the shop id, the
 * shop can be kept as a favourite, and a tapped product opens its buy sheet, whose 购买 buys it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherShopActivityTest {
    /**
     * One fake server per test instance: setUp starts it, and tearDown stops it after signing out.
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
    public void showsTheShopKeepsItAsFavouriteAndBuysAnItem() throws Exception {
        // The signed-in user is "7", while the shop reply names "8" as the owner, so this is a
        // visit to someone else's shop.
        SchoolTests.signIn("7", 100);
        // Two products, p1 and p2, and is_favorite false: the later checks rely on two adapter
        // items and a collect button that starts unfavourited.
        api.reply("xdpStore/getSoldStoreInfo", "{\"store_info\":{\"id\":\"s5\",\"name\":\"小红的店\",\"desc\":\"\",\"score\":30,\"item_list\":[]},"
                + "\"user_info\":{\"uid\":\"8\",\"nickname\":\"小红\",\"level\":4},\"friend_info\":{},"
                + "\"item_list\":[{\"id\":\"p1\",\"name\":\"发卡\",\"price\":\"10\"},{\"id\":\"p2\",\"name\":\"手链\",\"price\":\"20\"}],"
                + "\"recommend_list\":[],\"is_favorite\":false,\"is_item_red_dot\":true}");
        api.reply("xdpStore/saveFavoriteStore", "{}");
        // The price 20 here is what the buy sheet shows in tv_price and what the purchase later
        // sends.
        api.reply("xdpStore/getStoreItemInfo", "{\"month_num\":3,\"is_my_item\":0,\"item_Info\":{\"id\":\"p2\",\"name\":\"手链\",\"price\":\"20\",\"num\":1}}");
        api.reply("xdpStore/buyStoreItem", "{\"gold\":20}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherShopActivity.class).putExtra("shopId", "s5");
        OtherShopActivity activity = Robolectric.buildActivity(OtherShopActivity.class, intent).setup().get();
        // A visible scroll view is taken as the sign that the shop reply has been applied, so
        // nothing is read before it.
        FakeApiServer.waitFor(() -> activity.scrollView.getVisibility() == View.VISIBLE);

        // The shop id reaches the server as channel_id, not under the intent's shopId key.
        assertEquals("s5", api.form("xdpStore/getSoldStoreInfo").get("channel_id"));
        assertEquals("小红的店", activity.otherShopHeader.shopNameText.getText().toString());
        assertEquals(2, activity.productList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.allProductBtn.getVisibility());

        // Clicking an unfavourited shop sends is_favorite "1", and the label change to 取消收藏 is
        // waited for because it follows the save reply.
        activity.btnCollect.performClick();
        assertEquals("1", api.form("xdpStore/saveFavoriteStore").get("is_favorite"));
        FakeApiServer.waitFor(() -> "取消收藏".equals(activity.btnCollect.textView.getText().toString()));
        assertEquals("取消收藏", activity.btnCollect.textView.getText().toString());

        // Child 1 is the second product row, p2, so p2 is the channel_id the item request must
        // carry.
        FingerTap.tap(activity.productList.getChildAt(1));
        assertEquals("p2", api.form("xdpStore/getStoreItemInfo").get("channel_id"));
        // The buy sheet is found by its fragment tag, and its view is read only after tv_price
        // shows 20.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BuyGoodsFragment");
        FakeApiServer.waitFor(() -> "20".equals(((TextView) sheet.getView().findViewById(R.id.tv_price)).getText().toString()));
        FingerTap.tap(sheet.getView().findViewById(R.id.sb_buy));
        // Buying opens a confirmation dialog, and its right_btn is what sends buyStoreItem.
        FingerTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertEquals("p2", api.form("xdpStore/buyStoreItem").get("channel_id"));
        assertEquals("20", api.form("xdpStore/buyStoreItem").get("price"));
    }
}
