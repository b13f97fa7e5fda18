/*
 * Tests the coin order detail screen and the coin mall under a fake API. For an order in bargain
 * the detail screen loads the order, then the helper list keyed by the bargain id from the first
 * answer. For a paid order without bargain_info it shows the price, and a pause-and-return must
 * send no helper request. The mall test rebuilds the activity and checks that a card still sends
 * its own product when shared.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * The coin bargain: an order that is being bargained down shows its product and the list of
 * helpers who cut the price, loaded by the order's bargain id.
 */
@RunWith(RobolectricTestRunner.class)
public class XdpCoinProductDetailActivityTest {
    /**
     * A new server for each test method.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() {
        // Signs out before stopping the server so no user is left for the next test.
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void showsTheBargainAndItsHelpers() {
        // The order is in bargain with bargain id b1, the value the helper request must carry.
        api.reply("xdpCoin/getUserItemDetail", "{\"item_info\":{\"id\":\"c1\",\"name\":\"钢笔\",\"original_coin\":\"100\",\"describes\":[]},"
                + "\"bargain_info\":{\"id\":\"b1\",\"original_coin\":\"100\",\"current_coin\":\"60\"},\"order_num\":\"n1\","
                + "\"status\":\"bargain\",\"share_url\":\"http://share/n1\"}");
        // One helper, r1, who cut 40 coins.
        api.reply("xdpCoin/getBargainDetailList", "{\"result\":[{\"id\":\"r1\",\"source\":\"xdp\",\"source_id\":\"8\",\"coin\":\"40\","
                + "\"user_info\":{\"name\":\"小红\"}}],\"pages\":{\"search_id\":1,\"is_finish\":1}}");
        // The product and order come in as extras, as does the user's coin count "30" shown on
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XdpCoinProductDetailActivity.class)
                .putExtra("XdpCoinProductID", "c1").putExtra("XdpCoinOrderNum", "n1")
                .putExtra("XdpCoinMyCoin", "30").putExtra("XdpCoinMyCoinOpen", true);
        XdpCoinProductDetailActivity activity = Robolectric.buildActivity(XdpCoinProductDetailActivity.class, intent).setup().get();
        // detailList is created only after the order answer, so it is null-checked before its
        // items are read.
        FakeApiServer.waitFor(() -> activity.detailList != null && activity.detailList.items.size() == 1);

        // The order request carries the order number from the XdpCoinOrderNum extra.
        assertEquals("n1", api.form("xdpCoin/getUserItemDetail").get("order_num"));
        // The helper list is asked for by the bargain id b1 from the order answer, not by the
        // order number.
        assertEquals("b1", api.form("xdpCoin/getBargainDetailList").get("bargain_id"));
        assertEquals("钢笔", activity.productName.getText().toString());
        // The coin count is shown as passed in the extra.
        assertEquals("30", activity.myCoinTV.getText().toString());
        assertEquals("r1", activity.detailList.items.get(0).getId());
    }

    @Test
    public void aBoughtOrderWithoutBargainShowsItsPriceAndSurvivesAReturn() {
        // A paid order with a code and no bargain_info.
        api.reply("xdpCoin/getUserItemDetail", "{\"item_info\":{\"id\":\"c1\",\"name\":\"钢笔\",\"original_coin\":\"100\",\"describes\":[]},"
                + "\"order_num\":\"n1\",\"status\":\"paid\",\"code_info\":{\"code\":\"ABCD\"}}");
        // as the purchase record opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XdpCoinProductDetailActivity.class)
                .putExtra("XdpCoinProductID", "c1").putExtra("XdpCoinOrderNum", "n1")
                .putExtra("XdpCoinMyCoin", "30").putExtra("XdpCoinMyCoinOpen", false);
        // The controller is kept so the lifecycle can be driven again later.
        ActivityController<XdpCoinProductDetailActivity> controller = Robolectric.buildActivity(XdpCoinProductDetailActivity.class, intent).setup();
        XdpCoinProductDetailActivity activity = controller.get();
        FakeApiServer.waitFor(() -> "钢笔".equals(activity.productName.getText().toString()));
        // The shown price is built from the item's original_coin of 100, written as a decimal.
        assertEquals("a100.0", activity.nowPriceTV.getText().toString());

        // the user shares the product and comes back
        controller.pause().stop().restart().start().resume();
        // The condition never holds, so this only lets pending work run for a bound of 20 before
        // the checks.
        FakeApiServer.waitFor(() -> false, 20);
        // Without a bargain id, neither the first load nor the return may ask for helpers.
        assertFalse(api.received("xdpCoin/getBargainDetailList"));
        // The product name is still shown after the return.
        assertEquals("钢笔", activity.productName.getText().toString());
    }

    @Test
    public void aMallCardStillSharesItsProductAfterThePhoneTurns() {
        // Two product cards, c1 and c2.
        api.reply("xdpCoin/getCoinItemListNew", "{\"is_open\":1,\"coin\":\"30\",\"result\":{\"item_list\":["
                + "{\"item_info\":{\"id\":\"c1\",\"name\":\"钢笔\",\"original_coin\":\"100\",\"is_new\":0,\"describes\":[]}},"
                + "{\"item_info\":{\"id\":\"c2\",\"name\":\"书包\",\"original_coin\":\"80\",\"is_new\":0,\"describes\":[]}}]}}");
        // The answer to creating the shared order.
        api.reply("xdpCoin/generateCoinOrder", "{\"share_url\":\"http://share/n1\"}");
        ActivityController<XdpCoinMallActivity> controller = Robolectric.buildActivity(XdpCoinMallActivity.class).setup();
        // shownText returns the view showing the text, or null while it is absent.
        assertTrue(FakeApiServer.waitFor(() -> FingerTap.shownText(controller.get().getWindow().getDecorView(), "钢笔") != null));

        // the phone is turned, so the mall and its cards are made anew
        controller.recreate();
        // After recreate, controller.get() returns the new activity, so it is read again rather
        // than kept.
        assertTrue(FakeApiServer.waitFor(() -> FingerTap.shownText(controller.get().getWindow().getDecorView(), "钢笔") != null));
        // The name text's parent is taken as the card that holds the share button.
        View card = (View) FingerTap.shownText(controller.get().getWindow().getDecorView(), "钢笔").getParent();
        FingerTap.tap(card.findViewById(R.id.share_pay_btn));
        // The card rebuilt after recreation must still send its own product, c1, as item_id.
        assertEquals("c1", api.form("xdpCoin/generateCoinOrder").get("item_id"));
    }
}
