/*
 * Drives MineChestActivity under Robolectric with a FakeApiServer and user 7 signed in with an
 * empty wardrobe. One test checks that closing an unchanged wardrobe gives RESULT_OK and sends no
 * save request. The other builds two clothes whose zip links point at the same server, and checks
 * that tapping the first fetches only that cloth's zip.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClothesListFragment;
import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The wardrobe: it opens on the user's wardrobe (xdpProject/userWardrobe); leaving it without a
 * change closes it as done and saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MineChestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        User user = new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}"));
        UserManager.INSTANCE.setUser(user, app);
        // Set between the two setUser calls, so the second call stores the user again with its
        // wardrobe set to "[]".
        user.wardrobe = "[]";
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void unchangedWardrobeClosesWithoutSaving() {
        // One nav type, hair, which is also the selected one, and no clothes.
        server.reply("xdpProject/userWardrobe", "{\"nav\":{\"selected\":\"hair\",\"list\":[{\"hair\":\"Hair\"}]},\"result\":[],\"pages\":{\"itemCount\":0,\"page\":1,\"pageCount\":1},\"present_ware_number\":0}");
        MineChestActivity activity = Robolectric.buildActivity(MineChestActivity.class).setup().get();
        // the wardrobe's first answer opens the list of its selected type, which asks again by type
        assertEquals("hair", server.forms("xdpProject/userWardrobe", 2).get(1).get("type"));
        FingerTap.tap(activity.findViewById(R.id.save_btn));
        assertTrue(activity.isFinishing());
        // RESULT_OK with nothing saved: leaving an unchanged wardrobe counts as done.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(server.received("xdpProject/saveUserWardrobe"));
    }

    @Test
    public void tappedClothIsTheOneFetched() {
        // The zip links use the host from the xiaodupi.host system property, so the cloth
        // downloads reach the fake server, where received can see them.
        String zip = "http://" + System.getProperty("xiaodupi.host") + "/zip/";
        // One cloth's JSON with three %s slots: wardrobe id, name and zip file name; it is filled
        // as 1/a/a and 2/b/b below.
        String cloth = "{\"wardrobe_id\":\"%s\",\"info\":{\"detail\":[],\"main\":{\"name\":\"%s\",\"kind\":\"hair\",\"image_zip\":\"" + zip + "%s\"}}}";
        server.reply("xdpProject/userWardrobe", "{\"nav\":{\"selected\":\"hair\",\"list\":[{\"hair\":\"Hair\"}]},\"result\":["
                + String.format(cloth, "1", "a", "a") + "," + String.format(cloth, "2", "b", "b")
                + "],\"pages\":{\"itemCount\":2,\"page\":1,\"pageCount\":1},\"present_ware_number\":0}");
        MineChestActivity activity = Robolectric.buildActivity(MineChestActivity.class).setup().get();
        // The hair list fragment is found by the tag of its type.
        ListView list = ((ClothesListFragment) activity.getSupportFragmentManager().findFragmentByTag("hair")).clothesPresenter.listView;
        // ListView's count includes its headers, so more than two means both cloths are there next
        // to the header row.
        FakeApiServer.waitFor(() -> list.getCount() > 2);
        // the first cloth's row, below the list's header row
        FingerTap.tap(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));
        // The download is asynchronous: wait for zip/a, then check that zip/b was never asked for.
        FakeApiServer.waitFor(() -> server.received("zip/a"));
        assertTrue(server.received("zip/a"));
        assertFalse(server.received("zip/b"));
    }
}
