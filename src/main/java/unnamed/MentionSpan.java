/*
 * Adds only a fixed color to ForegroundColorSpan; being its own class, mention spans can be
 * fetched apart from other colored text with getSpans(start, end, MentionSpan.class).
 */
package unnamed;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * Marks a mention ("@name" followed by StringUtils.MENTION_END) in the chat input, so the cursor
 * and deletion treat it as one piece; it shows in the mention blue.
 */
public final class MentionSpan extends ForegroundColorSpan {
    public MentionSpan() {
        super(Color.parseColor("#4A92E6"));
    }
}
