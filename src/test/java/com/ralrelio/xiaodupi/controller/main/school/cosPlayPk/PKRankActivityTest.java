/*
 * Follows the ContestRank app link through UrlActivity to the rank screen, then checks the list
 * and the barrage switch. UrlActivity starts the next screen rather than showing it, so the test
 * takes that started intent from the application. It builds PKRankActivity from that intent, which
 * carries the link's id into the rank request.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/** The PK rank: the app link opens the rank screen, which lists the contest's players; 弹幕 turns the barrage off. */
@RunWith(RobolectricTestRunner.class)
public class PKRankActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 100);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void listsTheRankedPlayers() {
        // Two ranked players, with 9.5 and 8.5, plus the contest summary used as the title and two
        // tip gold options.
        api.reply("xdpContest/getContestRank", "{\"share_url\":\"\",\"rank\":["
                + "{\"id\":\"d1\",\"uid\":\"8\",\"nickname\":\"小红\",\"order_num\":\"9.5\",\"rank\":\"1\",\"content\":\"[]\"},"
                + "{\"id\":\"d2\",\"uid\":\"9\",\"nickname\":\"小蓝\",\"order_num\":\"8.5\",\"rank\":\"2\",\"content\":\"[]\"}],"
                + "\"contest_info\":{\"summary\":\"夏日搭配\",\"award\":\"[]\",\"rule\":\"规则\"},\"tip_gold_list\":[10,20]}");
        Application app = RuntimeEnvironment.getApplication();
        // The id r1 in the link becomes the rank request's channel_id.
        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://ContestRank?id=r1"))).setup();
        // The started intent is read from the application shadow, where UrlActivity's start is
        // recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        PKRankActivity activity = Robolectric.buildActivity(PKRankActivity.class, next).setup().get();

        assertEquals("r1", api.form("xdpContest/getContestRank").get("channel_id"));
        ListView list = (ListView) activity.findViewById(R.id.listview_user);
        // The adapter is set once the rank reply has been read, so its presence marks the list as
        // filled.
        FakeApiServer.waitFor(() -> list.getAdapter() != null);
        assertEquals("夏日搭配", activity.tvTitle.getText().toString());
        // Only data rows are counted. For example, with one header and no footer the adapter
        // reports 3, and 3 − 1 − 0 = 2, one row per rank entry.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertNull(FingerTap.shownText(list, "下一步"));

        // 弹幕 turns the barrage off; the tap tips nobody
        FingerTap.tap(activity.offBarrage);
        assertEquals(View.INVISIBLE, activity.barrageView.getVisibility());
        assertFalse(api.received("xdpContest/tipContestDetail"));
    }
}
