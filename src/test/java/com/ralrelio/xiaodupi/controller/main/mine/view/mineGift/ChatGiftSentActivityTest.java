/*
 * Checks the gift picker that ChatGiftSentActivity hosts, against a FakeApiServer. open() launches
 * the picker from a plain FragmentActivity through ChatGiftSentActivity.launch, takes the intent
 * that was started, and builds the host activity from it. It then waits until the dialog's view
 * exists and its send button is enabled, and only after that do the tests call sendGift. The
 * single gift served, id g1, is what both tests expect to see sent or selected. The listener
 * lambdas write into the sent and sentCount fields, which the assertions then read.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.model.user.Gift;

import java.util.Map;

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
 * Sending a gift: the picker opens in its own see-through screen with the gifts the user can give
 * (xdp/getHomepageGiveGiftList); sending the chosen one (xdp/addHomepageLike) tells the listener
 * and closes the screen. In select mode the chosen gift only goes to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftSentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();
    /**
     * Set from the listener callbacks and read only by the assertions; null means no gift has
     * reached a listener yet.
     */
    private Gift sent;
    private int sentCount;

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
        // Both tests need this list: one gift, g1, with is_finish 1 marking it as the last page.
        server.reply("xdp/getHomepageGiveGiftList", "{\"pages\":{\"search_id\":\"0\",\"is_finish\":1},"
                + "\"result\":[{\"id\":\"g1\",\"name\":\"flower\",\"user_number\":3}]}");
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    private ChatGiftSentActivity open(ChatSentDialog dialog) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatGiftSentActivity.launch(caller, dialog);
        // Robolectric only records the intent that launch starts, so the host is built from it by
        // hand on the next line.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ChatGiftSentActivity host = Robolectric.buildActivity(ChatGiftSentActivity.class, intent).setup().get();
        // The enabled send button serves as the sign that the gift list has loaded.
        FakeApiServer.waitFor(() -> dialog.getView() != null && dialog.getView().findViewById(R.id.send_btn).isEnabled());
        return host;
    }

    @Test
    public void sendingTheChosenGiftTellsTheListenerAndCloses() {
        // The send answer must be registered before sendGift, because the request goes out as soon
        // as it is called.
        server.reply("xdp/addHomepageLike", "{\"change\":-1}");
        ChatSentDialog dialog = new ChatSentDialog();
        dialog.setUid("42");
        dialog.setOnGiftSentListener((gift, count) -> {
            sent = gift;
            sentCount = count;
        });
        ChatGiftSentActivity host = open(dialog);
        dialog.sendGift();

        Map<String, String> form = server.form("xdp/addHomepageLike");
        // The request carries the uid 42 given to setUid and, in channel_id, the id of the one
        // gift served.
        assertEquals("42", form.get("uid"));
        assertEquals("g1", form.get("channel_id"));
        FakeApiServer.waitFor(host::isFinishing);
        assertNotNull(sent);
        assertEquals("g1", sent.id);
        // A single send reports a count of 1 to the listener.
        assertEquals(1, sentCount);
        assertTrue(host.isFinishing());
    }

    @Test
    public void selectModeOnlyHandsTheGiftOver() {
        ChatSentDialog dialog = new ChatSentDialog();
        dialog.setSelectMode(true);
        dialog.setOnGiftSelectListener((gift, cost) -> sent = gift);
        open(dialog);
        dialog.sendGift();
        FakeApiServer.waitFor(() -> sent != null);
        assertEquals("g1", sent.id);
        // In select mode only the select listener receives the gift, and no send request reaches
        // the server.
        assertTrue(!server.received("xdp/addHomepageLike"));
    }
}
