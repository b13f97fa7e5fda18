/*
 * Checks the my-coins screen against canned replies for its two lists: the coin records it shows
 * first and the paid orders behind the 购买记录 tab. The test waits on text the user would see, then
 * switches tabs by tapping the word. It then checks the request the tab sent, the rows it drew and
 * the screen a row opens. Sign-in and sign-out wrap each test as in the other school tests.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * My coins: from the coin mall the user opens their coins and picks 购买记录, whose paid
 * orders (xdpCoin/getUserPaidOrderList) fill the room under the coin count; a tapped order opens
 * its product.
 */
@RunWith(RobolectricTestRunner.class)
public class XDPCoinMineActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void thePaidOrdersFillTheRecordTab() {
        // Two paid orders, o1 钢笔 and o2 书包. is_finish 1 marks this as the last page, so one
        // request fills the tab.
        api.reply("xdpCoin/getUserPaidOrderList", "{\"result\":[{\"id\":\"o1\",\"pay_coin\":10,\"pay_datetime\":\"2020-01-01 08:00:00\","
                + "\"item_info\":{\"name\":\"钢笔\"}},{\"id\":\"o2\",\"pay_coin\":20,\"pay_datetime\":\"2020-01-02 08:00:00\","
                + "\"item_info\":{\"name\":\"书包\"}}],\"pages\":{\"search_id\":1,\"is_finish\":1}}");
        // The coin records sit under coin_record, and 签到 is the income row the test waits for
        // before switching tabs.
        api.reply("xdpCoin/getUserCoinList", "{\"coin_record\":{\"result\":[{\"id\":\"r1\",\"type\":\"in\",\"coin\":5,\"source_name\":\"签到\","
                + "\"create_datetime\":\"2020-01-01 08:00:00\"},{\"id\":\"r2\",\"type\":\"out\",\"coin\":10,\"source_name\":\"钢笔\","
                + "\"create_datetime\":\"2020-01-01 09:00:00\"}],\"pages\":{\"search_id\":0,\"is_finish\":1}}}");
        // as the coin mall opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XDPCoinMineActivity.class)
                .putExtra("XdpCoinMyCoin", "30").putExtra("XdpCoinMyCoinOpen", true);
        XDPCoinMineActivity activity = Robolectric.buildActivity(XDPCoinMineActivity.class, intent).setup().get();
        // the page opens on the coin records, which the user sees before switching tabs
        assertTrue(FakeApiServer.waitFor(() -> FingerTap.shownText(activity.getWindow().getDecorView(), "签到") != null));
        FingerTap.tapWord(activity.getWindow().getDecorView(), "购买记录");
        // A freshly opened tab asks from search_id 0, the start of the list.
        assertEquals("0", api.form("xdpCoin/getUserPaidOrderList").get("search_id"));

        // The rows live in the ListView inside the pull-to-refresh wrapper, so text is searched
        // there rather than in the whole window.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_refresh)).getRefreshableView();
        FakeApiServer.waitFor(() -> FingerTap.shownText(list, "书包") != null);
        assertNotNull(FingerTap.shownText(list, "钢笔"));
        // 书包 is order o2, and tapping it starts XdpCoinProductDetailActivity, which the test reads
        // back from the started intent.
        FingerTap.tapWord(list, "书包");
        assertEquals(XdpCoinProductDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
