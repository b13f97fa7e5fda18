/*
 * Shared static setup and teardown for the chat screen tests. signIn undoes what an earlier test
 * left behind: it drops the client's binding, waits for TcpClient's timer, and clears the IM
 * service's static user id and binder. It then stores user 7 with a level map, an empty decoration
 * list and an empty cookie array. It returns that same user object, which ChatFragmentTest changes
 * and stores again. signOut drains the main looper on both sides of posting a LogoutEvent.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.app.Application;

import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.level.LevelMapChange;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;
import unnamed.FakeImServer;
import unnamed.ImClient;
import unnamed.PreferenceUtils;
import unnamed.ImServiceHandler;
import unnamed.UserManager;

/**
 * What the chat screens find after a sign-in: user 7 stored as the login keeps it (level map,
 * decorations, cookies). The app binds its IM service for that user when its first screen starts.
 */
public final class ChatTests {
    /**
     * A private constructor: the class only holds static helpers.
     */
    private ChatTests() {
    }

    public static User signIn(Application app) {
        // An earlier test's screens, never stopped, keep the app's client bound to that test's service, so the
        // first screen here would not bind again: it is let go as the app does when its last screen stops, and
        // TcpClient's timer, where the disconnect runs, is waited for.
        ImClient.InstanceHolder.instance.disconnect(false);
        FakeImServer.awaitClientTimer();
        // On a device the IM service's process ended with the last logout (DpIMService.onDestroy), and with it the
        // user id and the handler (with its server) that it kept; here the test's JVM goes on.
        ReflectionHelpers.setStaticField(ImServiceHandler.class, "currentUserId", "");
        ReflectionHelpers.setStaticField(DpIMService.class, "binder", null);
        User user = new User();
        user.userId = "7";
        user.username = "me";
        // Level map and decorations are set to empty values rather than left unset.
        user.levelMapChange = new LevelMapChange();
        user.decorationItems = new ArrayList<>();
        UserManager.INSTANCE.setUser(user, app);
        // The cookie preference is set to an empty JSON array.
        PreferenceUtils.put(app, "PreferenceCookie", "[]");
        return user;
    }

    /** Lets the main looper run what the screens posted, then logs out as the settings screen does. */
    public static void signOut(Application app) {
        // The first idle runs what the screens had already posted before the logout. The second
        // runs what the logout itself posted.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().post(new LogoutEvent());
        ShadowLooper.idleMainLooper();
    }
}
