/*
 * Tests PhotoPublishActivity against a FakeApiServer, with user "7" signed in before each test and
 * signed out after. The first test opens the screen through a link with a defaultText parameter.
 * It checks the prefilled text and that no red-envelope or vote extras are shown, then sends the
 * post and expects the screen to finish with RESULT_OK and the text. The second test grants
 * location access and picks a place in LocationDialog. It expects the label "city·place" both on
 * the screen and in the location field of the sent form.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.photo.location.LocationDialog;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Publishing a post: the app link opens the publish screen with its default text, the
 * button sends the post and the screen closes; 位置 asks for the location permission, offers
 * the places, and the one taken goes out with the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPublishActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 100);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void publishesThePost() {
        api.reply("xdp/addUserPhoto", "{\"id\":\"p9\",\"uid\":\"7\",\"content\":\"今天好开心\",\"photos\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        // The defaultText query parameter becomes the text prefilled in the input. The started
        // intent is then read from the application's shadow rather than from the UrlActivity
        // instance.
        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://PhotoPublish?defaultText=今天好开心"))).setup();
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("今天好开心", ((EditText) activity.findViewById(R.id.text_input)).getText().toString());
        // no envelope or vote yet, so neither its count nor its delete shows
        assertNull(FingerTap.shownText(activity.getWindow().getDecorView(), "红包个数"));
        assertNull(FingerTap.shownText(activity.getWindow().getDecorView(), "删除投票"));
        activity.findViewById(R.id.right_btn).performClick();
        // Finishing happens only after the post request is answered, so the test waits for it and
        // asserts that it happened.
        assertTrue(FakeApiServer.waitFor(activity::isFinishing));
        assertTrue(api.received("xdp/addUserPhoto"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the posted text under the key "text" for whichever screen
        // started the publish screen.
        assertEquals("今天好开心", shadowOf(activity).getResultIntent().getStringExtra("text"));
    }

    @Test
    @Config(qualifiers = "large")
    public void publishesWithALocation() {
        // The city and the chosen place are joined with "·". For example, city 杭州 and place 西湖
        // give 杭州·西湖, which is what this test expects to see and to send.
        api.reply("xdp/getPhotoGuideLocation", "{\"city\":\"杭州\",\"location_list\":[\"西湖\",\"断桥\"]}");
        api.reply("xdp/addUserPhoto", "{\"id\":\"p9\",\"uid\":\"7\",\"content\":\"今天好开心\",\"photos\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and the system location mode is set to high
        // accuracy, so tapping the location button goes straight to the places rather than to a
        // permission or settings prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // The screen is built without an intent, so the input starts empty and the text is typed
        // in directly.
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_input)).setText("今天好开心");

        // on a tablet the places load at once (a phone waits for its keyboard)
        FingerTap.tap(activity.findViewById(R.id.location_fl));
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditLabelDialog") != null);
        // The dialog is registered under the tag "EditLabelDialog" and is cast to LocationDialog.
        // The same tag is used for the wait above.
        LocationDialog dialog = (LocationDialog) activity.getSupportFragmentManager().findFragmentByTag("EditLabelDialog");
        View sheet = dialog.getDialog().getWindow().getDecorView();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the places load a moment after it opens
        assertTrue(FakeApiServer.waitFor(() -> FingerTap.shownText(sheet, "西湖") != null));
        FingerTap.tapWord(sheet, "西湖");
        FingerTap.tapWord(sheet, "确定");
        // The dialog may already be gone or merely hidden; either way it must not be showing once
        // the choice is confirmed.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("杭州·西湖", ((TextView) activity.findViewById(R.id.location_tv)).getText().toString());

        // The tap happens after the label is set, so the form sent must carry the chosen place.
        FingerTap.tap(activity.findViewById(R.id.right_btn));
        assertTrue(FakeApiServer.waitFor(() -> api.received("xdp/addUserPhoto")));
        assertEquals("杭州·西湖", api.form("xdp/addUserPhoto").get("location"));
    }
}
