package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;

/**
 * Job 90, the association's join applications (xdpAssociation/getAssociationApplyList): the first
 * page is listed, and the next one, asked for from the last page's search_id, is added below it.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationApplyListActivityTest {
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
    public void theApplicationsArePagedIn() {
        api.reply("xdpAssociation/getAssociationApplyList", "{\"pages\":{\"search_id\":5,\"is_finish\":0},"
                + "\"result\":[{\"id\":\"1\",\"uid\":\"42\",\"status\":0,\"user_info\":{\"uid\":\"42\",\"nickname\":\"a\"}}]}");
        Intent intent = new Intent(app, AssociationApplyListActivity.class).putExtra("extraAssociationId", "a1");
        AssociationApplyListActivity activity = Robolectric.buildActivity(AssociationApplyListActivity.class, intent).setup().get();
        assertEquals("a1", api.form("xdpAssociation/getAssociationApplyList").get("association_id"));
        FakeApiServer.waitFor(() -> activity.memberAdapter.getData().size() == 1);
        assertEquals(1, activity.memberAdapter.getData().size());

        api.reply("xdpAssociation/getAssociationApplyList", "{\"pages\":{\"search_id\":6,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"2\",\"uid\":\"43\",\"status\":0,\"user_info\":{\"uid\":\"43\",\"nickname\":\"b\"}}]}");
        activity.onLoadMoreRequested();
        FakeApiServer.waitFor(() -> activity.memberAdapter.getData().size() == 2);
        assertEquals("5", api.form("xdpAssociation/getAssociationApplyList").get("search_id"));
        assertEquals(2, activity.memberAdapter.getData().size());
    }
}
