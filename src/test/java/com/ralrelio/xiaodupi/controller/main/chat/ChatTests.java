package com.ralrelio.xiaodupi.controller.main.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.ralrelio.component.base.model.level.LevelMapChange;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppInitializer;
import unnamed.AppStartup;
import unnamed.ImClient;
import unnamed.ImageSizeUtil;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * What the chat screens find after the app's start and a sign-in: the app context where the helpers
 * read it, and user 7 stored as the login keeps it (level map, decorations). With signIn the IM
 * service is not bound (bindService answers false): the screens run as while it is still
 * connecting; with signInWithIm the app binds the IM service, as on a device.
 */
public final class ChatTests {
    private ChatTests() {
    }

    public static User signIn(Application app) {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DpIMService.class));
        return storeUser(app);
    }

    public static User signInWithIm(Application app) {
        User user = storeUser(app);
        Intent bind = new Intent(app, DpIMService.class).putExtra("UserId", user.userId);
        IBinder binder = Robolectric.buildService(DpIMService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DpIMService.class), binder);
        return user;
    }

    private static User storeUser(Application app) {
        AppStartup.appContext = app;
        AppInitializer.appContext = app;
        ImageSizeUtil.setAppContext(app);
        ScreenUtils.init(app);
        User user = new User();
        user.userId = "7";
        user.username = "me";
        user.levelMapChange = new LevelMapChange();
        user.decorationItems = new ArrayList<>();
        UserManager.INSTANCE.setUser(user, app);
        return user;
    }

    /** Lets the main looper run what the screens posted, and forgets the user and the IM service. */
    public static void signOut(Application app) {
        ShadowLooper.idleMainLooper();
        ImClient.InstanceHolder.instance.remoteHandler = null;
        UserManager.INSTANCE.setUser(null, app);
    }
}
