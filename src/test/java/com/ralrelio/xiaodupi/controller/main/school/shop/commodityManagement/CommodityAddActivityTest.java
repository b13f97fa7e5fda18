/*
 * Tests the add-commodity screen. On open, the first child of its photo list is a shown
 * CommodityPhotosView cell. A full add ends in one addStoreItemInfo request: the photo cell is
 * tapped, the picker intent started for a result is taken, a small JPEG written to the cache
 * directory is handed back as that result, name, number and price are typed through the focused
 * field, and the right button is tapped. The static type helper is shared with the edit test in
 * the same package.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/** Adding a commodity: the add screen opens with its photo cell, and a finger adds a good (photo, fields, 确定). */
@RunWith(RobolectricTestRunner.class)
public class CommodityAddActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void showsTheAddPhotoCell() {
        CommodityAddActivity activity = Robolectric.buildActivity(CommodityAddActivity.class).setup().get();
        // Runs the pending main-thread work so the photo list's first cell is laid out before it
        // is read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.photosRecyclerView.getChildAt(0) instanceof CommodityPhotosView);
        assertTrue(activity.photosRecyclerView.getChildAt(0).isShown());
    }

    @Test
    public void aGoodIsAddedByFinger() throws Exception {
        api.reply("xdpStore/addStoreItemInfo", "{\"id\":\"p9\",\"first_image_url\":\"http://127.0.0.1/p9.jpg\"}");
        CommodityAddActivity activity = Robolectric.buildActivity(CommodityAddActivity.class).setup().get();

        FingerTap.tap(activity.photosRecyclerView.getChildAt(0));
        // The picker intent is kept because receiveResult matches the result to the intent that
        // was started.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "good.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap compressed at quality 90 gives a real JPEG file rather than an
            // empty one.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picked paths travel under PHOTO_PATH_LIST, here a single path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", picked));
        type(activity.nameEdtTxt, "发卡");
        type(activity.numberEdtTxt, "3");
        type(activity.priceEdtTxt, "10");
        // The right button submits, and the form must carry the typed name, num and price plus an
        // image1 entry for the one photo.
        FingerTap.tap(activity.rightButton);

        Map<String, String> form = api.form("xdpStore/addStoreItemInfo");
        assertEquals("发卡", form.get("name"));
        assertEquals("3", form.get("num"));
        assertEquals("10", form.get("price"));
        // Only the presence of image1 is checked, not its content.
        assertNotNull(form.get("image1"));
    }

    /** A finger on the field, then the keyboard types into what took the focus. */
    static void type(View field, String words) {
        // findFocus returns whichever view holds focus, so if the tap focuses no EditText the cast
        // throws, and if it focuses a different field, that field gets the words.
        FingerTap.tap(field);
        ((EditText) field.getRootView().findFocus()).setText(words);
    }
}
