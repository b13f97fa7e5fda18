/*
 * During measurement, a single-line TextView with a bounded width cuts its text by hand and ends
 * it with "...". Width is estimated one piece at a time. Plain characters are measured one by one.
 * Regex matches that equal an Emoticon code from AppListUtils.appCategories count as one and a
 * half CJK characters. Other matches are measured character by character. Room for the "..." is
 * reserved first, the longest prefix that still fits is kept, and the shortened text is set before
 * the normal measure runs.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppListUtils;
import unnamed.Emoticon;

public class XdpAutoTextView extends TextView {

    public XdpAutoTextView(Context context) {
        super(context);
    }

    public XdpAutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XdpAutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only single-line text given a bounded width is shortened by hand, to the width given now.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && getMaxLines() == 1) {
            if (!TextUtils.isEmpty(getText())) {
                CharSequence text = getText().toString();
                // The original length, compared at the end to decide whether anything was cut.
                int KEEPLENGTH = text.length();
                Paint tvPaint = getPaint();
                int num;
                StringBuilder newText = new StringBuilder();
                float width = 0;
                // The space left for text inside the horizontal padding, at the width being
                // offered now.
                float textWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -
                        getPaddingRight();
                // leaving this block early means the text no longer fits; num is the kept length
                truncate:
                {
                    // The whole string is measured once, and the piece-by-piece estimate runs only
                    // when it overflows.
                    if (tvPaint.measureText(text.toString()) > textWidth) {
                        String tile = "...";
                        // The ellipsis width is counted up front, so the kept prefix plus "..."
                        // stays within textWidth.
                        width += tvPaint.measureText(tile);
                        // startstyle marks where the previous match ended, mend holds the end of
                        // the latest match, and flag becomes 1 once any match is found.
                        int startstyle = 0;
                        int mend = 0;
                        int flag = 0;
                        ArrayList<Emoticon> emoticons = AppListUtils.appCategories;

                        // The matches are characters in two high-surrogate blocks, in the range
                        // U+2600 to U+27FF, or bracketed tokens of Latin letters, digits or CJK
                        // ideographs, such as "[abc]".
                        Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                        Matcher matcher = emoji.matcher(getText());
                        while (matcher.find()) {
                            int mstart = matcher.start();
                            mend = matcher.end();

                            // The plain characters between the previous match and this one are
                            // measured first, one UTF-16 unit at a time.
                            if (startstyle < mstart) {

                                for (int i = startstyle; i < mstart; i++) {
                                    char end = getText().toString().charAt(i);
                                    width += tvPaint.measureText("" + end);
                                    if (width <= textWidth) {
                                        newText.append(end);
                                    } else {
                                        num = newText.toString().length();
                                        break truncate;
                                    }
                                }

                            }
                            boolean tar = false;
                            String l = getText().toString().substring(mstart, mend);
                            for (Emoticon emoticon : emoticons) {
                                // An exact code match makes the whole token one unit that is kept
                                // or cut as a whole, so it is never split.
                                if (!TextUtils.isEmpty(emoticon.code) && emoticon.code.equals(l)) {
                                    // an emoticon is drawn about one and a half characters wide
                                    width += (float) (1.5 * tvPaint.measureText("哈"));
                                    if (width <= textWidth) {
                                        newText.append(l);
                                        tar = true;
                                    } else {
                                        num = newText.toString().length();
                                        break truncate;
                                    }
                                }
                            }

                            // A match that is not an emoticon code is measured unit by unit like
                            // plain text, so it can be cut part-way through.
                            if (!tar) {
                                for (int i = mstart; i < mend; i++) {
                                    char end = getText().toString().charAt(i);
                                    width += tvPaint.measureText("" + end);
                                    if (width <= textWidth) {
                                        newText.append(end);
                                    } else {
                                        num = newText.toString().length();
                                        break truncate;
                                    }
                                }
                            }

                            flag = 1;
                            startstyle = mend;
                        }
                        // With no matches at all, the whole text is measured character by
                        // character.
                        if (flag == 0) {
                            for (int i = 0; i < text.length(); i++) {
                                char end = getText().toString().charAt(i);
                                width += tvPaint.measureText("" + end);
                                if (width <= textWidth) {
                                    newText.append(end);
                                } else {
                                    num = newText.toString().length();
                                    break truncate;
                                }
                            }
                        } else {
                            // After the last match, any remaining tail is measured in the same
                            // way.
                            if (mend < text.length()) {
                                for (int i = mend; i < text.length(); i++) {
                                    char end = getText().toString().charAt(i);
                                    width += tvPaint.measureText("" + end);
                                    if (width <= textWidth) {
                                        newText.append(end);
                                    } else {
                                        num = newText.toString().length();
                                        break truncate;
                                    }
                                }
                            }
                        }
                        // Reaching this point means every piece fit within the space after the
                        // ellipsis reserve, so num counts all the appended characters.
                        num = newText.toString().length();
                    } else {
                        // The text fits as a whole, so nothing is cut.
                        num = text.length();
                    }
                }
                // For example, with a width of 100, an ellipsis of 15 and characters 10 wide, 8
                // characters fit (15 + 80 ≤ 100), so a 12-character text becomes its first 8
                // followed by "...".
                if (num < KEEPLENGTH) {
                    setText(getText().subSequence(0, num));
                    append("...");
                }
            }
        }
        // The normal measure always runs last, because it sets the measured size that onMeasure
        // must provide.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
