/*
 * Shows InviteNumberDialog over a bare FragmentActivity, types a code and presses its button, then
 * checks what reached FakeApiServer and what the dialog posted on EventBus. setUp starts the
 * server, stores a user and registers this test instance on the default bus, so onEvent can
 * capture the award. tearDown undoes those three steps in reverse. The field and the button are
 * found by their position in the dialog's content view, not by id.
 */
package com.ralrelio.xiaodupi.controller.start.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.event.InviteAwardGold;

import de.greenrobot.event.EventBus;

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
 * The invite code of a new user (a settings row): the code is sent as "fcode" and the gold granted
 * for it goes out as InviteAwardGold; an empty code is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteNumberDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();
    /**
     * Stays null until onEvent runs; emptyCodeIsNotSent relies on it remaining null.
     */
    private InviteAwardGold award;

    /**
     * greenrobot EventBus finds a public onEvent(Type) method when the object registers. The event
     * may arrive after the click returns, which is why the test polls for it.
     */
    public void onEvent(InviteAwardGold event) {
        award = event;
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Stores a user built from JSON with uid 7, so the dialog runs with a logged-in user;
        // tearDown sets it back to null.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so an instance left registered would keep
        // receiving InviteAwardGold from later tests.
        EventBus.getDefault().unregister(this);
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    private InviteNumberDialog enter(String code) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InviteNumberDialog dialog = new InviteNumberDialog(activity, R.style.DialogTheme);
        dialog.show();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The form is the first child of the content frame. Child 1 must be the EditText and child
        // 2 the ScaleButton; reordering the dialog's layout makes these casts throw
        // ClassCastException.
        ViewGroup form = (ViewGroup) root.getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(code);
        ((ScaleButton) form.getChildAt(2)).performClick();
        return dialog;
    }

    @Test
    public void codeIsSentAndTheGoldAnnounced() {
        // The canned reply is registered before the click sends the request, so the dialog
        // receives {"gold":50}.
        server.reply("xdpLogin/bindInviteCode", "{\"gold\":50}");
        InviteNumberDialog dialog = enter("12345");
        assertEquals("12345", server.form("xdpLogin/bindInviteCode").get("fcode"));
        // Polls until onEvent has run. The 50 from the reply must arrive unchanged in award.gold.
        FakeApiServer.waitFor(() -> award != null);
        assertEquals(50, award.gold);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyCodeIsNotSent() {
        // A single space counts as an empty code here, so blanks are expected to be stripped
        // before the check.
        enter(" ");
        // The condition never holds, so this call only lets time pass, giving a wrongly sent
        // request the chance to reach the server before the checks below.
        FakeApiServer.waitFor(() -> false, 100);
        assertFalse(server.received("xdpLogin/bindInviteCode"));
        assertNull(award);
    }
}
