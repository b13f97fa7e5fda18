package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 56, adding a commodity: the add screen opens with its photo cell to add a picture. */
@RunWith(RobolectricTestRunner.class)
public class CommodityAddActivityTest {

    @Before
    public void setUp() throws Exception {
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
    }

    @Test
    public void showsTheAddPhotoCell() {
        CommodityAddActivity activity = Robolectric.buildActivity(CommodityAddActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.photosRecyclerView.getChildAt(0) instanceof CommodityPhotosView);
        assertTrue(activity.photosRecyclerView.getChildAt(0).isShown());
    }
}
