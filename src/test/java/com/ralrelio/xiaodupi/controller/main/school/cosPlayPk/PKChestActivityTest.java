/*
 * Opens the cosplay PK join screen with a user stored by hand, then checks the wardrobe request
 * and the back button. Instead of the shared sign-in, setUp stores a user with only uid, nickname
 * and an empty wardrobe. tearDown clears that user after stopping the server.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;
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
import unnamed.UserManager;

/** Joining the cosplay PK: the join screen opens on the user's wardrobe and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PKChestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        User user = new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}"));
        // An empty wardrobe JSON array, set before the user is stored so the screen reads it as
        // the user's.
        user.wardrobe = "[]";
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void opensOnTheWardrobe() {
        // nav.selected is hair, the first of the two tabs listed, and the page holds no items.
        server.reply("xdpProject/userWardrobe", "{\"nav\":{\"selected\":\"hair\",\"list\":[{\"hair\":\"Hair\"},{\"coat\":\"Coat\"}]},\"result\":[],\"pages\":{\"itemCount\":0,\"page\":1,\"pageCount\":1},\"present_ware_number\":0}");
        // The extras give the contest id, its summary, and the gold and experience values the
        // screen opens with.
        Intent intent = new Intent(app, PKChestActivity.class).putExtra("PkChestId", "c1").putExtra("PkChestSummary", "夏日搭配")
                .putExtra("PkChestGold", 5).putExtra("PkChestExp", 10);
        PKChestActivity activity = Robolectric.buildActivity(PKChestActivity.class, intent).setup().get();
        // The wait also checks the type, so it ends only on a request for the hair tab named in
        // the reply.
        FakeApiServer.waitFor(() -> server.received("xdpProject/userWardrobe") && "hair".equals(server.form("xdpProject/userWardrobe").get("type")));
        assertEquals("hair", server.form("xdpProject/userWardrobe").get("type"));

        // back_chest_btn finishes the screen.
        FingerTap.tap(activity.findViewById(R.id.back_chest_btn));
        assertTrue(activity.isFinishing());
    }
}
