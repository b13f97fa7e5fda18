/*
 * Turns a count of seconds into Chinese day, hour, minute and second text, so 90061 gives
 * "1天1小时1分1秒"; zero parts are skipped, and 0 yields an empty string.
 */
package unnamed;

public final class DurationFormatter {
    public static String formatDuration(int time) {
        StringBuilder sb = new StringBuilder();
        int hour = time / 3600;
        int day = hour / 24;
        hour = hour % 24;
        int minute = time % 3600;
        int second = minute % 60;
        minute = minute / 60;
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分");
        }
        if (second > 0) {
            sb.append(second).append("秒");
        }
        return sb.toString();
    }
}
