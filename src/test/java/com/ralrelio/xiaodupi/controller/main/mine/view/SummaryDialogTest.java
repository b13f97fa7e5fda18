package com.ralrelio.xiaodupi.controller.main.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.SummaryDialogActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The day summary opened from a task: it shows the day's figures it was given, asks its host for
 * the history when 历史 is tapped, and closing it ends the task screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void showsTheDayAsksForHistoryAndClosesWithTheDialog() {
        server.reply("/xdpPlan/getUserHistoryAnalysis", "{\"gold_in\":5}");
        Intent intent = new Intent(app, SummaryDialogActivity.class)
                .putExtra("SummaryData", "{\"gold_in\":3,\"dupi_info\":{\"dupi_point\":9}}")
                .putExtra("TaskTipsText", "tip");
        SummaryDialogActivity activity = Robolectric.buildActivity(SummaryDialogActivity.class, intent).setup().get();
        SummaryDialog dialog = (SummaryDialog) activity.getSupportFragmentManager().findFragmentByTag("mDialog");
        assertEquals(9, dialog.todaySummary.dupiPoint);
        assertEquals(3, dialog.todaySummary.candyIn);

        Map<String, Object> asked = new HashMap<>();
        SummaryDialog.OnRequestListener host = dialog.requestListener;
        dialog.requestListener = params -> {
            asked.putAll(params);
            host.onRequestData(params);
        };
        // opened from a task, the share sheet comes up by itself first
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        FingerTap.tap(dialog.getView().findViewById(R.id.rb_history));
        assertEquals("all", asked.get("type"));

        dialog.closeDialog();
        assertTrue(activity.isFinishing());
    }
}
