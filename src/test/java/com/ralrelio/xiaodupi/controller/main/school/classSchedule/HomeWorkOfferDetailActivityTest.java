/*
 * Drives the homework question screen against a fake API server, which is started before each test
 * and stopped after it, with uid 7 signed in for the whole test. Each test queues canned JSON
 * replies per API path and starts the activity with an ItemId extra. It then polls with waitFor
 * until the screen's fields reflect those replies, and only then reads the form the screen posted
 * or taps its buttons. The tests check the request fields, the answer count after posting, the
 * result a screen hands back when two are stacked, and that back still leaves after a failed load.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.model.schedule.HomeWorkOffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * A homework question: the question loads by its id with its answers, and an answer the
 * user writes is posted to the question and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkOfferDetailActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server object.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        // The uid signed in here is 7, the same uid the canned answer reply below carries.
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void loadsTheQuestionAndPostsAnAnswer() {
        // The question's comment_num starts at 1, which the count check at the end of this test
        // builds on.
        api.reply("xdpInfo/userPersonalCenterDetail", "{\"id\":\"q5\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"这道题怎么做\","
                + "\"comment_num\":1,\"create_datetime\":\"2020-01-01 08:00:00\",\"photos\":[]}");
        api.reply("xdpQuestion/userQuestionCommentList", "{\"result\":[],\"pages\":{\"itemCount\":0,\"page\":1,\"pageCount\":1}}");
        api.reply("xdpQuestion/addUserQuestionComment", "{\"id\":\"a1\",\"uid\":\"7\",\"comment\":\"先画图\",\"create_datetime\":\"2020-01-01 09:00:00\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkOfferDetailActivity.class).putExtra("ItemId", "q5");
        HomeWorkOfferDetailActivity activity = Robolectric.buildActivity(HomeWorkOfferDetailActivity.class, intent).setup().get();
        // The question loads asynchronously, and headerItem turns non-null only after the detail
        // reply has been handled. The sent form fields are read only after that.
        FakeApiServer.waitFor(() -> activity.headerItem != null);

        assertEquals("question", api.form("xdpInfo/userPersonalCenterDetail").get("type"));
        assertEquals("q5", api.form("xdpInfo/userPersonalCenterDetail").get("channel_id"));
        // Waiting for the answer list request as well lets the screen's loading settle before an
        // answer is typed and sent.
        FakeApiServer.waitFor(() -> api.received("xdpQuestion/userQuestionCommentList"));

        activity.commentInput.setText("先画图");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("q5", api.form("xdpQuestion/addUserQuestionComment").get("channel_id"));
        assertEquals("先画图", api.form("xdpQuestion/addUserQuestionComment").get("comment"));
        // The detail reply set comment_num to 1 and one answer is posted, so the count the screen
        // keeps should reach 1 + 1 = 2 once the add reply is handled.
        FakeApiServer.waitFor(() -> activity.offer.commentNum == 2);
        assertEquals(2, activity.offer.commentNum);
    }

    @Test
    public void aQuestionOpenedOnTopLeavesTheFirstItsOwn() {
        api.reply("xdpInfo/userPersonalCenterDetail", "{\"id\":\"q5\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"这道题怎么做\","
                + "\"comment_num\":1,\"create_datetime\":\"2020-01-01 08:00:00\",\"photos\":[]}");
        api.reply("xdpQuestion/userQuestionCommentList", "{\"result\":[],\"pages\":{\"itemCount\":0,\"page\":1,\"pageCount\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkOfferDetailActivity.class).putExtra("ItemId", "q5");
        HomeWorkOfferDetailActivity first = Robolectric.buildActivity(HomeWorkOfferDetailActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> first.headerItem != null);

        // Before the second screen starts, the detail path is given a reply for q6, so the second
        // screen loads a different question from the first.
        api.reply("xdpInfo/userPersonalCenterDetail", "{\"id\":\"q6\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"另一道题\","
                + "\"comment_num\":0,\"create_datetime\":\"2020-01-01 09:00:00\",\"photos\":[]}");
        Intent other = new Intent(RuntimeEnvironment.getApplication(), HomeWorkOfferDetailActivity.class).putExtra("ItemId", "q6");
        HomeWorkOfferDetailActivity second = Robolectric.buildActivity(HomeWorkOfferDetailActivity.class, other).setup().get();
        FakeApiServer.waitFor(() -> second.headerItem != null);
        // The top screen is left first, as back would pop it. The first screen must then still
        // hand back its own q5 and not q6.
        second.findViewById(R.id.left_btn).performClick();

        first.findViewById(R.id.left_btn).performClick();
        // The result intent carries the question under the PhotoItem key as a parcelable
        // HomeWorkOffer.
        HomeWorkOffer back = Shadows.shadowOf(first).getResultIntent().getParcelableExtra("PhotoItem");
        assertEquals("q5", back.itemId);
    }

    @Test
    public void aQuestionThatFailedToLoadCanBeLeft() {
        // The detail request is made to fail, and no answer list reply is queued in this test.
        api.fail("xdpInfo/userPersonalCenterDetail", 1, "null", "服务器开小差了");
        // as the message center opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkOfferDetailActivity.class).putExtra("ItemId", "q5");
        HomeWorkOfferDetailActivity activity = Robolectric.buildActivity(HomeWorkOfferDetailActivity.class, intent).setup().get();
        assertEquals("q5", api.form("xdpInfo/userPersonalCenterDetail").get("channel_id"));
        // The condition never holds, so this wait only lets pending work, including the failed
        // reply, run for the span the second argument gives before back is tapped.
        FakeApiServer.waitFor(() -> false, 20);

        activity.findViewById(R.id.left_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
