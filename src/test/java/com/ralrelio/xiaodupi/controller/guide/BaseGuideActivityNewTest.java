/*
 * Tests the forced tutorial overlay's layout. `setUp` stores user "7" and `tearDown` clears it, so
 * each test runs signed in. The first test starts `BaseGuideActivityNew` once for each line type
 * and index pair, with one target rect. It checks that the frame's left edge equals the left
 * strip's right edge and its top edge equals the top strip's bottom edge. The second test passes
 * two rects for "mine_boy" and places the mine frame beside the left strip and the gift frame
 * beside the centre strip. It then requires a tap on the gift frame to finish the overlay.
 */
package com.ralrelio.xiaodupi.controller.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.ralrelio.component.base.model.user.User;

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
 * The forced tutorial's overlay: each step ties the hand and the hint to the frame around its
 * target, and the overlay lays out with the frame where the dimmed strips end; a new boy's step
 * frames his rewards and gifts on the mine tab, and his gift frame leads to the gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGuideActivityNewTest {
    @Before
    public void setUp() {
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyStepLaysOutItsFrameAtTheStrips() {
        // The two arrays are paired by position and must be the same length. "teach_building"
        // appears twice, with index 1 and then index 2.
        String[] lineTypes = {"teach_building", "teach_building", "task", "mine", "boyForceGuideEnd", "yifa_chat"};
        int[] indexes = {1, 2, 1, 1, 1, 1};
        for (int i = 0; i < lineTypes.length; i++) {
            // Every step gets the same target rect, so any difference comes from the line type and
            // index alone.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseGuideActivityNew.class)
                    .putExtra("GuideViewRect", new Rect(100, 150, 200, 250))
                    .putExtra("GuideLineType", lineTypes[i])
                    .putExtra("GuideIndex", indexes[i]);
            // Positions are read right after `setup()`, so the layout must be complete by the time
            // the activity is visible.
            BaseGuideActivityNew activity = Robolectric.buildActivity(BaseGuideActivityNew.class, intent).setup().get();
            View frame = activity.findViewById(R.id.iv_frame);
            // The line type is passed as the failure message, so a failing step names itself.
            assertEquals(lineTypes[i], activity.findViewById(R.id.iv_left).getRight(), frame.getLeft());
            assertEquals(lineTypes[i], activity.findViewById(R.id.iv_top).getBottom(), frame.getTop());
        }
    }

    @Test
    public void aBoysStepFramesHisRewardsAndItsGiftFrameOpensTheGifts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseGuideActivityNew.class)
                .putExtra("GuideLineType", "mine_boy")
                .putExtra("GuideRect1", new Rect(20, 150, 120, 250))
                .putExtra("GuideRect2", new Rect(200, 300, 260, 360));
        BaseGuideActivityNew activity = Robolectric.buildActivity(BaseGuideActivityNew.class, intent).setup().get();
        View mine = activity.findViewById(R.id.iv_frame_mine);
        View gift = activity.findViewById(R.id.iv_frame_gift);
        assertEquals(activity.findViewById(R.id.iv_left).getRight(), mine.getLeft());
        assertEquals(activity.findViewById(R.id.iv_center).getRight(), gift.getLeft());
        // The gift frame must have a positive size, or tapping it below would be meaningless.
        assertTrue(gift.getWidth() > 0 && gift.getHeight() > 0);

        FingerTap.tap(gift);
        assertTrue(activity.isFinishing());
    }
}
