/*
 * Checks that the join-application list pages in from the server. The association id comes from
 * the intent extra and is sent with the first request. Scrolling to the last row asks for the next
 * page and adds it to the same adapter. The fake server is started and a user signed in before
 * each test, then both are undone afterwards, so replies queued with api.reply answer the screen's
 * own requests.
 */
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
 * The association's join applications (xdpAssociation/getAssociationApplyList): the first
 * page is listed, and the next one, asked for from the last page's search_id, is added below it.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationApplyListActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own server and its own
     * queued replies.
     */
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
        StringBuilder firstPage = new StringBuilder();
        // Builds four items with ids 1 to 4, uids 41 to 44 and nicknames a1 to a4; a comma goes
        // before every item but the first, so i = 2 appends ,{"id":"2","uid":"42",... .
        for (int i = 1; i <= 4; i++) {
            firstPage.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"uid\":\"4").append(i)
                    .append("\",\"status\":0,\"user_info\":{\"uid\":\"4").append(i).append("\",\"nickname\":\"a").append(i).append("\"}}");
        }
        // is_finish 0 tells the screen more pages exist, and search_id 5 is the value the next
        // request must send back.
        api.reply("xdpAssociation/getAssociationApplyList", "{\"pages\":{\"search_id\":5,\"is_finish\":0},\"result\":[" + firstPage + "]}");
        Intent intent = new Intent(app, AssociationApplyListActivity.class).putExtra("extraAssociationId", "a1");
        AssociationApplyListActivity activity = Robolectric.buildActivity(AssociationApplyListActivity.class, intent).setup().get();
        assertEquals("a1", api.form("xdpAssociation/getAssociationApplyList").get("association_id"));
        // The reply is handled off the test thread, so the size is polled; the assertion after it
        // reports the failure if the wait ran out.
        FakeApiServer.waitFor(() -> activity.memberAdapter.getData().size() == 4);
        assertEquals(4, activity.memberAdapter.getData().size());

        // the user scrolls to the end of the list, which asks for the next page
        api.reply("xdpAssociation/getAssociationApplyList", "{\"pages\":{\"search_id\":6,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"5\",\"uid\":\"45\",\"status\":0,\"user_info\":{\"uid\":\"45\",\"nickname\":\"b\"}}]}");
        // The second page's reply is queued before this scroll, because reaching the last row is
        // what sends the request.
        activity.rvMember.scrollToPosition(activity.memberAdapter.getItemCount() - 1);
        FakeApiServer.waitFor(() -> activity.memberAdapter.getData().size() == 5);
        // The next request carries the first page's search_id, 5, not the 6 from the page it
        // fetches.
        assertEquals("5", api.form("xdpAssociation/getAssociationApplyList").get("search_id"));
        assertEquals(5, activity.memberAdapter.getData().size());
    }
}
