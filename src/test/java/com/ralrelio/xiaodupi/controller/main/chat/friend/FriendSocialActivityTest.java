/*
 * Opens the relationship page for friend 42 with one canned answer describing an established
 * relationship. The test waits until the bottom button shows the share label, taps that label on
 * screen, and checks that the share screen is started for result. It also checks that the shot
 * view matches the height of the area it pictures.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.share.shareKit.view.ShareActivity;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * A relationship with a friend (xdpFriend/getSocialPage), opened from the chat's 处关系 tool:
 * an established relationship shows its certificate, and 昭告天下 shares a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSocialActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theCertificateIsSharedAsAPicture() {
        // A user_social record between uid 7 and friend 42 marks the relationship as established,
        // which makes the bottom button read 昭告天下.
        api.reply("xdpFriend/getSocialPage", "{\"social_info\":{\"id\":\"3\",\"name\":\"闺蜜\",\"image\":\"\","
                + "\"object1\":\"闺蜜\",\"object2\":\"闺蜜\",\"description\":\"无话不说\"},"
                + "\"user_social\":{\"id\":\"9\",\"uid\":\"7\",\"friend_uid\":\"42\",\"social_id\":\"3\","
                + "\"object_direction\":\"0\",\"create_datetime\":\"2024-05-01 12:00:00\"}}");
        // targetId names the friend, and convType 0 makes this a private chat.
        Intent intent = new Intent(app, FriendSocialActivity.class).putExtra("targetId", "42").putExtra("convType", 0);
        FriendSocialActivity activity = Robolectric.buildActivity(FriendSocialActivity.class, intent).setup().get();
        // The button's text changes only once the answer is bound; waiting on it keeps the tap
        // from landing too early.
        FakeApiServer.waitFor(() -> "昭告天下".contentEquals(activity.bottomBtn.getText()));

        FingerTap.tapWord(activity.getWindow().getDecorView(), "昭告天下");
        // The share screen starts for result only after the picture is made, so the test waits for
        // it instead of reading it at once.
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The screenshot view takes the same height as screenShotRL, the area it captures.
        assertEquals(activity.screenShotRL.getHeight(), activity.screenShot.getHeight());
    }
}
