package com.ralrelio.xiaodupi.controller.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;

import unnamed.AppStartup;
import unnamed.ImageSizeUtil;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * The state the mine screens find after the app's start and a sign-in: the app context where the
 * helpers read it and user 7 stored. The IM service is not bound in these tests (they test no chat).
 */
public final class MineTestApp {
    private MineTestApp() {
    }

    public static User signIn(Application app) {
        AppStartup.appContext = app;
        ScreenUtils.init(app);
        ImageSizeUtil.setAppContext(app);
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DpIMService.class));
        User user = new User();
        user.userId = "7";
        user.username = "me";
        UserManager.INSTANCE.setUser(user, app);
        return user;
    }
}
