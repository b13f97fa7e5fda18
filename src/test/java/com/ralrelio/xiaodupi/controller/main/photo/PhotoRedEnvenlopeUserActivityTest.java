/*
 * Checks paging on PhotoRedEnvenlopeUserActivity. The fake API answers xdp/getPhotoRedPacketList
 * with a full first page of openers and a pages object that is not finished. The test then expects
 * a load-more text whose click sends a second request carrying the previous answer's search_id.
 * setUp starts the server and sets user 7, and tearDown stops the server.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.UserManager;

/**
 * Who opened a post's red envelope (xdp/getPhotoRedPacketList): the owner, the packet totals and
 * the openers, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoRedEnvenlopeUserActivityTest {
    /**
     * A new server for each test method.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        User user = new User(RuntimeEnvironment.getApplication(), new JSONObject().put("uid", "7").put("nickname", "我"));
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void anEmptiedPacketWithMoreOpenersThanAPageLoadsTheNextPage() throws Exception {
        // all 30 packets are taken; the first page holds 20 of their openers
        JSONArray openers = new JSONArray();
        // Openers have uids 100 to 119 and names u0 to u19, with 2 gold each.
        for (int i = 0; i < 20; i++) {
            openers.put(new JSONObject().put("receive_uid", "" + (100 + i)).put("receive_gold", 2).put("nickname", "u" + i));
        }
        // packet_info.is_finish is 1 but pages.is_finish is 0. The packet is used up while its
        // opener list still has more pages, and pages.search_id 20 is the cursor for the next
        // page.
        api.reply("xdp/getPhotoRedPacketList", new JSONObject().put("user_info", new JSONObject().put("uid", "8").put("nickname", "小红"))
                .put("packet_info", new JSONObject().put("num", 30).put("gold", 60).put("is_finish", 1)).put("best_uid", "100")
                .put("result", openers).put("pages", new JSONObject().put("search_id", 20).put("is_finish", 0)).toString());
        // PhotoRedEnvelopeId names the packet whose openers are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoRedEnvenlopeUserActivity.class).putExtra("PhotoRedEnvelopeId", "r1");
        PhotoRedEnvenlopeUserActivity activity = Robolectric.buildActivity(PhotoRedEnvenlopeUserActivity.class, intent).setup().get();
        // All 20 openers of the first page land in packetUsers.
        assertTrue(FakeApiServer.waitFor(() -> activity.packetUsers.size() == 20));

        // Because the page was not finished, the load-more text is shown.
        assertEquals("加载更多", activity.loadMoreText.getText().toString());
        activity.loadMoreText.performClick();
        // forms(path, 2).get(1) is the second request. Its search_id is the 20 taken from the
        // first answer's pages.
        assertEquals("20", api.forms("xdp/getPhotoRedPacketList", 2).get(1).get("search_id"));
    }
}
