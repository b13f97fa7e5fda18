/*
 * Writes a log file named for today into the directory that the log appender was opened on. It
 * then opens the log list, lays out its RecyclerView by hand and taps the first row. The started
 * intent must target the detail screen and carry the absolute path of the written file. No server
 * is used; the test only sets the signed-in user and clears it afterwards.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.zztcp.ZLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.R;
import unnamed.UserManager;

/**
 * The developer log viewer: the list shows the log files of the last days, and a tap opens that
 * file's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ZLogListActivityTest {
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
    public void listsTodaysLogAndOpensIt() throws Exception {
        File dir = new File(app.getFilesDir(), "minelog");
        // The appender is opened on the same minelog directory the file is written to, and its DP
        // name prefix is repeated in the file name below.
        ZLog.appenderOpen(0, dir.getPath(), dir.getPath() + "-backup", "DP", false, "key");
        // The name is DP_, then today's date as yyyyMMdd, then .xlog. It is built from the current
        // date so that it falls within the days the list covers.
        File today = new File(dir, "DP_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog");
        Files.write(today.toPath(), "[I] connected\n".getBytes(StandardCharsets.UTF_8));

        ZLogListActivity activity = Robolectric.buildActivity(ZLogListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_log);
        // A view holder exists only after layout, so the RecyclerView is measured and laid out
        // here to bind row 0. Without this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZLogDetailActivity.class.getName(), next.getComponent().getClassName());
        // The path must match exactly, including its absolute form.
        assertEquals(today.getAbsolutePath(), next.getStringExtra("extraLogPath"));
    }
}
