/*
 * Renders post text into a TextView through ListViewHolder.setContentText and PhotoItemListener's
 * setters, then inspects the ClickableSpans. With both listeners given, each @name and each
 * #topic# becomes one link that reports the bare name to its listener. Without listeners, or in
 * plain mode, no links appear and the text stays as given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Post and comment text: "@name" and "#topic#" become links that report to the listeners. */
@RunWith(RobolectricTestRunner.class)
public class PhotoItemListenerTest {
    @Test
    public void nicknamesAndTopicsAreLinksToTheirListeners() {
        final List<String> clicked = new ArrayList<>();
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        // "@Ann" is expected to report Ann, with the @ dropped, and "#春游#" to report 春游, with both
        // # dropped.
        ListViewHolder.setContentText(textView.getContext(), textView, "@Ann 看 #春游# 吧", new PhotoItemListener.OnItemClickListener() {
            @Override
            public void onNicknameClicked(String nickname) {
                clicked.add("nick:" + nickname);
            }
        }, new PhotoItemListener.OnScrollListener() {
            @Override
            public void onTopicClicked(String topicName) {
                clicked.add("topic:" + topicName);
            }
        });
        Spanned text = (Spanned) textView.getText();
        // The spans are collected over the whole text; exactly one per marker is expected.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link is clicked directly, with no touch. The order of getSpans is not relied
            // on, which is why the checks below use contains.
            link.onClick(textView);
        }
        assertEquals(2, clicked.size());
        assertEquals(true, clicked.contains("nick:Ann"));
        assertEquals(true, clicked.contains("topic:春游"));
    }

    @Test
    public void kindsWithoutListenersStayPlainAndPlainModeKeepsTheText() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        PhotoItemListener.setContentText(textView.getContext(), textView, "@Ann");
        // The range 0 to 4 covers all of "@Ann".
        assertEquals(0, ((Spanned) textView.getText()).getSpans(0, 4, ClickableSpan.class).length);
        PhotoItemListener.setRichText(textView.getContext(), textView, "@Ann", "", false, null, null);
        // Plain mode may leave a text that is not Spanned, so the type is checked before reading
        // spans.
        assertEquals(0, ((textView.getText() instanceof Spanned) ? ((Spanned) textView.getText()).getSpans(0, 4, ClickableSpan.class).length : 0));
        assertEquals("@Ann", textView.getText().toString());
    }
}
