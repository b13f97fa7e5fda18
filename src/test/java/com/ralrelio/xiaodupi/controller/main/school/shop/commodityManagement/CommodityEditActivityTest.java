/*
 * Tests the edit-commodity screen opened for product p1, whose item reply carries two images. The
 * open helper waits for both photo cells before it returns. Typing price 0 disables the save
 * button and, once the main looper has run, leaves the price reminder on screen. Typing 12 and
 * tapping 保存 sends editStoreItemInfo and finishes the activity. A second screen opened the same
 * way finishes when 返回 is tapped.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/** Editing a commodity: price 0 shows its reminder and a grey 保存, a changed price is saved, and 返回 leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class CommodityEditActivityTest {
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
    public void aChangedPriceIsSavedAndBackClosesThePage() {
        api.reply("xdpStore/getStoreItemInfo", "{\"item_Info\":{\"id\":\"p1\",\"name\":\"发卡\",\"num\":\"3\",\"price\":\"10\",\"status\":\"sold\","
                + "\"image_list\":[{\"url\":\"http://127.0.0.1/p1a.jpg\"},{\"url\":\"http://127.0.0.1/p1b.jpg\"}]}}");
        api.reply("xdpStore/editStoreItemInfo", "{}");

        CommodityEditActivity activity = open();
        CommodityAddActivityTest.type(activity.priceEdtTxt, "0");
        assertFalse(activity.saveBtn.textView.isEnabled());
        // The looper runs before the reminder check because that check reads an on-screen
        // rectangle, not a flag.
        shadowOf(Looper.getMainLooper()).idle();
        // getLocalVisibleRect is true only when some part of the view is visible, a stronger check
        // than its visibility value.
        assertTrue(activity.priceRemindTv.getLocalVisibleRect(new Rect()));
        CommodityAddActivityTest.type(activity.priceEdtTxt, "12");
        // The save button is found through its shown word in the decor view, the same way a user
        // finds it.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "保存");
        Map<String, String> form = api.form("xdpStore/editStoreItemInfo");
        assertEquals("p1", form.get("channel_id"));
        assertEquals("12", form.get("price"));
        // Finishing follows the save reply, so it is waited for.
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // A fresh screen is opened and left unsaved, so only 返回 can be what finishes it.
        CommodityEditActivity again = open();
        FingerTap.tapWord(again.getWindow().getDecorView(), "返回");
        assertTrue(again.isFinishing());
    }

    /**
     * Expects the getStoreItemInfo reply to be registered already; the two cells waited for match
     * its two image_list entries.
     */
    private static CommodityEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityEditActivity.class).putExtra("productId", "p1");
        CommodityEditActivity activity = Robolectric.buildActivity(CommodityEditActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.photosRecyclerView.getChildCount() == 2);
        return activity;
    }
}
