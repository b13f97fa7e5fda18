/*
 * Runs the mall screen with canned section and purchase replies, and listens on the default
 * EventBus for the item update a purchase posts. The test opens the second clothes item twice,
 * cancelling once in the confirm fragment and confirming once. It then checks the purchase form,
 * the posted update and the gold stored on the user.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallClothesDetailDialog;
import com.ralrelio.xiaodupi.model.event.UpDateMallItem;

import de.greenrobot.event.EventBus;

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
import unnamed.UserManager;

/**
 * Buy clothes in the mall: the sections load, a tapped clothes item opens its detail, and
 * a purchase, confirmed by 确定 after 取消 bought nothing, marks it bought and keeps the gold the
 * server reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    /**
     * The last UpDateMallItem received, which stays null until a purchase posts one.
     */
    private UpDateMallItem updated;

    /**
     * EventBus calls this for each posted UpDateMallItem, finding it by its onEvent name once the
     * test is registered.
     */
    public void onEvent(UpDateMallItem event) {
        updated = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 100);
        // Registered after sign-in and unregistered first in tearDown, so no event from a later
        // test reaches this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void showsTheClothesAndBuysOne() {
        // One section, mall_new, with two clothes: m1 for 30 and m2 for 50.
        api.reply("xdpShop/getMallList", "{\"order\":[\"mall_new\"],\"mall_new\":{\"wardrobes\":["
                + "{\"id\":\"m1\",\"wardrobe_id\":\"w1\",\"price\":\"30\",\"wardrobe_info\":{\"show_name\":\"裙子\"}},"
                + "{\"id\":\"m2\",\"wardrobe_id\":\"w2\",\"price\":\"50\",\"wardrobe_info\":{\"show_name\":\"帽子\"}}]},"
                + "\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        // The buy reply returns user_gold 50, the gold the user should keep afterwards.
        api.reply("xdpShop/buyFromMall", "{\"mall_status\":0,\"user_gold\":50}");
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();
        // Both items must be laid out before the second child can be tapped.
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.recycle_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildCount() == 2);
        // 取消 has to come first, because once buyFromMall has been received the cancel pass could
        // not show that nothing was sent.
        for (String word : new String[]{"取消", "确定"}) {
            ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildAt(1).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof MallClothesDetailDialog && ShadowDialog.getLatestDialog().isShowing());
            FingerTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy_clothes));
            // The buy button shows the confirm fragment under the tag bugClothes, and it is waited
            // for before its words are tapped.
            FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bugClothes") != null);
            FingerTap.tapWord(activity.getSupportFragmentManager().findFragmentByTag("bugClothes").getView(), word);
            // The bounded wait returns false when no buy request came, so after 取消 it must be
            // false and after 确定 true.
            assertEquals(word.equals("确定"), FakeApiServer.waitFor(() -> api.received("xdpShop/buyFromMall"), 50));
        }
        assertEquals("m2", api.form("xdpShop/buyFromMall").get("source_id"));
        assertEquals("mall_new", api.form("xdpShop/buyFromMall").get("source_type"));
        FakeApiServer.waitFor(() -> updated != null);
        assertEquals("w2", updated.wardrobesEntity.wardrobeId);
        assertEquals(1, updated.wardrobesEntity.isBought);
        // Sign-in gave 100 gold, and the user now holds the reply's user_gold, 50.
        assertEquals(50, UserManager.INSTANCE.getUser(activity).gold);
    }
}
