/*
 * A body that passes the keyword check is searched with one regular expression for the code.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks the verification code out of an SMS body: the body must contain the keyword (an empty
 * keyword takes every message), and the code is its first run of 4 to 6 digits.
 */
public class SmsFilter {
    /**
     * The lookarounds stop a match inside a longer number. "code 8842, valid 10 min" gives 8842,
     * while a body whose only digits are 1234567 gives null.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private final String keyword;

    public SmsFilter(String keyword) {
        this.keyword = keyword;
    }

    public String findCode(String body) {
        if (body == null || !body.contains(keyword)) {
            return null;
        }
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
