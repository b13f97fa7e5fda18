/*
 * Signs a user in and out for the school screen tests through UserManager, the way the app keeps
 * the current user.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.app.Application;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserManager;

/** Shared set-up of the school screen tests: a signed-in user, as the app stores it after a sign-in. */
public final class SchoolTests {
    private SchoolTests() {
    }

    /** Stores the user as a sign-in does. */
    public static User signIn(String uid, int gold) throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // The exp_info entry gives the user level 1 with 100 as its end experience, for screens
        // that read levels.
        User user = new User(app, new JSONObject().put("uid", uid).put("nickname", "我")
                .put("exp_info", new JSONArray().put(new JSONObject().put("level", 1).put("endExp", 100))));
        // Gold is set on the built user before it is stored, so each test starts with the balance
        // it passes, such as 100 for the mall and cosplay tests.
        user.gold = gold;
        UserManager.INSTANCE.setUser(user, app);
        return user;
    }

    /** Ends a test: lets the main looper run what the screens still posted, and forgets the user. */
    public static void signOut() {
        // The looper runs first so work the screens posted still finds the signed-in user, and
        // only then is the user cleared.
        ShadowLooper.idleMainLooper();
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }
}
