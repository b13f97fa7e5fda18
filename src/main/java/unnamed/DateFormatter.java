package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: the server's date ("yyyy-M-d") and date-time ("yyyy-MM-dd HH:mm:ss") texts,
 * list times, count-down digits and constellations. "Now" is the server's time (ServerTime).
 */
public final class DateFormatter {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] CONSTELLATIONS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // The first day of each month that belongs to the next sign (Aquarius starts on Jan 20).
    private static final int[] CONSTELLATION_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * Reads a date-time text (withTime) or a date text; null when it cannot be read.
     */
    public static Date parse(String text, boolean withTime) {
        try {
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
        return year == calendar.get(Calendar.YEAR) ? monthDayFormat.format(date) : format(date);
    }

    public static String formatTime(Date date, Context context) {
        return formatTime(date);
    }

    /**
     * A count-down of seconds as "mm:ss".
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatHours(int seconds) {
        return String.valueOf(seconds / 3600);
    }

    /**
     * The time between two date-time texts, as "x小时y分钟" ("y分钟" under an hour).
     */
    public static String formatDuration(String start, String end) {
        Date from = parse(start, true);
        Date to = parse(end, true);
        long minutes = from == null || to == null ? 0 : Math.max(0, (to.getTime() - from.getTime()) / 60000);
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    /**
     * Seconds as the six digits of a count-down clock: hh mm ss.
     */
    public static int[] splitSeconds(long seconds) {
        seconds = Math.max(0, seconds);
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
        if (begin == null || finish == null || originFinish == null || originFinish.getTime() <= begin.getTime()) {
            return 1f;
        }
        float total = originFinish.getTime() - begin.getTime();
        float left = Math.max(0, finish.getTime() - ServerTime.getServerTime());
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
        int index = day >= CONSTELLATION_START[month - 1] ? month - 1 : month - 2;
        return (index + 12) % 12;
    }

    public static String getConstellationName(int month, int day) {
        int index = getConstellation(month, day);
        return index < 0 ? "" : CONSTELLATIONS[index];
    }
}
