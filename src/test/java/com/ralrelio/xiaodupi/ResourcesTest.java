/*
 * Checks under Robolectric that the app's resources still match what its code expects: hard-coded
 * numeric ids resolve to a given type and name, names built at run time exist, attribute indexes
 * keep their positions, and layouts contain the views looked up by id. Every test reads the one
 * `res` taken from the Robolectric application. `typeAndName` turns an id into "type/name", so
 * each id check is a single string comparison.
 */
package com.ralrelio.xiaodupi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;
import unnamed.FixedResourceIds;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Robolectric builds a fresh application for each test, so this field and `res` belong to that
     * test's instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void numbersInTheCodeNameTheirResources() {
        // CommonOneBtnDialog, PhotoBrowserDialogNew, BaseTableFragment, DPButton, BaseActivity, ScaleButton, SocialListActivity
        assertEquals("layout/dialog_common_one_btn", typeAndName(2130968778));
        // Each number must resolve to exactly the pair on the left, so renaming a resource or
        // moving its id fails here.
        assertEquals("style/FullScreenDialogTheme", typeAndName(2131558632));
        assertEquals("style/DialogTheme", typeAndName(2131558627));
        assertEquals("string/save_image_toast", typeAndName(2131493062));
        assertEquals("layout/activity_table_network", typeAndName(2130968722));
        assertEquals("drawable/common_icon_fanhui", typeAndName(2130837821));
        assertEquals("layout/view_dp_button", typeAndName(2130969144));
        assertEquals("anim/in_from_left", typeAndName(2131034138));
        assertEquals("raw/button", typeAndName(2131230721));
        assertEquals("id/layout_title_bar", typeAndName(2131821490));
        // `BitmapFactory.decodeResource` returns null when the resource cannot be decoded as an
        // image, so this also checks that the icon is a real bitmap.
        assertNotNull(BitmapFactory.decodeResource(res, FixedResourceIds.DrawableIds.icon));
    }

    @Test
    public void namesLookedUpAtRunTimeExist() {
        String pkg = context.getPackageName();
        for (int digit = 0; digit <= 9; digit++) {
            // `getIdentifier` returns 0 when no resource matches, so all ten names from
            // `daily_task_dialog_upgrade_0` to `daily_task_dialog_upgrade_9` must exist as
            // drawables.
            assertNotEquals(0, res.getIdentifier("daily_task_dialog_upgrade_" + digit, "drawable", pkg));
        }
        assertNotEquals(0, res.getIdentifier("station_expression_default_naughty", "drawable", pkg));
        // The two arrays must have equal length, so every entry of `apps_func` has an entry at the
        // same index in `apps_func_icon`.
        assertEquals(res.getStringArray(R.array.apps_func).length, res.getStringArray(R.array.apps_func_icon).length);
    }

    @Test
    public void attributesReadByPositionKeepTheirOrder() {
        // CountdownTextView and GirlView read index 0 as an integer, RoundedAvatarView 1 and 2 as booleans
        assertEquals(0, R.styleable.CountdownTextView_total_time);
        assertEquals(0, R.styleable.GirlView_type);
        assertEquals(1, R.styleable.RoundedAvatarView_hasBorder);
        assertEquals(2, R.styleable.RoundedAvatarView_useOldHead);
        // Styleable constants are positions in the attribute array, so reordering the declared
        // attributes changes these numbers and fails the test.
        assertEquals(12, R.styleable.DPButton_dp_isBold);
        assertEquals(1, R.styleable.ScaleButton_musicEnabled);
    }

    @Test
    public void layoutsHoldTheViewsTheirClassesFind() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View button = inflater.inflate(R.layout.view_dp_button, null);
        assertTrue(button.findViewById(R.id.btn_text) instanceof TextView);
        View imgButton = inflater.inflate(R.layout.view_dp_img_button, null);
        assertTrue(imgButton.findViewById(R.id.btn_img) instanceof ImageView);
        // The layout itself must declare `btn_img` as GONE, because this is checked straight after
        // inflation with no code run on it.
        assertEquals(View.GONE, imgButton.findViewById(R.id.btn_img).getVisibility());
        View tab = inflater.inflate(R.layout.view_tab_item, null);
        assertTrue(tab.findViewById(R.id.tab_item_img) instanceof ImageView);
        assertTrue(tab.findViewById(R.id.badge_img) instanceof ImageView);
        View tabs = inflater.inflate(R.layout.activity_tab, null);
        // The tab host is found by the platform id `android.R.id.tabhost`, not by an id from the
        // app's R.
        assertNotNull(tabs.findViewById(android.R.id.tabhost));
        assertNotNull(tabs.findViewById(R.id.real_tabcontent));
        assertNotNull(tabs.findViewById(R.id.tab_big_bg));
    }

    private String typeAndName(int id) {
        // Both lookups throw `Resources.NotFoundException` for an unknown id, so a missing
        // resource fails the test with an exception rather than a mismatch.
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
