/*
 * The input field calls filter when its text changes. filter scans the whole text for bracketed
 * codes, skips ranges that already carry an image span, and puts an ImageSpan on each code listed
 * in AppListUtils.appCategories. drawableOf turns an emoticon's image uri into a drawable from the
 * app's resources, or into null. The characters of the text never change; only spans are added.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;

/**
 * The emoticon filter of an input field: each built-in emoticon code in the text ("[微笑]", see
 * AppListUtils.appCategories) is shown as its image, one text line high. While enabled is false
 * (ascii art going in) the text is left as it is.
 */
public class SpanLock implements EmoticonsEditText.EmoticonFilter {

    public boolean enabled = true;

    @Override
    public void filter(EditText editText, Spannable text, int start, int count) {
        // With no emoticon list there are no spans. start and count are not used; the whole text
        // is scanned on every call.
        if (!enabled || text == null || AppListUtils.appCategories == null) {
            return;
        }
        Context context = editText.getContext();
        int size = editText.getLineHeight();
        // Each '[' is tried with the first ']' after it. In "[a[微笑]" the '[' at 0 gives "[a[微笑]",
        // which does not match; the '[' at 2 then gives "[微笑]".
        for (int open = text.toString().indexOf('['); open >= 0; open = text.toString().indexOf('[', open + 1)) {
            int close = text.toString().indexOf(']', open);
            if (close < 0) {
                break;
            }
            // A range that is already covered is skipped, so running the filter again on the same
            // text adds no second span.
            if (text.getSpans(open, close + 1, ImageSpan.class).length > 0) {
                continue;
            }
            String code = text.subSequence(open, close + 1).toString();
            for (Emoticon emoticon : AppListUtils.appCategories) {
                if (code.equals(emoticon.code)) {
                    Drawable drawable = drawableOf(context, emoticon.imageUri);
                    if (drawable != null) {
                        // The image is square, one line high on each side, so it fits the line of
                        // text.
                        drawable.setBounds(0, 0, size, size);
                        text.setSpan(new ImageSpan(drawable), open, close + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The first matching code wins. When its image cannot be found, the code stays
                    // as plain text.
                    break;
                }
            }
        }
    }

    static Drawable drawableOf(Context context, String uri) {
        // Only drawable-scheme uris resolve; any other uri gives null. getIdentifier returns 0 for
        // a name that is not in the package, which also gives null.
        if (ResourceType.Scheme.ofUri(uri) != ResourceType.DRAWABLE) {
            return null;
        }
        int resId = context.getResources().getIdentifier(ResourceType.DRAWABLE.stripScheme(uri), "drawable", context.getPackageName());
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }
}
