/*
 * Follows the avatar change across three screens without really launching them. The settings
 * avatar row starts the photo picker, a tap in the picker starts the uCrop screen, and each result
 * is handed back by hand to the screen that asked for it. A fake MediaStore provider feeds the
 * picker two rows, and the first row is backed by a real small JPEG. The test checks that the
 * upload request carries an image. It then waits for the user's avatar URL to become the one in
 * the server's reply.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivityTest;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.FakeApiServer;
import unnamed.UserManager;

/**
 * Settings, the avatar: a photo picked from the device goes through the crop screen to
 * xdpLogin/updateUserHeadImage, and the user takes the new avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // A bare User with only its id set is enough here; no JSON is parsed.
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickedPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        server.reply("xdpLogin/updateUserHeadImage", "{\"image\":\"http://127.0.0.1/a.jpg\",\"image_640\":\"http://127.0.0.1/a640.jpg\"}");
        // The device's pictures, as the MediaStore gives them; the newest comes first in the picker.
        File picture = new File(app.getCacheDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×30 JPEG is written so the crop screen gets a file it can decode; the b.jpg
            // path in the second row is never written.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered for the MediaStore authority before any activity is built, so the picker's
        // query reaches this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotoPickerActivityTest.Images() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Each row gives four values in the order of the picker's projection. a.jpg
                // carries the larger last value, 200 against 100, so it is the newest.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{2, picture.getPath(), "Camera", 200L});
                cursor.addRow(new Object[]{1, new File(app.getCacheDir(), "b.jpg").getPath(), "Camera", 100L});
                return cursor;
            }
        });
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The avatar row, first of the profile section.
        settings.onSectionItemClick(1, 0);

        Intent pick = shadowOf(settings).getNextStartedActivity();
        // The picker is built from the exact intent that settings started, so its extras arrive as
        // sent.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // Advances main-looper time by 100 ms, so pending main-thread work in the picker runs
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Item 0 is the newest photo, a.jpg.
        picker.onItemClick(0);
        Intent crop = shadowOf(picker).getNextStartedActivity();
        // as uCrop reads it: a file Uri (a bare path has no scheme, and the crop ends cancelled)
        assertEquals(Uri.fromFile(picture), crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // Results travel back in reverse order. The crop result goes to the picker first, so the
        // picker's own result is read only after it has handled the crop; then that result goes to
        // settings.
        shadowOf(picker).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Checked right after the result reaches settings. The avatar change is waited for
        // separately because it comes from the reply.
        assertNotNull(server.form("xdpLogin/updateUserHeadImage").get("image"));
        FakeApiServer.waitFor(() -> "http://127.0.0.1/a.jpg".equals(UserManager.INSTANCE.getUser(app).avatarUrl));
        assertEquals("http://127.0.0.1/a.jpg", UserManager.INSTANCE.getUser(app).avatarUrl);
    }
}
