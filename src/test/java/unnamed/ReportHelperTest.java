/*
 * Runs ReportHelper.report in a bare Robolectric activity against FakeApiServer, with a signed-in
 * user. A report first shows an AlertDialog and sends nothing until its positive button is
 * pressed. Then xdp/addReport receives report_type and report_id as form fields, the report
 * callback runs, and the reported id is remembered for the user. The negative button runs the
 * dismiss callback instead and sends nothing. setUp and tearDown start and stop the server and
 * sign in and out, in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Reporting (chat partner, group, post...): the report is asked for first, then sent to
 * xdp/addReport; a reported id is remembered for the user, so the screens can hide it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own fake server and its own
     * recorded requests.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aConfirmedReportIsSentAndRemembered() {
        // An empty JSON reply is queued so the report request succeeds.
        api.reply("xdp/addReport", "{}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous callback can set a flag the test reads.
        final boolean[] reported = {false};
        ReportHelper.report(activity, new IMReportItem(IMReportItem.IMReportType.GO_CHAT, "42"), new ReportHelper.ReportCallback() {
            @Override
            public void onReport() {
                reported[0] = true;
            }
        });
        // While the dialog is open, nothing has been sent.
        assertFalse(api.received("xdp/addReport"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The GO_CHAT type travels as the form value go_chat, next to the id 42.
        assertEquals("go_chat", api.form("xdp/addReport").get("report_type"));
        assertEquals("42", api.form("xdp/addReport").get("report_id"));
        // The callback can come after the request has been answered, so the test waits for it
        // rather than reading the flag at once.
        FakeApiServer.waitFor(() -> reported[0]);
        assertTrue(reported[0]);
        assertTrue(ReportHelper.getInstance().isReported(activity, "42"));
        // An id of 4 is not reported, so the lookup matches the whole id 42, not a part of it.
        assertFalse(ReportHelper.getInstance().isReported(activity, "4"));
    }

    @Test
    public void aCancelledReportSendsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] dismissed = {false};
        // A DismissCallback is passed instead of a ReportCallback, so cancelling the dialog can be
        // observed.
        ReportHelper.report(activity, new IMReportItem(IMReportItem.IMReportType.DISCUSSION, "9"), new ReportHelper.DismissCallback() {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        });
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        FakeApiServer.waitFor(() -> dismissed[0]);
        assertTrue(dismissed[0]);
        assertFalse(api.received("xdp/addReport"));
    }
}
