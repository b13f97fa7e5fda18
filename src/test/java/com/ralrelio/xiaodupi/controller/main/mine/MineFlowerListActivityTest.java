/*
 * setUp starts the fake server and signs in user 7, and tearDown stops the server and clears the
 * user. Each test builds MineFlowerListActivity and answers at most one endpoint: the gift-list
 * page behind the gift box, or the homepage like list whose gift_list.have fills the header slots.
 * The backpack test answers none and only taps a word. Server calls are checked through the fake's
 * recorded form, and the box through ShadowDialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftBoxDialog;

import java.util.Map;

import org.json.JSONObject;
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
import unnamed.UserManager;

/**
 * Gifts received: the box opens with the first page of the user's gifts (xdp/getHomepageGiftList)
 * and, while the server has more, asks for the next page from where the last one ended.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFlowerListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void giftBoxPagesThroughTheGifts() {
        // The reply is a JSON array around one page object. Its search_id 4 and table tableHave
        // are what the next page request must send back, and is_finish 0 allows that request.
        server.reply("xdp/getHomepageGiftList", "[{\"pages\":{\"search_id\":4,\"is_finish\":0,\"table\":\"tableHave\"},"
                + "\"result\":[{\"id\":\"g1\",\"name\":\"flower\",\"user_number\":2}]}]");
        MineFlowerListActivity activity = Robolectric.buildActivity(MineFlowerListActivity.class).setup().get();
        // The gift layout is awaited before the tap in case it appears only after loading.
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.one_gift_layout) != null);
        FingerTap.tap(activity.findViewById(R.id.one_gift_layout));
        FakeApiServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MineGiftBoxDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // onLoadMore is called directly; since the last page had is_finish 0, it should request
        // the next page from where that page ended.
        activity.onLoadMore();
        // Waits until the recorded form carries a table key, which marks the load-more request as
        // made.
        FakeApiServer.waitFor(() -> server.form("xdp/getHomepageGiftList").containsKey("table"));
        Map<String, String> form = server.form("xdp/getHomepageGiftList");
        assertEquals("tableHave", form.get("table"));
        assertEquals("4", form.get("search_id"));
    }

    @Test
    public void moreThanSixOwnedGiftsFillTheSixHeaderSlots() {
        // Seven owned gifts numbered 1 to 7 meet six slots; the sixth slot showing 6 means the
        // gifts fill the slots in order and the seventh is left out.
        server.reply("xdp/getNewHomepageLikeList", "{\"list\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[]},"
                + "\"gift_list\":{\"have\":[{\"id\":\"g1\",\"user_number\":1},{\"id\":\"g2\",\"user_number\":2},{\"id\":\"g3\",\"user_number\":3},{\"id\":\"g4\",\"user_number\":4},"
                + "{\"id\":\"g5\",\"user_number\":5},{\"id\":\"g6\",\"user_number\":6},{\"id\":\"g7\",\"user_number\":7}]}}");
        MineFlowerListActivity activity = Robolectric.buildActivity(MineFlowerListActivity.class).setup().get();
        TextView sixth = (TextView) activity.findViewById(R.id.six_gift_view).findViewById(R.id.gift_number);
        FakeApiServer.waitFor(() -> sixth.getText().length() > 0);
        assertEquals("6", sixth.getText().toString());
    }

    @Test
    public void backpackButtonOpensTheGiftPack() {
        MineFlowerListActivity activity = Robolectric.buildActivity(MineFlowerListActivity.class).setup().get();
        // Tapping the "背包" word in the window must start ChatGiftSentActivity.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "背包");
        assertEquals(ChatGiftSentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
