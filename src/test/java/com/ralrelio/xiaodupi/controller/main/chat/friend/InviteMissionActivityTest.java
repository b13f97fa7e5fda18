/*
 * Robolectric tests that script the invite-task reply on a fake API server, build the invite
 * activity, wait until its task field is filled from that reply, then tap a control and check the
 * intent it starts. The reply must be registered before the activity is built, because setup()
 * runs the activity's creation and the test then waits for the task that request brings back.
 * setUp starts the server and signs in before each test, and tearDown stops the server and signs
 * out, so no reply or session carries over.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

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
import unnamed.FingerTap;
import unnamed.R;

/**
 * Inviting friends: the current invite task is shown (xdp/getUserInviteTask); with neither
 * QQ nor WeChat on the phone the invite goes by SMS, through the contacts page with the task's link.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteMissionActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own server and its own
     * scripted replies.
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
    public void aNewTaskIsSharedBySms() {
        // Status new with a share_url is the case that leads to the invite path; the url is
        // checked again on the started intent.
        api.reply("xdp/getUserInviteTask", "{\"task_id\":1,\"status\":\"new\",\"describe\":\"邀请1位好友\","
                + "\"share_url\":\"http://127.0.0.1/invite/7\",\"image_list\":[]}");
        InviteMissionActivity activity = Robolectric.buildActivity(InviteMissionActivity.class).setup().get();
        // The task arrives after setup() returns, so the views are read only once task is
        // non-null.
        FakeApiServer.waitFor(() -> activity.task != null);
        assertEquals("邀请1位好友", activity.missionTv.getText().toString());
        assertEquals("短信邀请", activity.shareInviteBtn.textView.getText().toString());

        FingerTap.tap(activity.shareInviteBtn);
        // The shadow hands back the intent recorded by startActivity and removes it from its
        // queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageInviteFriendActivity.class.getName(), next.getComponent().getClassName());
        // The reply's share_url is passed on unchanged under inviteShareUrl.
        assertEquals("http://127.0.0.1/invite/7", next.getStringExtra("inviteShareUrl"));
    }

    @Test
    public void moreRewardsOpensTheRewards() {
        api.reply("xdp/getUserInviteTask", "{\"task_id\":1,\"status\":\"new\",\"describe\":\"邀请1位好友\","
                + "\"share_url\":\"http://127.0.0.1/invite/7\",\"image_list\":[]}");
        InviteMissionActivity activity = Robolectric.buildActivity(InviteMissionActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.task != null);

        // The right_btn view leads to the rewards page, and its intent carries the same share_url
        // as the SMS path.
        FingerTap.tap(activity.findViewById(R.id.right_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteAwardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/invite/7", next.getStringExtra("inviteShareUrl"));
    }

    @Test
    public void theLuckyDrawOpensWithItsDialBackground() {
        // Status award with a two-entry award_list and no share_url is the case that leads to the
        // draw button.
        api.reply("xdp/getUserInviteTask", "{\"task_id\":1,\"status\":\"award\",\"describe\":\"邀请1位好友\","
                + "\"award_list\":[{\"id\":\"a1\"},{\"id\":\"a2\"}],\"image_list\":[]}");
        InviteMissionActivity activity = Robolectric.buildActivity(InviteMissionActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.task != null);

        FingerTap.tap(activity.drawBtn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The draw page is built from exactly the intent the invite page sent; assertSame checks
        // that dialBgRl holds the very view from its layout.
        InviteLuckyDrawActivity draw = Robolectric.buildActivity(InviteLuckyDrawActivity.class, next).setup().get();
        assertSame(draw.findViewById(R.id.rl_dial_bg), draw.dialBgRl);
    }
}
