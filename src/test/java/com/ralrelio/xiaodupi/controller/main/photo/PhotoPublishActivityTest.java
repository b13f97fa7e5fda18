package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.ralrelio.xiaodupi.controller.main.photo.location.LocationDialog;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * Job 19, publishing a post: the app link opens the publish screen with its default text, the
 * button sends the post and the screen closes; 位置 asks for the location permission and offers
 * the places.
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
        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://PhotoPublish?defaultText=今天好开心"))).setup();
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("今天好开心", ((EditText) activity.findViewById(R.id.text_input)).getText().toString());
        activity.findViewById(R.id.right_btn).performClick();
        assertTrue(FakeApiServer.waitFor(activity::isFinishing));
        assertTrue(api.received("xdp/addUserPhoto"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("今天好开心", shadowOf(activity).getResultIntent().getStringExtra("text"));
    }

    @Test
    public void locationOffersThePlaces() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();

        activity.findViewById(R.id.location_fl).performClick();
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditLabelDialog") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("EditLabelDialog") instanceof LocationDialog);
    }
}
