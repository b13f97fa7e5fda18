/*
 * Opens SummaryDialogActivity with a day's figures in its intent and checks the SummaryDialog
 * fragment it hosts. The test then switches the dialog to history and finally closes it. Unlike
 * the FakeApiServer tests, this one uses ApiServer, whose host is published through the
 * xiaodupi.host system property and applied by HostConfig.applyEnvironment(3). The property must
 * therefore be set before that call, and tearDown clears it again. The emoticon list and change
 * endpoints answer with is_finish 1, so their paging ends after one reply.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.SummaryDialogActivity;
import com.ralrelio.xiaodupi.stand.ApiServer;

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
import unnamed.HostConfig;
import unnamed.R;
import unnamed.UserManager;

/**
 * The day summary opened from a task: it shows the day's figures it was given, asks its host for
 * the history when 历史 is tapped and shows it (from the API stand-in, which gets the path after the
 * base URL's slash: //xdpPlan/getUserHistoryAnalysis), and closing it ends the task screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer();
        // Set before applyEnvironment so the app's requests go to this ApiServer's host.
        System.setProperty("xiaodupi.host", api.host());
        HostConfig.applyEnvironment(3);
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        api.stop();
        System.clearProperty("xiaodupi.host");
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void showsTheDayAsksForHistoryAndClosesWithTheDialog() throws Exception {
        // the signed-in app syncs its emoticons, page by page until the last
        api.setData("xdpFriend/getCustomExpressionList", "{'custom_expression_list':{'result':[],'pages':{'search_id':0,'is_finish':1}}}");
        api.setData("xdpFriend/getCustomExpressionChange", "{'result':[],'is_finish':1,'sync_key':''}");
        // gold_out 2 in this history answer is what later shows as the row text "花费 2 肚皮糖" that
        // the test waits for.
        api.setData("xdpPlan/getUserHistoryAnalysis", "{'gold_in':5,'gold_out':2}");
        // SummaryData is JSON carried in a string extra; its gold_in 3 and dupi_info.dupi_point 9
        // come out as todaySummary.candyIn and dupiPoint, as the asserts below check.
        Intent intent = new Intent(app, SummaryDialogActivity.class)
                .putExtra("SummaryData", "{\"gold_in\":3,\"dupi_info\":{\"dupi_point\":9}}")
                .putExtra("TaskTipsText", "tip");
        SummaryDialogActivity activity = Robolectric.buildActivity(SummaryDialogActivity.class, intent).setup().get();
        // The activity adds the dialog under the tag "mDialog"; with any other tag this is null
        // and the next line throws.
        SummaryDialog dialog = (SummaryDialog) activity.getSupportFragmentManager().findFragmentByTag("mDialog");
        assertEquals(9, dialog.todaySummary.dupiPoint);
        assertEquals(3, dialog.todaySummary.candyIn);

        // opened from a task, the share sheet comes up by itself first
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the day's rows, below the header, then the history's in their place
        ListView list = dialog.getView().findViewById(R.id.content_list);
        // Selecting the last row keeps the list's bottom rows laid out when shownText later
        // searches the list for the history text.
        list.setSelection(list.getCount() - 1);
        FingerTap.tap(dialog.getView().findViewById(R.id.rb_history));
        // The history answer arrives asynchronously, so the test polls until some row shows the
        // text built from gold_out 2.
        FakeApiServer.waitFor(() -> FingerTap.shownText(list, "花费 2 肚皮糖") != null);
        assertTrue(FingerTap.shownText(list, "花费 2 肚皮糖") != null);

        // Closing the dialog also finishes its host activity, and this is checked at once with no
        // waiting.
        dialog.closeDialog();
        assertTrue(activity.isFinishing());
    }
}
