/*
 * Tests daily check-in and its history, using a calendar taken once per test so the replies match
 * the months the screens show. The first test checks today's cell and the free-count label, then
 * runs a free make-up sign-in for the day the server names and checks the updated counts and that
 * day's cell. The second opens the history with only the current month, checks its title and week
 * rows fit, then scrolls to the top to load the two older months from the history date and expects
 * the loading text hidden.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;

import java.util.Calendar;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * Daily check-in: the month calendar marks today and the signed days, and a free make-up
 * sign-in signs the day the server names; the sign-in history shows each month under its title a
 * week to a row and loads older months at its top.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolSignActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Calendar now = Calendar.getInstance();
    /**
     * Day prefix in the form the replies use: year, then month without zero padding, so the third
     * month gives "<year>-3-" before the day.
     */
    private final String month = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-";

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
    public void calendarMarksTodayAndAFreeMakeUpSignsTheNamedDay() {
        // Day 1, or 2 when today is the 1st, so the signed day is never today's cell, which shows
        // 今日 instead of a number.
        int signedDay = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // check_times 9 and fix_free_num 2 are expected to become 10 and 1 after one free make-up;
        // the 2 also gives the label 免费x2.
        api.reply("xdpInfo/getNewUserCheckDaily", "{\"month\":" + (now.get(Calendar.MONTH) + 1) + ",\"year\":" + now.get(Calendar.YEAR)
                + ",\"check_times\":9,\"level\":5,\"fix_check_level\":3,\"fix_free_num\":2,\"check_day\":[\"" + month + signedDay + "\"],"
                + "\"award\":[{\"id\":1,\"check_times\":3,\"show_award_name\":\"礼包\"}],\"check_award\":[]}");
        SchoolSignActivity activity = Robolectric.buildActivity(SchoolSignActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.signInfo != null);

        // selectedDay is used as a child index into the grid, so today's cell is found at that
        // index.
        SignCalendarItemView todayCell = (SignCalendarItemView) activity.monthView.gridLayout.getChildAt(activity.monthView.getAdapter().selectedDay);
        assertEquals("今日", todayCell.tvDayNumber.getText().toString());
        assertEquals("免费x2", ((TextView) activity.findViewById(R.id.sign_free_times)).getText().toString());

        // The fix reply names the 3rd at cost 0 with is_free_check true, and the checked request
        // must send that same day.
        api.reply("xdpInfo/getUserCheckDateFixGold", "{\"fix_date\":\"" + month + "3\",\"cost_gold\":0,\"is_free_check\":true}");
        api.reply("xdpInfo/newUserCheckDateChecked", "{}");
        activity.retrocativeBtn.performClick();
        assertEquals(month + "3", api.form("xdpInfo/newUserCheckDateChecked").get("day"));
        FakeApiServer.waitFor(() -> activity.signInfo.checkTimes == 10);
        assertEquals(10, activity.signInfo.checkTimes);
        assertEquals(1, activity.signInfo.fixFreeNum);
        // Day 1 sits at index firstDayOffset, so day 3 sits two cells further on, at
        // firstDayOffset + 2.
        SignCalendarItemView signedCell = (SignCalendarItemView) activity.monthView.gridLayout
                .getChildAt(activity.monthView.getAdapter().firstDayOffset + 2);
        assertEquals("3", signedCell.tvDayNumber.getText().toString());
    }

    @Test
    public void theHistoryLaysEachMonthInWeeksAndHidesItsLoadingOnceAllMonthsAreIn() {
        Calendar before = (Calendar) now.clone();
        before.add(Calendar.MONTH, -1);
        Calendar first = (Calendar) now.clone();
        first.add(Calendar.MONTH, -2);
        // The history date is the 1st of the month two back, which makes three months in all.
        String history = "{\"date\":\"" + first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "-1\",\"check_total_day\":3,\"list\":";
        // The first page holds only the current month, keyed by key(now), with days 1 and 9
        // signed.
        api.reply("xdpInfo/getUserCheckHistory", history + "{\"" + key(now) + "\":[\"" + month + "1\",\"" + month + "9\"]}}");
        HistorySignInActivity activity = Robolectric.buildActivity(HistorySignInActivity.class).setup().get();
        ListView list = activity.historySignListView;
        // Waits for the single header and a laid-out month view, and then idles so layout
        // positions can be read.
        FakeApiServer.waitFor(() -> list.getHeaderViewsCount() == 1 && monthView(list) != null);
        shadowOf(Looper.getMainLooper()).idle();

        // the month's title, then its days seven to a row, all on screen
        SchoolMonthView newest = monthView(list);
        View title = newest.findViewById(R.id.month_title);
        // The title's bottom must not pass the grid's top, so the title sits above the days.
        assertTrue(title.getBottom() <= newest.gridLayout.getTop());
        for (int i = 0; i < newest.gridLayout.getChildCount(); i++) {
            // No day cell may extend past the list's right edge, so each week row fits the width.
            assertTrue(newest.gridLayout.getChildAt(i).getRight() <= list.getWidth());
        }

        // at the top of the list the two older months load, and then nothing more is loading
        api.reply("xdpInfo/getUserCheckHistory", history + "{\"" + key(before) + "\":[],\"" + key(first) + "\":[]}}");
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll listener is called directly with the idle state, because setSelection alone
        // does not report a scroll.
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Three month rows plus the header and footer views; the result of waitFor itself is
        // asserted.
        assertTrue(FakeApiServer.waitFor(() -> list.getAdapter().getCount() == 3 + list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // The load at the top asks for page 2.
        assertEquals("2", api.form("xdpInfo/getUserCheckHistory").get("page"));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
        // With the oldest month from the history date loaded, the progress text no longer shows,
        // even at the top of the list.
        assertFalse(list.findViewById(R.id.progress_text).isShown());
    }

    private static String key(Calendar month) {
        // Reply list key in the form year, dot, month without padding, such as "<year>.3" for the
        // third month.
        return month.get(Calendar.YEAR) + "." + (month.get(Calendar.MONTH) + 1);
    }

    private static SchoolMonthView monthView(ListView list) {
        // Returns the first laid-out child that is a SchoolMonthView, or null while none is laid
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof SchoolMonthView) {
                return (SchoolMonthView) list.getChildAt(i);
            }
        }
        return null;
    }
}
