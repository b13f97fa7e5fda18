/*
 * Checks DateFormatter's parsing and formatting of server date texts, the split of seconds into
 * count-down digits, and relative list times measured against ServerTime. It also covers
 * constellation boundaries and the lunar and solar birthday pickers, whose positions are all
 * zero-based indexes. appContext is set before each test. Tests that shift the server clock set
 * the static offset back to 0 at the end so it does not leak into later tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    @Before
    public void setUp() {
        AppInitializer.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void serverTextsParseAndFormat() {
        // true selects the form with time of day and false the date-only form; "2019-3-5" shows
        // dateFormat drops leading zeros.
        Date date = DateFormatter.parse("2019-03-05 08:09:10", true);
        assertEquals("2019-03-05 08:09:10", DateFormatter.format(date, true));
        assertEquals("2019-03-05", DateFormatter.format(date));
        assertEquals("2019-3-5", DateFormatter.dateFormat.format(DateFormatter.parse("2019-03-05", false)));
        // Unparseable or null text yields null instead of an exception.
        assertNull(DateFormatter.parse("not a date", true));
        assertNull(DateFormatter.parse(null, true));
    }

    @Test
    public void countDownDigits() {
        // 1 h 2 min 3 s
        assertArrayEquals(new int[]{0, 1, 0, 2, 0, 3}, DateFormatter.splitSeconds(3723));
        // Negative seconds clamp to all zeros.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, DateFormatter.splitSeconds(-5));
        // 65 s gives minutes and seconds as 01:05.
        assertEquals("01:05", DateFormatter.formatTime(65));
    }

    @Test
    public void listTimesCountFromTheServerClock() {
        // A non-zero offset shows the relative times use ServerTime and not the device clock.
        ServerTime.setServerTimeOffset(3600);
        long now = ServerTime.getServerTime();
        assertEquals("刚刚", DateFormatter.formatTime(new Date(now - 10000)));
        // Ten seconds ago shows as "刚刚"; five minutes and one second ago shows as "5分钟前".
        assertEquals("5分钟前", DateFormatter.formatTime(new Date(now - 5 * 60000 - 1000)));
        assertTrue(DateFormatter.isSameDay(now, now));
        assertFalse(DateFormatter.isSameDay(now, now - 2 * 86400000L));
        ServerTime.setServerTimeOffset(0);
    }

    @Test
    public void constellationBoundaries() {
        // Jan 20 starts 水瓶座 while Jan 19 is still 摩羯座; Dec 22 starts 摩羯座 and Dec 21 is 射手座.
        assertEquals("水瓶座", DateFormatter.getConstellationName(1, 20));
        assertEquals("摩羯座", DateFormatter.getConstellationName(1, 19));
        assertEquals("摩羯座", DateFormatter.getConstellationName(12, 22));
        assertEquals("射手座", DateFormatter.getConstellationName(12, 21));
        // Month 13 is out of range and yields -1.
        assertEquals(-1, DateFormatter.getConstellation(13, 1));
    }

    @Test
    public void lunarBirthdayPicker() {
        // 2020 has a leap fourth month: 2020-5-23 is 闰四月初一, the fifth of its 13 months.
        HashMap<String, Object> lunar = DateFormatter.getLunarPickerData("2020", 4, 22);
        // The year index counts from 1899, so 2020 is 121; month 4 and day 22 in the call are
        // zero-based, that is May 23, which lands in the fifth of 13 lunar months, on its first
        // day.
        assertEquals(2020 - 1899, lunar.get("yearPosition"));
        assertEquals(4, lunar.get("monthPosition"));
        assertEquals(0, lunar.get("dayPosition"));
        List<?> months = (List<?>) lunar.get("month");
        assertEquals(13, months.size());
        assertEquals("闰四月", months.get(4));
        assertEquals("初一", ((List<?>) ((List<?>) lunar.get("day")).get(4)).get(0));
        // and back: the same lunar day is solar 2020-5-23
        HashMap<String, Object> solar = DateFormatter.getSolarPositions("2020", 4, 0);
        assertEquals(2020 - 1899, solar.get("yearPosition"));
        assertEquals(4, solar.get("monthPosition"));
        assertEquals(22, solar.get("dayPosition"));
        // 1900-1-1 still lies in lunar 1899, in its twelfth month
        HashMap<String, Object> first = DateFormatter.getDatePositions("1900", 0, 0);
        assertEquals(0, first.get("yearPosition"));
        assertEquals(11, first.get("monthPosition"));
        assertEquals("鼠年", DateFormatter.getZodiacName(2020));
        // 2000 is a leap year, so February, at index 1, lists 29 days.
        assertEquals(29, ((List<?>) ((List<?>) DateFormatter.getSolarDateMap("2000年").get("day")).get(1)).size());
    }
}
