/*
 * A red-point IM push is followed from a fake IM server to the badge counts. The test makes the
 * server the IM host and hands the client's connection a service handler for uid "100", as the
 * comment below describes. It then polls until TcpClient reports status 2 and pushes
 * "Xdp.RedPoint". Finally it polls the NEW_FRIEND badge until it moves.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import static org.junit.Assert.assertEquals;

import com.ralrelio.zztcp.TcpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BadgeManager;
import unnamed.FakeImServer;
import unnamed.ImClient;
import unnamed.ImServiceHandler;

/**
 * IM push commands: an "Xdp." push that reaches the IM service is handed to the main
 * process, where a red-point command adds its counts to the badges.
 */
@RunWith(RobolectricTestRunner.class)
public class XdpPushCommandManagerTest {
    /**
     * Created inside the test, so tearDown closes whichever server that test opened.
     */
    private FakeImServer server;

    @After
    public void tearDown() throws Exception {
        ImClient.InstanceHolder.instance.remoteHandler = null;
        server.close();
        // the badge counts are static: the chat tab of a later test would show the new-friend row
        BadgeManager.setBadgeCount(BadgeManager.BadgeType.NEW_FRIEND, 0);
    }

    @Test
    public void redPointPushAddsToTheBadge() throws Exception {
        server = new FakeImServer();
        server.useAsImHost();
        // what the IM service's onBind hands to the client's connection
        ImClient.InstanceHolder.instance.connection.onServiceConnected(null,
                new ImServiceHandler(RuntimeEnvironment.getApplication(), "100"));
        // The wait polls every 20 ms for up to 5 s and asserts nothing. If status 2 never comes,
        // the failure shows later as an unchanged badge.
        long end = System.currentTimeMillis() + 5000;
        while (TcpClient.getConnectStatus() != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The count is read before the push because earlier increments may still be in the static
        // count. The assertion checks only the rise of 2 that apply_friend asks for.
        int before = BadgeManager.getBadgeCount(BadgeManager.BadgeType.NEW_FRIEND);

        server.push("Xdp.RedPoint", "{\"add_red_point\":{\"apply_friend\":2}}");
        end = System.currentTimeMillis() + 5000;
        while (BadgeManager.getBadgeCount(BadgeManager.BadgeType.NEW_FRIEND) == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling the main looper on each turn runs the work posted to the main thread. The
            // badge count is read only after that work has had a chance to run.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before + 2, BadgeManager.getBadgeCount(BadgeManager.BadgeType.NEW_FRIEND));
    }
}
