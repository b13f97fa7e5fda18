/*
 * Handles a tap on a push notification and routes the user to a screen. With no stored user it
 * opens StartActivity. For a user whose per-user preference flag is still true (the default), it
 * clears that flag and opens SplashActivity in a fresh task. Otherwise it opens TabActivity. It
 * then plays a slide transition and finishes itself.
 */
package com.ralrelio.xiaodupi.controller.start;

import unnamed.UserManager;
import android.content.Intent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.login.activity.StartActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.component.base.model.user.User;

import java.util.Map;

import unnamed.AppLogger;
import unnamed.PreferenceUtils;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        AppLogger.log("Receive onSysNoticeOpened notification, title: " + title
                + ", content: " + content + ", extraMap: " + extraMap);
        Intent intent;
        if (UserManager.INSTANCE.getUser(this) == null) {
            intent = new Intent(PopupPushActivity.this, StartActivity.class);
        }else {
            User user = UserManager.INSTANCE.getUser(this);
            // The preference key is the user's id, and a missing key reads as true. So the first
            // notification opened for each user takes the splash path, and later ones skip it.
            if (PreferenceUtils.get(getApplicationContext(), user.userId, true)) {
                PreferenceUtils.put(getApplicationContext(), user.userId, false);
                intent = new Intent(PopupPushActivity.this, SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK discards whatever activities were already in
                // the task before the splash starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(PopupPushActivity.this, TabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
        PopupPushActivity.this.startActivity(intent);
        PopupPushActivity.this.overridePendingTransition(R.anim.from_left, R.anim.from_right_out);
        PopupPushActivity.this.finish();
    }
}
