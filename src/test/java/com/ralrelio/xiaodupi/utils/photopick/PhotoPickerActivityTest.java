/*
 * Replaces the MediaStore provider with a canned cursor and checks how PhotoPickerActivity groups,
 * returns and previews photos. Each test registers its provider before building the activity, then
 * idles the main looper for 100 ms so the asynchronous image load reaches the PhotoAdapter. Tests
 * act through onItemClick or by clicking views. ACTION_PICK finishes with a one-path list;
 * ACTION_MULTIPLE_PICK opens PhotoPickerDetailActivity on a tap, and its done button returns the
 * selected paths.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.model.picker.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import unnamed.FakeApiServer;
import unnamed.PhotoAdapter;
import unnamed.QueryProvider;
import unnamed.R;

/**
 * Picking a photo: the picker reads the device's images from the MediaStore, one album per folder
 * after the merged "所有图片" album (newest first), and a tap in single pick returns that photo's
 * file Uri; in multiple pick a tap shows the photo large.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The MediaStore of a device with two pictures in two folders, newest first (the order asked for). */
    public static class Images extends QueryProvider {
        /**
         * Ignores uri, selection and order and builds rows for whatever projection is asked.
         * MatrixCursor.addRow throws if a row's length differs from the projection's, so the
         * picker must request exactly four columns, in this order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The newer row (200) comes before the older one (100), the order the picker's query
            // asks for.
            cursor.addRow(new Object[]{2, "/sdcard/Pictures/b.jpg", "Pictures", 200L});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.jpg", "Camera", 100L});
            return cursor;
        }
    }

    @Test
    public void picksAPhotoFromTheDeviceAlbums() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
        // With the camera cell off, grid positions match photo indexes in the album.
        Intent intent = new Intent(PhotoPickerActivity.ACTION_PICK).putExtra("EXTRA_SHOW_CAMERA", false);
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        // The image load posts its result to the main looper; idleFor runs those messages before
        // the adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        PhotoAdapter adapter = (PhotoAdapter) ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter();
        // Three albums: the merged one first, then one per folder, Pictures and Camera.
        assertEquals(3, adapter.albums.size());
        Album all = adapter.albums.get(0);
        assertEquals("所有图片", all.name);
        assertEquals("file:///sdcard/Pictures/b.jpg", all.photos.get(0).path);
        assertEquals("file:///sdcard/DCIM/a.jpg", all.photos.get(1).path);
        assertEquals("Pictures", adapter.albums.get(1).name);

        // Position 1 of the merged album is a.jpg, the older photo, so that is the single path
        // returned.
        activity.onItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("file:///sdcard/DCIM/a.jpg"), shadowOf(activity).getResultIntent().getStringArrayListExtra("PHOTO_PATH_LIST"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneHandsThePickedPhotoToThePublishScreen() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 20x10 JPEG to the cache directory and lists it as the only MediaStore
            // row, unlike the fake paths of Images, which point at no file.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{3, image.getPath(), "Cache", 300L});
                return cursor;
            }
        });
        // As the publish screen opens the picker.
        Intent intent = new Intent(PhotoPickerActivity.ACTION_MULTIPLE_PICK).putExtra("MAX_NUM", 6)
                .putExtra("CONTINUE_HANDLE", true).putExtra("SupportEmotion", true).putExtra("EXTRA_SHOW_CAMERA", false);
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_photo);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        activity.findViewById(R.id.done_btn).performClick();
        // Done finishes asynchronously, so the test waits before reading the result.
        FakeApiServer.waitFor(activity::isFinishing);
        // With these extras the result code is 2, not RESULT_OK (-1), and the list holds the file
        // Uri of the image.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(Uri.fromFile(image).toString()), shadowOf(activity).getResultIntent().getStringArrayListExtra("PHOTO_PATH_LIST"));
    }

    @Test
    public void showsATappedPhotoLarge() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
        Intent intent = new Intent(PhotoPickerActivity.ACTION_MULTIPLE_PICK).putExtra("EXTRA_SHOW_CAMERA", false).putExtra("MAX_NUM", 6);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        picker.onItemClick(1);
        // The detail screen is built from the intent the picker started. If the tap started
        // nothing, that intent is null.
        PhotoPickerDetailActivity detail = Robolectric.buildActivity(PhotoPickerDetailActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work so the large image view is in place before isShown is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.findViewById(R.id.iv_large).isShown());
    }
}
