/*
 * Only static helpers and compiled patterns, with no other state. Several methods are aliases that
 * call one implementation, so changing that implementation changes every name that calls it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.xutils.common.util.MD5;

/**
 * String helpers: page names from class names, display lengths, the MD5 signature, number
 * formatting and input checks.
 */
public class StringUtils {

    /**
     * Ends an "@name" mention in chat text (a four-per-em space).
     */
    public static final String MENTION_END = "\u2005";
    /**
     * Both aliases hold the same string as MENTION_END.
     */
    public static final String MENTION_SEPARATOR = MENTION_END;
    public static final String SEPARATOR = MENTION_END;

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_ ]+$");

    /**
     * "com.a.b.FooActivity" gives "FooActivity".
     */
    public static String getSimpleName(String className) {
        // With no dot, lastIndexOf gives -1 and the whole name comes back. A nested class keeps
        // its $ part: "a.B$C" gives "B$C".
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static String getSimpleClassName(String className) {
        return getSimpleName(className);
    }

    public static String shortName(String className) {
        return getSimpleName(className);
    }

    /**
     * The page name used in statistics is the simple class name.
     */
    public static String toPageName(String className) {
        return getSimpleName(className);
    }

    /**
     * A Chinese character counts 1 and any other character 0.5, so "2 to 8" means 2 to 8 Chinese
     * characters or 4 to 16 letters.
     */
    public static float getDisplayLength(CharSequence text) {
        float length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Every char above 0x7f counts 1, so accented letters and each half of a surrogate
            // pair count 1 too. "ab中" gives 2.0.
            length += text.charAt(i) > 0x7f ? 1f : 0.5f;
        }
        return length;
    }

    public static int countLength(CharSequence text) {
        // The length is rounded up: "abc" measures 1.5 and counts as 2.
        return (int) Math.ceil(getDisplayLength(text));
    }

    /**
     * Counts from 10000 up are shown in units of 10000 ("万") with one decimal: 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        // 9999 is returned as it is.
        if (count < 10000) {
            return String.valueOf(count);
        }
        return ImageSizeUtil.formatNumber(count / 10000f, 1) + "万";
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String hash(String text) {
        return MD5.md5(text);
    }

    public static String sign(String text) {
        return hash(text);
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached. Spaces are encoded as
            // "+".
            throw new IllegalStateException(e);
        }
    }

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(CharSequence text) {
        // The whole string must match, so "+8613800138000" fails, as does a number containing
        // spaces.
        return PHONE.matcher(text).matches();
    }

    public static boolean isMobileNumber(CharSequence text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidPhone(CharSequence text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidEmail(CharSequence text) {
        return EMAIL.matcher(text).matches();
    }

    /**
     * Chinese characters, letters, digits, "_" and spaces.
     */
    public static boolean isValidNickname(CharSequence text) {
        // Emoji and punctuation other than "_" fail. An empty string fails, since the pattern
        // needs at least one character.
        return NICKNAME.matcher(text).matches();
    }
}
