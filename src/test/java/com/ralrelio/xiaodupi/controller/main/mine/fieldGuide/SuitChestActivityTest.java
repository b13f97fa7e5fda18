/*
 * Checks the suit chest screen against a canned reply. The test starts a fake API server, signs a
 * user in, and answers the clothes-list request with two pieces, one owned and one not. It then
 * opens the screen with a suit id in the intent, checks that the id reached the request, and waits
 * for the list adapter. Last, it reads the count label and each row's not-have mark. The reply is
 * registered before the activity is built, since the request has already gone out when setup()
 * returns.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import unnamed.R;
import unnamed.UserManager;

/**
 * A suit's chest (field guide → a suit): its pieces are listed, an owned one without the not-have mark.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitChestActivityTest {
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
    }

    @Test
    public void listsTheSuitsPieces() {
        // The first piece has is_exist 1 and the second has is_exist 0, so the count label should
        // read owned over total, 1/2.
        server.reply("xdpAchievement/wardrobeThemeSuitClothesList", "{\"suitName\":\"春\",\"clothesList\":["
                + "{\"is_exist\":1,\"detail\":[],\"main\":{\"name\":\"帽\",\"is_square\":1,\"rarity\":\"rare\"}},"
                + "{\"is_exist\":0,\"detail\":[],\"main\":{\"name\":\"裙\",\"is_square\":0,\"rarity\":\"\"}}]}");
        Intent intent = new Intent(app, SuitChestActivity.class).putExtra("SuitChestId", "s1");
        SuitChestActivity activity = Robolectric.buildActivity(SuitChestActivity.class, intent).setup().get();
        // Read right after setup() with no wait, because the request is already sent by then; only
        // its answer is waited for below.
        assertEquals("s1", server.form("xdpAchievement/wardrobeThemeSuitClothesList").get("suit_id"));
        // The adapter is set only once the reply is handled, so the row checks must wait for it.
        FakeApiServer.waitFor(() -> activity.listView.getAdapter() != null);

        assertEquals("1/2", activity.tvClothesCount.getText().toString());
        // Rows are built straight from the adapter rather than taken from laid-out children, so no
        // measure or layout pass is needed.
        View owned = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals(View.INVISIBLE, owned.findViewById(R.id.iv_not_have).getVisibility());
        View missing = activity.listView.getAdapter().getView(1, null, activity.listView);
        assertEquals(View.VISIBLE, missing.findViewById(R.id.iv_not_have).getVisibility());
    }
}
