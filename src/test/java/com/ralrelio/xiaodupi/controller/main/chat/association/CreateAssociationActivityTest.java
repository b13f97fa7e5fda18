/*
 * Checks that creating an association from a convene works end to end. The screen loads its themes
 * from xdpAssociation/initNewAssociation and picks the first. The create button is enabled only
 * once a name and a description are typed. The create request sends the convene id, the name and
 * the chosen theme. Its reply's cost is taken from the stored user's gold, and the new
 * association's chat opens.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.UserManager;

/**
 * Creating an association: the themes come with the screen (xdpAssociation/initNewAssociation),
 * the first is chosen; with a name and a description the association is created
 * (xdpAssociation/newAssociation), its cost leaves the user's gold and its chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAssociationActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        User user = ChatTests.signIn(app);
        // Starting gold is 500, so after the reply's cost of 120 the user should hold 380.
        user.gold = 500;
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void aNewAssociationCostsGoldAndOpensItsChat() {
        api.reply("xdpAssociation/initNewAssociation", "{\"default_themes\":[{\"id\":\"t1\",\"name\":\"星空\"},{\"id\":\"t2\",\"name\":\"海洋\"}]}");
        // cost_gold 120 is what the reply takes from the gold; the association id a9 becomes the
        // chat's target.
        api.reply("xdpAssociation/newAssociation", "{\"cost_gold\":120,\"association_info\":{\"id\":\"a9\",\"name\":\"星空次元\"},"
                + "\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},\"result\":[{\"uid\":7,\"role\":2}]}}");
        // The convene id goes into the request, and the cost extra, 120, fills the tip before any
        // request is sent.
        Intent intent = new Intent(app, CreateAssociationActivity.class)
                .putExtra("extraConveneID", "c1").putExtra("extraConveneGoldCost", 120);
        CreateAssociationActivity activity = Robolectric.buildActivity(CreateAssociationActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.initData != null);
        assertEquals("创建次元需要花费120肚皮糖", activity.tvStartConveneTip.getText().toString());
        // The button stays disabled while the name and description are empty.
        assertFalse(activity.btnCreate.isEnabled());

        activity.etName.setText("星空次元");
        activity.etContent.setText("一起看星星");
        assertTrue(activity.btnCreate.isEnabled());
        activity.btnCreate.performClick();
        Map<String, String> form = api.form("xdpAssociation/newAssociation");
        assertEquals("c1", form.get("convene_id"));
        assertEquals("星空次元", form.get("name"));
        // theme_id is t1, the first theme in the reply, with no theme tapped.
        assertEquals("t1", form.get("theme_id"));

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with convType 2 and the reply's association id, a9, as its target.
        assertEquals(2, chat.getIntExtra("convType", -1));
        assertEquals("a9", chat.getStringExtra("targetId"));
        // 500 − 120 = 380, read back from UserManager after the reply.
        assertEquals(380, UserManager.INSTANCE.getUser(app).gold);
    }
}
