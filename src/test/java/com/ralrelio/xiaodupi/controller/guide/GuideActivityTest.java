/*
 * Tests the tutorial overlay `GuideActivity`. The test class subscribes itself to the default
 * EventBus in `setUp`, and `onEvent` collects each `GuideClickEvent` into `clicks`. `tearDown`
 * unregisters it so the instance does not keep receiving events after its test. `open` starts the
 * overlay with two rects, a line type, an index and a force flag, and marks it as not the task
 * root. The tests check that a tap finishes the overlay and reports its index, that a forced guide
 * survives two back presses, and that a free guide needs two.
 */
package com.ralrelio.xiaodupi.controller.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/**
 * The tutorial overlay: a tap closes it and reports the step; a forced guide ignores back, a free
 * one closes on a second back press.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * Each test gets a fresh instance, so this list starts empty in every test.
     */
    private final List<GuideClickEvent> clicks = new ArrayList<>();

    /**
     * greenrobot EventBus 2 finds subscriber methods by the public name `onEvent`, so renaming
     * this method stops the collection.
     */
    public void onEvent(GuideClickEvent event) {
        clicks.add(event);
    }

    @Before
    public void setUp() {
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering first means clearing the user cannot add a late event to `clicks`.
        EventBus.getDefault().unregister(this);
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    private GuideActivity open(String lineType, int index, boolean force) {
        ArrayList<Rect> rects = new ArrayList<>();
        rects.add(new Rect(100, 200, 300, 400));
        rects.add(new Rect(400, 500, 600, 700));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putParcelableArrayListExtra("GuideViewRectList", rects)
                .putExtra("GuideLineType", lineType)
                .putExtra("GuideIndex", index)
                .putExtra("GuideLineIsForce", force);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // The guide opens over another screen, not as the root of its task.
        shadowOf(activity).setIsTaskRoot(false);
        return activity;
    }

    @Test
    public void tapClosesGuideAndReportsStep() {
        GuideActivity activity = open("non_force_mall", 1, false);
        activity.findViewById(R.id.root_view).performClick();
        assertTrue(activity.isFinishing());
        // The reported index must equal the `GuideIndex` extra passed to `open`.
        assertEquals(1, clicks.get(0).index);
    }

    @Test
    public void forcedGuideIgnoresBack() {
        GuideActivity activity = open("boyForceGuideEnd", 1, true);
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // An ignored back press reports no step.
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void freeGuideClosesOnSecondBack() {
        GuideActivity activity = open("non_force_mine", 2, false);
        // Under Robolectric this advances the simulated clock by 1000 ms instead of blocking, so
        // the back presses come one second after the guide opened.
        SystemClock.sleep(1000);
        activity.onBackPressed();
        // One press alone must leave the guide open.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Closing by back also reports the step, with the index passed to `open`.
        assertEquals(2, clicks.get(0).index);
    }
}
