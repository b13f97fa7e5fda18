/*
 * Opens ReceiveRedPacketDetailActivity with a packet id and a conversation type, lets the
 * FakeApiServer answer the record request with a canned packet, and checks whether the screen
 * fills the private text or the group text. open() both registers the reply and checks that the
 * request carried the packet id, so every test that goes through it also verifies the request. The
 * last test builds the screen without an id and only runs its create step.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;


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
 * A chat red packet's details (xdpFriend/getRedPacketRecord): in a private chat a packet
 * not yet taken waits for the friend; in a group the share taken so far shows; without a packet id
 * the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveRedPacketDetailActivityTest {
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

    /**
     * In the tests below, conversationType 0 is used for the private case and 1 for the group
     * case.
     */
    private ReceiveRedPacketDetailActivity open(int conversationType, String record) {
        api.reply("xdpFriend/getRedPacketRecord", record);
        Intent intent = new Intent(app, ReceiveRedPacketDetailActivity.class)
                .putExtra("redPacketId", "99").putExtra("conversationType", conversationType);
        ReceiveRedPacketDetailActivity activity = Robolectric.buildActivity(ReceiveRedPacketDetailActivity.class, intent).setup().get();
        // The form is read right after setup, so the request must already have been sent while the
        // activity started.
        assertEquals("99", api.form("xdpFriend/getRedPacketRecord").get("red_packet_id"));
        return activity;
    }

    @Test
    public void aPrivatePacketNotYetTakenWaitsForTheFriend() {
        // The sender uid 7 matches the user ChatTests signs in. The empty receive list means the
        // single packet of 20 is still waiting, which the private text states.
        ReceiveRedPacketDetailActivity activity = open(0, "{\"red_packet_info\":{\"id\":\"99\",\"gold\":\"20\",\"num\":1,"
                + "\"user_info\":{\"uid\":\"7\",\"nickname\":\"me\"}},"
                + "\"red_packet_receive_list\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[]}}");
        FakeApiServer.waitFor(() -> activity.privateText.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.privateText.getVisibility());
        assertEquals("20糖，等待对方领取", activity.privateText.getText().toString());
    }

    @Test
    public void aGroupPacketShowsTheShareTaken() {
        // receive_num 1 over num 3 gives the share text asserted below, and the single receive
        // record becomes the single adapter item.
        ReceiveRedPacketDetailActivity activity = open(1, "{\"is_finish\":0,\"red_packet_info\":{\"id\":\"99\",\"gold\":\"30\","
                + "\"num\":3,\"receive_num\":1,\"user_info\":{\"uid\":\"42\",\"nickname\":\"boss\"}},"
                + "\"red_packet_receive_list\":{\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"1\",\"packet_id\":\"99\",\"receive_uid\":\"43\",\"receive_gold\":\"10\",\"create_datetime\":\"2020-01-01 10:00:00\",\"user_info\":{\"uid\":\"43\"}}]}}");
        FakeApiServer.waitFor(() -> activity.discussionText.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.discussionText.getVisibility());
        assertEquals("领取1/3", activity.discussionText.getText().toString());
        assertEquals(1, activity.tableAdapter.items.size());
    }

    @Test
    public void withoutAPacketIdTheScreenCloses() {
        Intent intent = new Intent(app, ReceiveRedPacketDetailActivity.class).putExtra("conversationType", 0);
        // Only create() runs: without a redPacketId, the screen is already finishing by the end of
        // onCreate.
        ReceiveRedPacketDetailActivity activity = Robolectric.buildActivity(ReceiveRedPacketDetailActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
