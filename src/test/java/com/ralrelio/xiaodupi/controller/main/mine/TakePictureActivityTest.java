/*
 * Drives TakePictureActivity under Robolectric with a FakeApiServer started for each test and user
 * 7 signed in. Each test queues the user's page answer before it builds the activity, because the
 * page is requested while the activity is set up. The tests then check the stored user and the
 * drawn figure, the share dialog's items and the publish intent, or the size of the sticker list.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.shareKit.view.ShareDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.ShareType;
import unnamed.UserManager;

/**
 * Photo studio: with no health known the studio fetches the user's page (xdp/userPersonalSuperPage),
 * keeps the user's id when it merges the answer, and a health under 30 shows the fixed weak figure.
 * Share inside the app: the picture shared to the square opens the publish screen with it.
 * The sticker panel lists the stickers (xdpInfo/newGroupPhotoList).
 */
@RunWith(RobolectricTestRunner.class)
public class TakePictureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void weakUserIsShownAsTheFixedFigure() {
        // The answer has no uid, so the id 7 checked later can come only from the stored user;
        // health_point 10 is under 30.
        server.reply("xdp/userPersonalSuperPage", "{\"hp_info\":{},\"wardrobe\":\"[]\",\"nickname\":\"me\",\"health_point\":10,\"gender\":2}");
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        // Asserted straight after setup: the request is sent while the activity is created, with
        // the stored user's id.
        assertEquals("7", server.form("xdp/userPersonalSuperPage").get("uid"));
        // The wait ends once the merged health of 10 is in the stored user.
        FakeApiServer.waitFor(() -> UserManager.INSTANCE.getUser(app).healthPoint == 10);
        assertEquals("7", UserManager.INSTANCE.getUser(app).userId);
        // The picture's drawable must be created from the fixed weak-figure resource, not from the
        // empty wardrobe.
        assertEquals(R.drawable.xz_item_weipangrenwu,
                shadowOf(activity.ivMine.ivPicture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pictureIsSharedToTheSquare() {
        // health_point 80 keeps the user at or above 30, clear of the weak figure.
        server.reply("xdp/userPersonalSuperPage", "{\"hp_info\":{},\"wardrobe\":\"[]\",\"nickname\":\"me\",\"health_point\":80}");
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        activity.clickShareBtn();
        // Runs 100 ms of queued main-thread work so the share dialog can be shown.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("share") != null);
        ShareDialog dialog = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        // Exactly two share items, PHOTO then SAVE, in that order.
        assertEquals(Arrays.asList(ShareType.PHOTO, ShareType.SAVE), dialog.shareItems);

        // Calls the dialog's callback directly instead of tapping, picking the in-app photo share.
        dialog.callback.onShareItemClick(ShareType.PHOTO);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPublishActivity.class.getName(), publish.getComponent().getClassName());
        // Exactly one picture path is passed to the publish screen.
        assertEquals(1, publish.getStringArrayListExtra("PHOTO_PATH_LIST").size());
        server.form("xdpAchievement/achievementDailyShareUpdate");
    }

    @Test
    public void stickerPanelListsTheStickers() {
        server.reply("xdp/userPersonalSuperPage", "{\"hp_info\":{},\"wardrobe\":\"[]\",\"nickname\":\"me\",\"health_point\":80}");
        // Two stickers on a single page: page 1 of pageCount 1.
        server.reply("xdpInfo/newGroupPhotoList", "{\"result\":[{\"id\":\"b1\",\"icon\":\"http://cdn.example/b1.png\"},"
                + "{\"id\":\"b2\",\"icon\":\"http://cdn.example/b2.png\"}],\"pages\":{\"page\":1,\"pageCount\":1}}");
        TakePictureActivity activity = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        FingerTap.tap(activity.findViewById(R.id.iv_sticker_icon));
        // Opening the panel asks for the list with type sticker.
        assertEquals("sticker", server.form("xdpInfo/newGroupPhotoList").get("type"));
        // the two stickers, then the load-more footer
        FakeApiServer.waitFor(() -> activity.stickerRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals(3, activity.stickerRecyclerView.getAdapter().getItemCount());
    }
}
