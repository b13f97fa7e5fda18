/*
 * Tests the sign-in gift bags shown from the check-in screen. The check-in reply is built for the
 * current month, the bag list holds one bag b1 with one gift not yet taken, and the badge count is
 * set to 1 before the activity is built. The bag button opens a dialog fragment tagged SchoolSign.
 * Tapping the bag requests its details, and tapping the one gift claims it. The test then expects
 * the bag's counter at 0, its row mark gone and the badge count at 0.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GiftBagItemView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BadgeManager;
import unnamed.FakeApiServer;
import unnamed.R;

/**
 * Sign-in gift bags: the check-in screen's bag button lists the bags, a tapped bag shows
 * its days' gifts, and claiming the last unclaimed gift clears the bag's mark and the badge.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftBagDialogFragmentTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 100);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void aTappedBagShowsItsGiftsAndOneIsClaimed() {
        Calendar now = Calendar.getInstance();
        // Month and year come from today's calendar so the reply matches the month the screen
        // shows; MONTH is zero-based, hence the +1.
        api.reply("xdpInfo/getNewUserCheckDaily", "{\"month\":" + (now.get(Calendar.MONTH) + 1) + ",\"year\":" + now.get(Calendar.YEAR)
                + ",\"check_times\":1,\"check_day\":[],\"award\":[],\"check_award\":[]}");
        // not_have_get 1 is the one unclaimed gift, and it is why the row's badge mark starts
        // visible.
        api.reply("xdpGift/getBenefitList", "[{\"id\":\"b1\",\"image\":\"http://x/bag.png\",\"is_finished\":0,\"not_have_get\":1}]");
        api.reply("xdpGift/getBenefitDetailList", "[{\"id\":\"d1\",\"benefit_id\":\"b1\",\"is_now_page\":1,\"detail_list_info\":["
                + "{\"id\":\"g1\",\"award_type\":\"gold\",\"state\":\"available\",\"day\":1}]}]");
        api.reply("xdpGift/getUserBenefitAward", "{\"gold\":10}");
        // Set before the screen opens, so the later 0 can only come from the claim.
        BadgeManager.setBadgeCount(BadgeManager.BadgeType.SIGN_GIFT_BAG, 1);
        SchoolSignActivity activity = Robolectric.buildActivity(SchoolSignActivity.class).setup().get();

        activity.giftBagBtn.performClick();
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SchoolSign") != null);
        GiftBagDialogFragment dialog = (GiftBagDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SchoolSign");
        FakeApiServer.waitFor(() -> dialog.giftListRV.getChildCount() == 1);
        GiftBagItemView bag = (GiftBagItemView) dialog.giftListRV.getChildAt(0);
        assertEquals(View.VISIBLE, bag.findViewById(R.id.iv_gift_item_badge).getVisibility());

        bag.performClick();
        assertEquals("b1", api.form("xdpGift/getBenefitDetailList").get("channel_id"));
        // rv_get_gift may not exist until the detail reply is shown, so it is checked for null
        // before the cast.
        FakeApiServer.waitFor(() -> bag.findViewById(R.id.rv_get_gift) != null
                && ((RecyclerView) bag.findViewById(R.id.rv_get_gift)).getChildCount() == 1);
        ((RecyclerView) bag.findViewById(R.id.rv_get_gift)).getChildAt(0).performClick();
        assertEquals("g1", api.form("xdpGift/getUserBenefitAward").get("channel_id"));
        // Claiming the last gift takes the bag's not-have-get count from 1 to 0, which is the
        // signal for the checks below.
        FakeApiServer.waitFor(() -> dialog.giftBags.get(0).getNotHaveGet() == 0);
        // Child 0 is fetched again rather than reusing bag, so the check follows whatever view now
        // holds the first row.
        assertEquals(View.GONE, ((GiftBagItemView) dialog.giftListRV.getChildAt(0)).findViewById(R.id.iv_gift_item_badge).getVisibility());
        assertEquals(0, BadgeManager.getBadgeCount(BadgeManager.BadgeType.SIGN_GIFT_BAG));
    }
}
