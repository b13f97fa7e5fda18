/*
 * Checks the my-shop screen against getMyStoreInfo replies, with no user signed in at setup.
 * Without store_info, the header offers to create a shop at create_gold; with it, the header shows
 * the shop and manageButton appears. open() waits first for the request and then for the header to
 * settle. The second test reloads by setting the static markNeedRefresh flag, then pausing and
 * resuming the activity.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityManagementActivity;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * Open / look after my shop: a user without a shop is offered the shop at its fee, an owner
 * sees the shop's credit and goes on to manage the commodities; a change elsewhere reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopActivityTest {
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

    /**
     * Builds the activity and waits in two steps: first for the request to reach the fake server,
     * then until either the create button is hidden (the owner case) or createGold is above zero
     * (the no-shop case).
     */
    private MyShopActivity open(ActivityController<MyShopActivity> controller) {
        MyShopActivity activity = controller.setup().get();
        FakeApiServer.waitFor(() -> api.received("xdpStore/getMyStoreInfo"));
        FakeApiServer.waitFor(() -> activity.header.createShopBtn.getVisibility() != View.VISIBLE || activity.createGold > 0);
        return activity;
    }

    @Test
    public void withoutAShopTheCreateButtonOpensTheFormWithTheFee() {
        // No store_info: a fee of 120 and a buyer score of 45.
        api.reply("xdpStore/getMyStoreInfo", "{\"create_gold\":120,\"buyer_score\":45}");
        MyShopActivity activity = open(Robolectric.buildActivity(MyShopActivity.class));

        assertEquals("120", activity.header.tvCreateShopGold.getText().toString());
        // A buyer score of 45 shows as 荣誉买家.
        assertEquals("荣誉买家", activity.header.tvMyCreditLevel.getText().toString());
        assertEquals(View.GONE, activity.manageButton.getVisibility());
        FingerTap.tap(activity.header.createShopBtn);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateShopActivity.class.getName(), started.getComponent().getClassName());
        // The fee goes as the string 120 under the extra createStoreGlod.
        assertEquals("120", started.getStringExtra("createStoreGlod"));
    }

    @Test
    public void anOwnerSeesTheShopAndManagesItsCommodities() {
        // A shop with a score of 85 and sale_gold of 300.
        api.reply("xdpStore/getMyStoreInfo", "{\"store_info\":{\"id\":\"s1\",\"name\":\"糖果屋\",\"icon\":\"http://x/me.jpg\","
                + "\"score\":85,\"sale_gold\":300,\"item_list\":[]},\"buyer_score\":0}");
        ActivityController<MyShopActivity> controller = Robolectric.buildActivity(MyShopActivity.class);
        MyShopActivity activity = open(controller);
        // open() may return as soon as the create button hides, so the test also waits for
        // shopInfo.
        FakeApiServer.waitFor(() -> activity.shopInfo != null);

        // comeInText shows the sale_gold.
        assertEquals("300", activity.header.comeInText.getText().toString());
        // A shop score of 85 shows as 钻石商家.
        assertEquals("钻石商家", activity.header.tvShopCreditLevel.getText().toString());
        // With this icon, the custom cover view is shown.
        assertEquals(View.VISIBLE, activity.header.storeCoverCustomIV.getVisibility());
        FingerTap.tap(activity.manageButton);
        assertEquals(CommodityManagementActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The second reply raises sale_gold to 320 and points the icon at a store image path,
        // which hides the custom cover view.
        api.reply("xdpStore/getMyStoreInfo", "{\"store_info\":{\"id\":\"s1\",\"name\":\"糖果屋\",\"icon\":"
                + "\"http://imagesmall.app.example/xdp/store/xiangfangzi_01.png\",\"score\":85,\"sale_gold\":320,\"item_list\":[]}}");
        // The flag is static and set before the resume, so the resumed activity sees it and
        // reloads.
        MyShopActivity.markNeedRefresh();
        // Pausing then resuming the same controller replays the lifecycle on the same activity
        // instance.
        controller.pause().resume();
        // The reload replaces shopInfo, so the wait runs until saleGold is 320.
        FakeApiServer.waitFor(() -> activity.shopInfo.saleGold == 320);
        assertEquals("320", activity.header.comeInText.getText().toString());
        assertEquals(View.GONE, activity.header.storeCoverCustomIV.getVisibility());
        assertTrue(activity.manageButton.getVisibility() == View.VISIBLE);
    }
}
