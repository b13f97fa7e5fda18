/*
 * Each test builds and sets up DoodleActivity while user 7 is signed in (set in setUp, cleared in
 * tearDown), then reads the result code and intent from the activity's shadow. One test draws a
 * stroke with raw touch events before tapping finish; the other calls finishDoodle directly on an
 * untouched pad.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The drawing pad of the photo studio: finishing after drawing hands back the picture cut to the
 * drawn part; finishing a blank pad is a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void drawingIsHandedBack() {
        DoodleActivity activity = Robolectric.buildActivity(DoodleActivity.class).setup().get();
        View pad = activity.findViewById(R.id.draw_view);
        // The DOWN, MOVE and UP events, at event times 0, 10 and 20 ms, make one stroke from
        // (40,40) to (200,150), giving a non-empty drawn region to cut the picture to.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 150, 0));
        FingerTap.tap(activity.findViewById(R.id.finish_btn));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picture comes back as the string extra DoodleResult under RESULT_OK.
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("DoodleResult"));
    }

    @Test
    public void blankPadCancels() {
        DoodleActivity activity = Robolectric.buildActivity(DoodleActivity.class).setup().get();
        // With no touch events nothing has been drawn, and finishDoodle is expected to set
        // RESULT_CANCELED instead of returning a picture.
        activity.finishDoodle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
