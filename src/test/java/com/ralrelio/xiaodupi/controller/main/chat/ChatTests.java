package com.ralrelio.xiaodupi.controller.main.chat;

import android.app.Application;

import com.ralrelio.component.base.model.level.LevelMapChange;
import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowLooper;

import unnamed.ImClient;
import unnamed.UserManager;

/**
 * What the chat screens find after a sign-in: user 7 stored as the login keeps it (level map,
 * decorations). The app binds its IM service for that user when its first screen starts.
 */
public final class ChatTests {
    private ChatTests() {
    }

    public static User signIn(Application app) {
        User user = new User();
        user.userId = "7";
        user.username = "me";
        user.levelMapChange = new LevelMapChange();
        user.decorationItems = new ArrayList<>();
        UserManager.INSTANCE.setUser(user, app);
        return user;
    }

    /** Lets the main looper run what the screens posted, and signs out of the IM service and the account as a logout does. */
    public static void signOut(Application app) {
        ShadowLooper.idleMainLooper();
        ImClient.InstanceHolder.instance.disconnect(false);
        UserManager.INSTANCE.setUser(null, app);
    }
}
