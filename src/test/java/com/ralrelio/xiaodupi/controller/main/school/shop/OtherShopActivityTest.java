package com.ralrelio.xiaodupi.controller.main.school.shop;

import static org.junit.Assert.assertEquals;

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

import unnamed.FakeApiServer;

/**
 * Job 54, visit a user's shop: the shop and its products load by the shop id, and the shop can be
 * kept as a favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherShopActivityTest {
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
    public void showsTheShopAndKeepsItAsFavourite() {
        api.reply("xdpStore/getSoldStoreInfo", "{\"store_info\":{\"id\":\"s5\",\"name\":\"小红的店\",\"desc\":\"\",\"score\":30,\"item_list\":[]},"
                + "\"user_info\":{\"uid\":\"8\",\"nickname\":\"小红\",\"level\":4},\"friend_info\":{},"
                + "\"item_list\":[{\"id\":\"p1\",\"name\":\"发卡\",\"price\":\"10\"},{\"id\":\"p2\",\"name\":\"手链\",\"price\":\"20\"}],"
                + "\"recommend_list\":[],\"is_favorite\":false,\"is_item_red_dot\":true}");
        api.reply("xdpStore/saveFavoriteStore", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherShopActivity.class).putExtra("shopId", "s5");
        OtherShopActivity activity = Robolectric.buildActivity(OtherShopActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.scrollView.getVisibility() == View.VISIBLE);

        assertEquals("s5", api.form("xdpStore/getSoldStoreInfo").get("channel_id"));
        assertEquals("小红的店", activity.otherShopHeader.shopNameText.getText().toString());
        assertEquals(2, activity.productList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.allProductBtn.getVisibility());

        activity.btnCollect.performClick();
        assertEquals("1", api.form("xdpStore/saveFavoriteStore").get("is_favorite"));
        FakeApiServer.waitFor(() -> "取消收藏".equals(activity.btnCollect.textView.getText().toString()));
        assertEquals("取消收藏", activity.btnCollect.textView.getText().toString());
    }
}
