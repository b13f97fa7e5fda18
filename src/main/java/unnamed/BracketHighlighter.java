/*
 * Strips square brackets from a tip and colours the text that sat inside each bracket pair.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BracketHighlighter {
    public static void highlightBrackets(TextView tip_tv, int color, String tip) {
        // The lookbehind matches the text after each '[' up to the next ']', without the brackets
        // themselves.
        Matcher m = Pattern.compile("(?<=\\[)[^\\]]+").matcher(tip);
        Map<Integer, int[]> indexMap = new LinkedHashMap<>();
        while (m.find()) {
            MatchResult matchResult = m.toMatchResult();
            int insert_index = indexMap.size();
            // Maps each match into the bracket-free string: each earlier pair removed two
            // characters, and the current '[' removes one more. For "a[bc]d[e]", "bc" (2..4)
            // becomes 1..3 and "e" (7..8) becomes 4..5 in "abcde".
            indexMap.put(Integer.valueOf(insert_index), new int[]{(matchResult.start() - (insert_index * 2)) - 1, (matchResult.end() - (insert_index * 2)) - 1});
        }
        SpannableString spannableString = new SpannableString(tip.replaceAll("[\\[\\]]", ""));
        for (Integer key : indexMap.keySet()) {
            spannableString.setSpan(new ForegroundColorSpan(color), indexMap.get(key)[0], indexMap.get(key)[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tip_tv.setText(spannableString);
    }
}
