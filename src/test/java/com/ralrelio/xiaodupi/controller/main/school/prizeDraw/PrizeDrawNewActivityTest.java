/*
 * Checks the prize draw screen against canned replies from the fake server. The current-draw
 * endpoint supplies the draw id, ticket count, cost and buy tiers, and the results endpoint
 * supplies the winner notices. No user is signed in at setup, but tearDown still signs out before
 * stopping the server. The first test reads the notice view and the draw intent; the second goes
 * through the buy sheet fragment into the payment activity and its dialog.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * The prize draw: the open draw shows its winners one after another, and with enough magic
 * stones the draw button opens the drawing screen; a finger on a tier of the buy sheet opens its
 * payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeDrawNewActivityTest {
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
    public void showsTheWinnersAndOpensTheDraw() {
        // Five tickets against a cost of two; the empty price list leaves no tiers to buy.
        api.reply("xdpInteraction/getCurrentLuckyDraw", "{\"activity_info\":{\"id\":\"d3\",\"image\":\"http://x/draw.png\"},"
                + "\"ticket\":5,\"status\":\"money\",\"draw_info\":{\"cost_ticket\":2,\"draw_price_list\":[]}}");
        api.reply("xdpInteraction/getLuckyDrawResultList", "{\"result\":[{\"nickname\":\"小明\",\"award_name\":\"发卡\"}],"
                + "\"pages\":{\"search_id\":\"1\",\"is_finish\":1}}");
        PrizeDrawNewActivity activity = Robolectric.buildActivity(PrizeDrawNewActivity.class).setup().get();
        // Notices are added as children of rlNotice once the result list arrives; the wait ends at
        // the first one.
        FakeApiServer.waitFor(() -> activity.rlNotice.getChildCount() > 0);

        // The result list is requested ten at a time.
        assertEquals("10", api.form("xdpInteraction/getLuckyDrawResultList").get("limit"));
        // The newest notice is the last child, and its text begins with the winner's nickname.
        String notice = ((TextView) activity.rlNotice.getChildAt(activity.rlNotice.getChildCount() - 1)).getText().toString();
        assertTrue(notice, notice.startsWith("小明"));

        activity.btnDraw.performClick();
        Intent draw = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PrizeDrawDrawActivity.class.getName(), draw.getComponent().getClassName());
        // The draw id from activity_info travels as the PrizeDrawActivityId extra.
        assertEquals("d3", draw.getStringExtra("PrizeDrawActivityId"));
    }

    @Test
    public void buysATierByAFingerOnIt() {
        // No tickets and two unbought tiers: 10 stones for 6 and 60 stones for 30, with a buy
        // limit of 2.
        api.reply("xdpInteraction/getCurrentLuckyDraw", "{\"activity_info\":{\"id\":\"d3\",\"image\":\"http://x/draw.png\"},"
                + "\"ticket\":0,\"status\":\"money\",\"draw_info\":{\"cost_ticket\":2,\"buy_limit\":2,\"draw_price_list\":["
                + "{\"id\":1,\"image\":\"http://x/s.png\",\"num\":10,\"price\":6,\"buy_num\":0},"
                + "{\"id\":2,\"image\":\"http://x/s.png\",\"num\":60,\"price\":30,\"buy_num\":0}]}}");
        PrizeDrawNewActivity activity = Robolectric.buildActivity(PrizeDrawNewActivity.class).setup().get();
        // Waiting on drawInfo makes sure the tiers are parsed before the buy sheet opens.
        FakeApiServer.waitFor(() -> activity.drawInfo != null);
        // Opens the buy sheet, found next by its tag PrizeDrawBuyDialog; a tier is picked by its
        // price text, so 30 must be shown as ¥ 30.0.
        FingerTap.tap(activity.btnBuyMagicStone);
        // the second tier, by its price
        FingerTap.tapWord(activity.getSupportFragmentManager().findFragmentByTag("PrizeDrawBuyDialog").getView(), "¥ 30.0");
        Intent pay = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DPPayDialogActivity.class.getName(), pay.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the test builds
        // DPPayDialogActivity from that intent to read the dialog it shows.
        Robolectric.buildActivity(DPPayDialogActivity.class, pay).setup();
        // The dialog names the purchase from the tier's num, here 60 magic stones.
        assertEquals("购买60颗魔法石", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_object_name)).getText().toString());
    }
}
