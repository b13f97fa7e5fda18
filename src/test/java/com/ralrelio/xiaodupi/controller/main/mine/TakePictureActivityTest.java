package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.R;
import unnamed.UserManager;

/**
 * Photo studio: with no health known the studio fetches the user's page (xdp/userPersonalSuperPage),
 * keeps the user's id when it merges the answer, and a health under 30 shows the fixed weak figure.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePictureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        MineTestApp.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void weakUserIsShownAsTheFixedFigure() {
        server.reply("xdp/userPersonalSuperPage", "{\"hp_info\":{},\"wardrobe\":\"[]\",\"nickname\":\"me\",\"health_point\":10,\"gender\":2}");
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        assertEquals("7", server.form("xdp/userPersonalSuperPage").get("uid"));
        FakeApiServer.waitFor(() -> UserManager.INSTANCE.getUser(app).healthPoint == 10);
        assertEquals("7", UserManager.INSTANCE.getUser(app).userId);
        assertEquals(R.drawable.xz_item_weipangrenwu,
                shadowOf(activity.ivMine.ivPicture.getDrawable()).getCreatedFromResId());
    }
}
