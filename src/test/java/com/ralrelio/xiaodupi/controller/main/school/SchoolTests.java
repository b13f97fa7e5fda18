package com.ralrelio.xiaodupi.controller.main.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserManager;

/** Shared set-up of the school screen tests: a signed-in user, as the app stores it after a sign-in. */
public final class SchoolTests {
    private SchoolTests() {
    }

    /**
     * Stores the user and, as Android would, gives the app's IM service when the app binds it (the
     * app binds it for a signed-in user).
     */
    public static User signIn(String uid, int gold) throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User(app, new JSONObject().put("uid", uid).put("nickname", "我")
                .put("exp_info", new JSONArray().put(new JSONObject().put("level", 1).put("endExp", 100))));
        user.gold = gold;
        UserManager.INSTANCE.setUser(user, app);
        Intent bind = new Intent(app, DpIMService.class).putExtra("UserId", uid);
        IBinder binder = Robolectric.buildService(DpIMService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DpIMService.class), binder);
        return user;
    }

    /** Ends a test: lets the main looper run what the screens still posted, and forgets the user. */
    public static void signOut() {
        ShadowLooper.idleMainLooper();
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }
}
