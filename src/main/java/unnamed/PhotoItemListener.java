/*
 * linkify builds the spans, and setContentText puts them on the view along with the shared
 * LINK_TOUCH listener; every other setter and display method ends in setContentText. Nickname
 * links are added first, then topic links. Each is a LinkSpan whose click goes through the
 * null-checking wrapper from createItemListener. Clicks reach the spans through LINK_TOUCH, not
 * through a movement method.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds post, comment and chat text to a TextView: "@nickname" and "#topic#" become links that
 * report to the listeners (a kind with no listener stays plain text, its touch left to the row).
 * ListViewHolder, PhotoCallbacks and PhotoItemListeners are other names of this class.
 */
public class PhotoItemListener {
    static final Pattern NICKNAME = Pattern.compile("@([^\\s@#:：,，]+)");
    /**
     * A topic is the text between two # on one line. "#food# and #fun#" gives food and fun, and an
     * unpaired # links nothing.
     */
    static final Pattern TOPIC = Pattern.compile("#([^#\\n]+)#");
    static final int LINK_COLOR = Color.parseColor("#64a0e3");

    public interface OnItemClickListener {
        void onNicknameClicked(String nickname);
    }

    public interface OnScrollListener {
        void onTopicClicked(String topicName);
    }

    /** One listener for both kinds of links. */
    public interface ItemListener extends OnItemClickListener, OnScrollListener {
    }

    /**
     * Either listener may be null, and the wrapper then ignores that kind of click.
     */
    public static ItemListener createItemListener(final OnItemClickListener nicknameListener, final OnScrollListener topicListener) {
        return new ItemListener() {
            @Override
            public void onNicknameClicked(String nickname) {
                if (nicknameListener != null) nicknameListener.onNicknameClicked(nickname);
            }

            @Override
            public void onTopicClicked(String topicName) {
                if (topicListener != null) topicListener.onTopicClicked(topicName);
            }
        };
    }

    /** The text with its nickname and topic links; the spans already on it stay. */
    public static SpannableString linkify(CharSequence text, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        // Null text gives an empty result rather than throwing.
        SpannableString s = new SpannableString(text == null ? "" : text);
        final ItemListener listener = createItemListener(nicknameListener, topicListener);
        Matcher m = NICKNAME.matcher(s);
        // The listener check comes first in the loop condition, so with no nickname listener no
        // matching is done at all.
        while (nicknameListener != null && m.find()) {
            final String nickname = m.group(1);
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not become part of the
            // link.
            s.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onNicknameClicked(nickname);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Topics are matched on the same string, so a topic containing "@name" carries both spans,
        // and LINK_TOUCH runs only one of them.
        m = TOPIC.matcher(s);
        while (topicListener != null && m.find()) {
            final String topic = m.group(1);
            s.setSpan(new LinkSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onTopicClicked(topic);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public static void setContentText(Context context, TextView textView, CharSequence text, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        textView.setText(linkify(text, nicknameListener, topicListener));
        // A touch on a link opens it; elsewhere, and where no listener is given, the touch is left to the row.
        if (nicknameListener != null || topicListener != null) textView.setOnTouchListener(LINK_TOUCH);
    }

    /**
     * getOffsetForPosition gives the nearest character, so a touch just past a line's end can
     * still hit a link that ends that line.
     */
    static final View.OnTouchListener LINK_TOUCH = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView textView = (TextView) v;
            int offset = textView.getOffsetForPosition(event.getX(), event.getY());
            CharSequence shown = textView.getText();
            // Plain text set later, for example by the withLinks false path, makes this listener
            // pass every touch on.
            if (!(shown instanceof Spanned)) return false;
            ClickableSpan[] links = ((Spanned) shown).getSpans(offset, offset, ClickableSpan.class);
            // Down and move events on a link are consumed as well, so the row's own press handling
            // does not start there; the click runs only on ACTION_UP.
            if (links.length > 0 && event.getActionMasked() == MotionEvent.ACTION_UP) links[0].onClick(textView);
            return links.length > 0;
        }
    };

    /**
     * With both listeners null, nothing is linked and no touch listener is set, but a listener set
     * earlier on a reused view stays.
     */
    public static void setContentText(Context context, TextView textView, CharSequence text) {
        setContentText(context, textView, text, null, null);
    }

    /** withLinks false shows the text as it is; tag names the caller and changes nothing. */
    public static void setContentText(Context context, TextView textView, CharSequence text, String tag, boolean withLinks, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        if (withLinks) {
            setContentText(context, textView, text, nicknameListener, topicListener);
        } else {
            textView.setText(text);
        }
    }

    /**
     * setEmojiText and setRichText add no processing of their own; the result is the same as
     * setContentText with the same arguments.
     */
    public static void setEmojiText(Context context, TextView textView, CharSequence text, String tag, boolean withLinks, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        setContentText(context, textView, text, tag, withLinks, nicknameListener, topicListener);
    }

    public static void setRichText(Context context, TextView textView, CharSequence text, String tag, boolean withLinks, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        setContentText(context, textView, text, tag, withLinks, nicknameListener, topicListener);
    }

    public static void setLinkText(Context context, TextView textView, CharSequence text, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        setContentText(context, textView, text, nicknameListener, topicListener);
    }

    public static void setClickableContent(Context context, TextView textView, CharSequence text, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        setContentText(context, textView, text, nicknameListener, topicListener);
    }

    public static void display(Context context, TextView textView, CharSequence text, OnItemClickListener nicknameListener, OnScrollListener topicListener) {
        setContentText(context, textView, text, nicknameListener, topicListener);
    }

    /**
     * Like setSpannableText, this passes null listeners, so no links are made.
     */
    public static void bindText(Context context, TextView textView, CharSequence text) {
        setContentText(context, textView, text, null, null);
    }

    public static void setSpannableText(Context context, TextView textView, CharSequence text) {
        setContentText(context, textView, text, null, null);
    }

    /**
     * The shared look of both link kinds. Without this override, ClickableSpan would underline the
     * text and use the view's link color.
     */
    abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
