/*
 * Opens the About screen with a stored patch number and checks the version label. It then clicks
 * the contract row and reads the intent that the click started.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import unnamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceUtils;

/** About: the version label joins the package version and the stored patch number; the contract opens the web about page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsVersionWithPatchAndOpensContract() throws Exception {
        // Stored before the activity is built, so the value is there when the label is filled.
        // With patch 3 and a version name of 1.0, the label would read 版本号 1.0.3.
        PreferenceUtils.put(app, "PreferencePatchVersion", "3");
        // Read from the package manager rather than written out, so the test follows whatever
        // version the build declares.
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号 " + versionName + ".3", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());

        activity.findViewById(R.id.contract).performClick();
        // Robolectric records the started activity instead of launching it, and the page address
        // travels in the WebUrl extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.kidsapp.example/web/about", next.getStringExtra("WebUrl"));
    }
}
