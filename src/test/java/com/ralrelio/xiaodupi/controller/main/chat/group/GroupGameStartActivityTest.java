/*
 * Builds GroupGameStartActivity for conversation d1 and fills the title row and two role rows
 * through views taken from the list adapter. It adds to the first role's count, then taps start
 * and confirms the dialog. The FakeApiServer then holds the posted form, whose title field and
 * JSON content array are checked. The canned startChatGame reply is registered first, before any
 * request can be sent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGameStartItemView;
import com.ralrelio.xiaodupi.view.dialog.BaseNewTipsDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * A role game in a group chat: with a title and a name for each role the game is started
 * after the confirmation (xdpChat/startChatGame, the roles as {name, num}) and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupGameStartActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void aGameWithTitleAndRolesIsStarted() throws Exception {
        api.reply("xdpChat/startChatGame", "{\"id\":5,\"name\":\"谁是卧底\",\"role_num\":2,\"state\":\"0\"}");
        Intent intent = new Intent(app, GroupGameStartActivity.class).putExtra("targetId", "d1").putExtra("convType", 1);
        GroupGameStartActivity activity = Robolectric.buildActivity(GroupGameStartActivity.class, intent).setup().get();
        // Row 0 of the adapter is the title row, and rows 1 and 2 are the role rows; each role
        // row's name field is the first child of its llEditRoot.
        ListAdapter rows = activity.listView.getAdapter();
        ((EditText) rows.getView(0, null, activity.listView).findViewById(R.id.game_start_title_edit)).setText("谁是卧底");
        for (int i = 1; i <= 2; i++) {
            GroupGameStartItemView row = (GroupGameStartItemView) rows.getView(i, null, activity.listView);
            ((EditText) row.llEditRoot.getChildAt(0)).setText(i == 1 ? "平民" : "卧底");
        }
        // One tap on this word in the first role row raises that role's num to the 2 asserted
        // below; the second role's count is left untouched.
        FingerTap.tapWord(activity.listView.getChildAt(1), "增加");
        FingerTap.tap(activity.gameStartBtn);
        ((BaseNewTipsDialog) ShadowDialog.getLatestDialog()).rightBtn.performClick();

        // form returns the fields the app posted to that path; content holds the roles as a JSON
        // array in row order.
        assertEquals("谁是卧底", api.form("xdpChat/startChatGame").get("title"));
        JSONArray roles = new JSONArray(api.form("xdpChat/startChatGame").get("content"));
        assertEquals("平民", roles.getJSONObject(0).getString("name"));
        assertEquals(2, roles.getJSONObject(0).getInt("num"));
        assertEquals("卧底", roles.getJSONObject(1).getString("name"));
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
