/*
 * Checks the user's own convene screen against queued xdpAssociation/getConveneInfo replies. The
 * signed-in user is made the convene's owner before the screen opens, so the owner's options
 * appear. One test shows a convene that is short of members: the promote option is visible and the
 * start button is hidden. The other shows that an ended convene closes the screen with a toast.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.ralrelio.component.base.model.user.User;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.FakeApiServer;
import unnamed.UserManager;

/**
 * The user's own convene (xdpAssociation/getConveneInfo): its instruction, steps and members
 * are listed, and below the needed number of members the owner is offered to promote it, not yet
 * to create the dimension; a convene that has ended closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationConveneActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        // The convene's owner.
        User owner = ChatTests.signIn(app);
        // The userId matches the reply's user_info uid 42, and it is stored back through
        // UserManager so the screen reads the edited user.
        owner.userId = "42";
        UserManager.INSTANCE.setUser(owner, app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theOwnerPromotesUntilEnoughMembersJoined() {
        // member_num 2 is below min_member_num 5, which selects the promote option and hides the
        // start button.
        api.reply("xdpAssociation/getConveneInfo", "{\"convene_id\":\"c1\",\"is_convene\":true,\"member_num\":2,"
                + "\"min_member_num\":5,\"user_info\":{\"uid\":\"42\",\"nickname\":\"owner\"},"
                + "\"instruction\":{\"title\":\"how\",\"content\":\"call friends\"},"
                + "\"steps\":[{\"title\":\"step1\",\"content\":\"a\"},{\"title\":\"step2\",\"content\":\"b\"}],"
                + "\"members\":{\"pages\":{\"is_finish\":true,\"search_id\":3},\"result\":[{\"uid\":\"7\",\"user_info\":{\"uid\":\"7\"}}]}}");
        AssociationConveneActivity activity = Robolectric.buildActivity(AssociationConveneActivity.class).setup().get();
        // infoLoaded turns true only once the reply has been applied, so the view checks below
        // wait on it.
        FakeApiServer.waitFor(() -> activity.infoLoaded);
        // The screen asks for members 18 at a time.
        assertEquals("18", api.form("xdpAssociation/getConveneInfo").get("limit"));
        // The four rows match one instruction, two steps and one member from the reply.
        assertEquals(4, activity.adapter.getData().size());
        assertEquals(View.VISIBLE, activity.btnOption.getVisibility());
        assertEquals("宣传", activity.btnOption.textView.getText().toString());
        // The tip carries the reply's min_member_num, 5.
        assertEquals("满5人可创建次元", activity.tvCreateAssociationTip.getText().toString());
        // INVISIBLE, not GONE: the button is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.btnStartConvene.getVisibility());
    }

    @Test
    public void anEndedConveneClosesTheScreen() {
        // The reply holds only the finished flag; no members or steps are needed for the screen to
        // close.
        api.reply("xdpAssociation/getConveneInfo", "{\"convene_id\":\"c1\",\"is_convene_finish\":true}");
        AssociationConveneActivity activity = Robolectric.buildActivity(AssociationConveneActivity.class).setup().get();
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("该召集结束啦～次元已建立～", ShadowToast.getTextOfLatestToast());
    }
}
