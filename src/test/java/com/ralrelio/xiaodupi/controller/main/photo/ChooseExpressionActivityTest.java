/*
 * Seeds the signed-in user's custom expressions into default shared preferences, opens
 * ChooseExpressionActivity, and checks the title count, the layout, and the done button after a
 * tap. No server is involved. The activity reads the stored JSON under CustomData7 while it is set
 * up, so the preference has to be committed before buildActivity runs.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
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
import unnamed.UserManager;

/**
 * Picking a custom expression for a post: the user's expressions lie in rows under the title bar,
 * and a tapped one is chosen (完成(1/1)).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseExpressionActivityTest {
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
    public void aTappedExpressionIsChosen() {
        // the user's expressions as the app stores them
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CustomData7",
                "{\"emoticonEntities\":[{\"id\":1,\"name\":\"表情1\"},{\"id\":2,\"name\":\"表情2\"}]}").commit();
        ChooseExpressionActivity activity = Robolectric.buildActivity(ChooseExpressionActivity.class).setup().get();
        assertEquals("添加的表情(2)", activity.titleText.getText().toString());
        View first = activity.gridView.getChildAt(0), second = activity.gridView.getChildAt(1);
        int[] title = new int[2], grid = new int[2];
        activity.titleText.getLocationInWindow(title);
        activity.gridView.getLocationInWindow(grid);
        // In window coordinates, the title's bottom edge sits at or above the grid's top, so the
        // grid starts below the title and does not overlap it.
        assertTrue(title[1] + activity.titleText.getHeight() <= grid[1]);
        // Equal tops for the first two children mean they share one row.
        assertEquals(first.getTop(), second.getTop());

        // The second child is tapped rather than the first, so the count does not depend on
        // picking position 0.
        FingerTap.tap(second);
        assertEquals("完成(1/1)", activity.doneBtn.getText().toString());
    }
}
