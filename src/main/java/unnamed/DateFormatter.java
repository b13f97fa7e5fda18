/*
 * Converts between the server's date texts, Date values, and the texts and digit arrays shown in
 * lists, count-downs and the birthday picker. Parsing and formatting share static SimpleDateFormat
 * instances, which are not thread-safe. Times measured from now read ServerTime, not the device
 * clock. The lunar part walks android.icu ChineseCalendar month by month. getLunarMonths lists a
 * lunar year's month starts, and the position, wheel and picker methods all index into that list,
 * so a month position from one of them matches the others.
 */
package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.icu.util.ChineseCalendar;

/**
 * Date helpers: the server's date ("yyyy-M-d") and date-time ("yyyy-MM-dd HH:mm:ss") texts,
 * list times, count-down digits, constellations and the lunar calendar of the birthday picker.
 * "Now" is the server's time (ServerTime).
 */
public final class DateFormatter {
    /**
     * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls over
     * instead of failing the parse.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Used by formatTime for dates in the current year, e.g. 3月5日.
     */
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1.
     */
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] CONSTELLATIONS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // The first day of each month that belongs to the next sign (Aquarius starts on Jan 20).
    private static final int[] CONSTELLATION_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};
    /**
     * Index 0 is empty so that digit n sits at index n. Only indices 1 to 10 are used, by the day
     * names.
     */
    private static final String[] CHINESE_DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Starts at 鼠 because getZodiacName counts years from 1900 as index 0.
     */
    private static final String[] ZODIAC_ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    // ChineseCalendar's EXTENDED_YEAR of the lunar year that begins in a solar year is that year + 2637.
    private static final int LUNAR_YEAR_OFFSET = 2637;
    // Year positions of the birthday picker count from here (the lunar year of 1900-1-1).
    private static final int FIRST_LUNAR_YEAR = 1899;

    /**
     * Reads a date-time text (withTime) or a date text; null when it cannot be read.
     */
    public static Date parse(String text, boolean withTime) {
        try {
            // The NullPointerException catch makes a null text give null too.
            return (withTime ? timeFormat : dateFormat).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String format(Date date) {
        return format(date, false);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" withTime, else "yyyy-MM-dd".
     */
    public static String format(Date date, boolean withTime) {
        // The date-only output uses a fresh two-digit month and day pattern, unlike the yyyy-M-d
        // that dateFormat parses.
        return withTime ? timeFormat.format(date) : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The time of a list entry: 刚刚, n分钟前, n小时前 within the day, 昨天, else the month and day
     * (with the year when it is another year).
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        long now = ServerTime.getServerTime();
        // Whole minutes, truncated. A date in the future gives a negative count and so 刚刚.
        long minutes = (now - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (isSameDay(date, new Date(now))) {
            return minutes / 60 + "小时前";
        } else if (isSameDay(date, new Date(now - 86400000L))) {
            return "昨天";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(now);
        // A date from another year than the server's now is shown by format in the yyyy-MM-dd
        // form.
        return year == calendar.get(Calendar.YEAR) ? monthDayFormat.format(date) : format(date);
    }

    /**
     * The context is not used.
     */
    public static String formatTime(Date date, Context context) {
        return formatTime(date);
    }

    /**
     * A count-down of seconds as "mm:ss".
     */
    public static String formatTime(int seconds) {
        // Minutes are not capped: 3725 seconds gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatHours(int seconds) {
        // Whole hours, truncated: 7199 seconds gives 1.
        return String.valueOf(seconds / 3600);
    }

    /**
     * The time between two date-time texts, as "x小时y分钟" ("y分钟" under an hour).
     */
    public static String formatDuration(String start, String end) {
        Date from = parse(start, true);
        Date to = parse(end, true);
        // An unreadable text, or an end before the start, gives 0分钟.
        long minutes = from == null || to == null ? 0 : Math.max(0, (to.getTime() - from.getTime()) / 60000);
        // For example, 135 minutes gives 2小时15分钟, and 45 minutes gives 45分钟.
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    /**
     * Seconds as the six digits of a count-down clock: hh mm ss.
     */
    public static int[] splitSeconds(long seconds) {
        // A time already passed gives a negative count, which shows as all zeros.
        seconds = Math.max(0, seconds);
        // Hours are capped at 99 to fit two digits. For example, 3725 seconds gives 1 h 2 min 5 s,
        // so {0,1,0,2,0,5}.
        long h = Math.min(99, seconds / 3600);
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return new int[]{(int) (h / 10), (int) (h % 10), (int) (m / 10), (int) (m % 10), (int) (s / 10), (int) (s % 10)};
    }

    /**
     * The count-down digits from now to a date-time text.
     */
    public static int[] getRemainTime(String finishTime) {
        Date finish = parse(finishTime, true);
        // An unreadable text counts as 0 seconds left.
        return splitSeconds(finish == null ? 0 : (finish.getTime() - ServerTime.getServerTime()) / 1000);
    }

    /**
     * How far a task that ran from begin to its first planned end has come, now that it ends at
     * finish (speeding it up moves finish nearer): 0 at begin, 1 when done.
     */
    public static float getProgress(String beginTime, String finishTime, String originFinishTime) {
        Date begin = parse(beginTime, true);
        Date finish = parse(finishTime, true);
        Date originFinish = parse(originFinishTime, true);
        // Unreadable times, or a planned end not after begin (which would make the total zero or
        // negative), count as done.
        if (begin == null || finish == null || originFinish == null || originFinish.getTime() <= begin.getTime()) {
            return 1f;
        }
        float total = originFinish.getTime() - begin.getTime();
        float left = Math.max(0, finish.getTime() - ServerTime.getServerTime());
        // For example, begin 10:00 with a planned end of 12:00 gives a total of 120 min. If finish
        // is now 30 min away, the result is 1 - 30/120 = 0.75. Moving finish nearer raises the
        // value, and it is clamped to 0..1.
        return Math.max(0f, Math.min(1f, 1f - left / total));
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar first = Calendar.getInstance();
        first.setTime(a);
        Calendar second = Calendar.getInstance();
        second.setTime(b);
        // Both calendars use the default time zone, so "same day" means the same local calendar
        // day.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long a, long b) {
        return isSameDay(new Date(a), new Date(b));
    }

    public static long currentTimeMillis() {
        return ServerTime.getServerTime();
    }

    public static Date currentDate(Context context) {
        return new Date(ServerTime.getServerTime());
    }

    /**
     * The server's time now as a date-time text.
     */
    public static String formatNow(Context context) {
        return timeFormat.format(new Date(ServerTime.getServerTime()));
    }

    public static String getWeekday(Calendar calendar) {
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The sign of a birthday: 0 Aquarius ... 11 Capricorn; -1 for no such month.
     */
    public static int getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return -1;
        }
        // Before its month's start day, a date belongs to the previous month's sign. For example,
        // January 10: 10 < 20 gives -1, and (-1 + 12) % 12 = 11, 摩羯座. January 25 gives 0, 水瓶座. The
        // day itself is not range-checked.
        int index = day >= CONSTELLATION_START[month - 1] ? month - 1 : month - 2;
        return (index + 12) % 12;
    }

    public static String getConstellationName(int month, int day) {
        int index = getConstellation(month, day);
        return index < 0 ? "" : CONSTELLATIONS[index];
    }

    /**
     * The picker's positions of a solar date (month and day 0-based) in the lunar calendar:
     * yearPosition counts lunar years from 1899 (the lunar year of 1900-1-1), monthPosition is the
     * place of its month in that year's months (a leap month counts as a place of its own) and
     * dayPosition the day of that month, 0-based.
     */
    public static HashMap<String, Object> getLunarPositions(String year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar();
        // month is 0-based as in Calendar; day is 0-based, hence +1. Noon keeps the instant away
        // from midnight when it is read in the other calendar.
        lunar.setTimeInMillis(new GregorianCalendar(Integer.parseInt(year.trim()), month, day + 1, 12, 0).getTimeInMillis());
        // A January date before the lunar new year lands in the previous lunar year.
        int lunarYear = lunar.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_YEAR_OFFSET;
        int monthPosition = 0;
        // Counts the month starts that come before the one whose month and leap flag match the
        // date's. The leap flag keeps a leap month apart from the ordinary month with the same
        // number.
        for (ChineseCalendar start : getLunarMonths(lunarYear)) {
            if (start.get(ChineseCalendar.MONTH) == lunar.get(ChineseCalendar.MONTH)
                    && start.get(ChineseCalendar.IS_LEAP_MONTH) == lunar.get(ChineseCalendar.IS_LEAP_MONTH)) {
                break;
            }
            monthPosition++;
        }
        // positions subtracts 1899, so lunar year 1990 gives yearPosition 91.
        return positions(lunarYear, monthPosition, lunar.get(ChineseCalendar.DAY_OF_MONTH) - 1);
    }

    public static HashMap<String, Object> getDatePositions(String year, int month, int day) {
        // Same result as getLunarPositions, so the positions are lunar ones.
        return getLunarPositions(year, month, day);
    }

    /**
     * The solar date of a lunar one (the month as its place in the year's months, the day
     * 0-based), as picker positions: yearPosition counts from 1899, month and day are 0-based.
     */
    public static HashMap<String, Object> getSolarPositions(String lunarYear, int monthPosition, int dayPosition) {
        // lunarYear here is the year itself, not a position. A monthPosition outside the year's
        // months throws IndexOutOfBoundsException.
        ChineseCalendar lunar = getLunarMonths(Integer.parseInt(lunarYear.trim())).get(monthPosition);
        // Adding days to the month's first day makes dayPosition 0 the first day.
        lunar.add(ChineseCalendar.DAY_OF_MONTH, dayPosition);
        Calendar solar = Calendar.getInstance();
        solar.setTimeInMillis(lunar.getTimeInMillis());
        // The solar year is also returned as a count from 1899, so 1990 gives 91.
        return positions(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /**
     * The wheels of a lunar year ("1990" or "1990年"): "month" holds its month names (正月 ...
     * 腊月, a leap month as 闰 and the name) and "day" the day names of each month.
     */
    public static HashMap<String, Object> getLunarDateMap(String year) {
        ArrayList<String> monthNames = new ArrayList<>();
        ArrayList<ArrayList<String>> dayNames = new ArrayList<>();
        for (ChineseCalendar start : getLunarMonths(leadingNumber(year))) {
            // In ChineseCalendar, MONTH is 0-based, so 0 picks 正月. A leap month shares MONTH with
            // the ordinary month before it and differs only in IS_LEAP_MONTH.
            monthNames.add((start.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[start.get(ChineseCalendar.MONTH)]);
            ArrayList<String> days = new ArrayList<>();
            // For a lunar month, getActualMaximum is 29 or 30.
            for (int day = 1; day <= start.getActualMaximum(ChineseCalendar.DAY_OF_MONTH); day++) {
                // For example, day 10 gives 初十, 15 gives 十五, and 23 gives 廿三.
                days.add(day <= 10 ? "初" + CHINESE_DIGITS[day] : day < 20 ? "十" + CHINESE_DIGITS[day - 10]
                        : day == 20 ? "二十" : day < 30 ? "廿" + CHINESE_DIGITS[day - 20] : "三十");
            }
            dayNames.add(days);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("month", monthNames);
        map.put("day", dayNames);
        return map;
    }

    /**
     * The wheels of a solar year ("1990" or "1990年"): "month" holds 1月 ... 12月 and "day" the
     * days of each month (1日 ...).
     */
    public static HashMap<String, Object> getSolarDateMap(String year) {
        // leadingNumber takes the first run of digits, so 1990年 reads as 1990.
        Calendar calendar = new GregorianCalendar(leadingNumber(year), Calendar.JANUARY, 1);
        ArrayList<String> monthNames = new ArrayList<>();
        ArrayList<ArrayList<String>> dayNames = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            // Starting from the 1st means setting the month never rolls over, as a 31st would when
            // moving into a shorter month.
            calendar.set(Calendar.MONTH, month);
            monthNames.add((month + 1) + "月");
            ArrayList<String> days = new ArrayList<>();
            // getActualMaximum follows leap years, so February has 29 days in 2000 and 28 in 1900.
            for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                days.add(day + "日");
            }
            dayNames.add(days);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("month", monthNames);
        map.put("day", dayNames);
        return map;
    }

    /**
     * The lunar wheels of the lunar year of a solar date (month and day 0-based) together with the
     * date's positions in them.
     */
    public static HashMap<String, Object> getLunarPickerData(String year, int month, int day) {
        HashMap<String, Object> positions = getLunarPositions(year, month, day);
        // Adding 1899 turns the position back into the lunar year, so the wheels are those of the
        // date's lunar year, not its solar one.
        HashMap<String, Object> map = getLunarDateMap(String.valueOf((Integer) positions.get("yearPosition") + FIRST_LUNAR_YEAR));
        // The position keys differ from month and day, so putAll overwrites nothing.
        map.putAll(positions);
        return map;
    }

    /**
     * The animal of a lunar year with 年, as in 1900鼠年.
     */
    public static String getZodiacName(int year) {
        // The double modulo keeps years before 1900 in range. 1899 gives ((-1 % 12) + 12) % 12 =
        // 11, 猪; 1990 gives 90 % 12 = 6, 马.
        return ZODIAC_ANIMALS[((year - 1900) % 12 + 12) % 12] + "年";
    }

    /**
     * The first day of each month of a lunar year, leap month included, in order.
     */
    private static List<ChineseCalendar> getLunarMonths(int lunarYear) {
        List<ChineseCalendar> months = new ArrayList<>();
        ChineseCalendar start = new ChineseCalendar();
        // clear drops the current time's fields, so only the fields set below define the date.
        start.clear();
        start.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + LUNAR_YEAR_OFFSET);
        start.set(ChineseCalendar.MONTH, 0);
        start.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        start.set(ChineseCalendar.DAY_OF_MONTH, 1);
        start.set(ChineseCalendar.HOUR_OF_DAY, 12);
        // Forces the set fields to be resolved before the loop reads EXTENDED_YEAR back.
        start.getTimeInMillis();
        // Stops at the first month start in the next lunar year, so the list has 12 or 13 entries,
        // with any leap month right after its ordinary month.
        while (start.get(ChineseCalendar.EXTENDED_YEAR) == lunarYear + LUNAR_YEAR_OFFSET) {
            // Clones are stored because start keeps moving.
            months.add((ChineseCalendar) start.clone());
            // Adding the month's length moves from one month's first day to the next month's first
            // day.
            start.add(ChineseCalendar.DAY_OF_MONTH, start.getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        }
        return months;
    }

    private static HashMap<String, Object> positions(int year, int monthPosition, int dayPosition) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("yearPosition", year - FIRST_LUNAR_YEAR);
        map.put("monthPosition", monthPosition);
        map.put("dayPosition", dayPosition);
        return map;
    }

    private static int leadingNumber(String text) {
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        matcher.find();
        // Text without digits makes group throw IllegalStateException.
        return Integer.parseInt(matcher.group());
    }
}
