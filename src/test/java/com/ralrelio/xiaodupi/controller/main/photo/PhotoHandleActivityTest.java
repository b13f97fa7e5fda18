/*
 * Exercises PhotoHandleActivity on real image files, with no API server. Each test writes small
 * JPEGs into the app's cache directory and passes their paths in the PHOTO_PATH_LIST extra. It
 * then advances the main looper so the photo can load before the screen is used. The first test
 * applies a filter and taps the finish button, which should start PhotoPublishActivity with the
 * same number of paths and close this screen. The second test grants storage access and taps the
 * add cell at the end of the photo strip, which should open PhotoPickerActivity for a result.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.FakeApiServer;
import unnamed.FilterAdapter;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Editing picked photos before publishing (the station tab's camera, after the picker): the photo
 * shows, a filter applies to it, and 完成 hands the photos to the publish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoHandleActivityTest {

    @Before
    public void setUp() throws Exception {
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
    }

    @Test
    public void filteredPhotoGoesToThePublishScreen() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The file holds a real 40×30 JPEG, not empty bytes, so the activity can decode it
            // into a drawable.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoHandleActivity.class)
                .putStringArrayListExtra("PHOTO_PATH_LIST", picked);
        PhotoHandleActivity activity = Robolectric.buildActivity(PhotoHandleActivity.class, intent).setup().get();
        // The picked photo is loaded asynchronously. Advancing the looper 300 ms gives it time to
        // reach ivContent before the drawable is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(activity.ivContent.getDrawable());

        activity.findViewById(R.id.btn_filter).performClick();
        // Idling lets the RecyclerView lay out its filter cells. Before layout,
        // findViewHolderForAdapterPosition returns null, and the click on the next line would
        // throw.
        shadowOf(Looper.getMainLooper()).idle();
        activity.filterRecyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The adapter's item at position 4 must be marked checked after its cell is clicked.
        assertTrue(((FilterAdapter) activity.filterRecyclerView.getAdapter()).items.get(4).isCheck);

        activity.findViewById(R.id.btn_finish).performClick();
        // The publish screen starts some time after the finish button is tapped, so the test waits
        // for the started intent before reading it.
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPublishActivity.class.getName(), publish.getComponent().getClassName());
        // One photo went in, so exactly one path must come back under the same extra key.
        assertEquals(1, publish.getStringArrayListExtra("PHOTO_PATH_LIST").size());
        // The edit screen must close itself once it has handed the photos on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAddCellOpensThePickerWhenStorageIsGranted() throws Exception {
        // The two storage permissions are granted before the screen is built, so the tap on the
        // add cell goes straight to the picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(image.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoHandleActivity.class)
                .putStringArrayListExtra("PHOTO_PATH_LIST", picked);
        PhotoHandleActivity activity = Robolectric.buildActivity(PhotoHandleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // the strip: the two photos, then the add cell
        FingerTap.tap(activity.photoRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        // The picker is started for a result, so it is read from the list of activities started
        // for a result, not the plain list of started activities.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // With two photos already in the strip, the picker is asked for at most 4 more.
        assertEquals(4, picker.intent.getIntExtra("MAX_NUM", 0));
    }
}
