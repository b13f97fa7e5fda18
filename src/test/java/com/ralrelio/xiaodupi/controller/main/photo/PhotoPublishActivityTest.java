package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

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

/** Job 19, publishing a post: the app link opens the publish screen, and its button sends the text. */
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
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://PhotoPublish"))).setup();
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.text_input)).setText("今天好开心");
        activity.findViewById(R.id.right_btn).performClick();
        assertTrue(FakeApiServer.waitFor(() -> api.received("xdp/addUserPhoto")));
    }
}
