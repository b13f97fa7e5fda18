/*
 * Checks the scheme helpers that classify, wrap and strip icon URIs, and the default keyboard
 * group built from EmoticonTable.defaultEntries. It also checks how EmoticonsEditText spans text
 * once EmoticonHelper is bound to it. SpanLock gates the turn from codes to images: while enabled,
 * a code such as "[微笑]" becomes an ImageSpan, and once disabled an appended code stays plain text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;
import android.text.style.ImageSpan;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the emoticon inputs rest on: icon uris by scheme, the built-in group, and codes shown
 * as images unless the lock is off.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonInputTest {

    @Test
    public void schemesWrapAndStripUris() {
        assertSame(ResourceType.Scheme.DRAWABLE, ResourceType.Scheme.ofUri("drawable://vip"));
        assertSame(ResourceType.Scheme.HTTPS, ResourceType.Kind.typeOf("https://cdn/a.png"));
        // A bare path with no scheme is classed as UNKNOWN.
        assertSame(ResourceType.Scheme.UNKNOWN, FileSource.EmoticonKind.kindOf("/sdcard/a.png"));
        assertEquals("file:///sdcard/a.png", IconTypeResolver.FILE.wrap("/sdcard/a.png"));
        assertEquals("/sdcard/a.png", ResourceType.Scheme.FILE.toLocalPath("file:///sdcard/a.png"));
        // stripScheme on FILE leaves an http URI as it is, since only its own prefix is removed.
        assertEquals("http://cdn/a.png", ResourceType.Scheme.FILE.stripScheme("http://cdn/a.png"));
    }

    @Test
    public void defaultGroupHoldsTheBuiltInEmoticonsAsDrawables() {
        KeyboardItem item = KeyboardItems.defaultItem();
        assertTrue(item.isSystemEmoticon);
        assertEquals(EmoticonTable.defaultEntries.length, item.emoticons.size());
        assertEquals("drawable://station_expression_default_small_smile", item.emoticons.get(0).getIconUri());
        assertEquals("[微笑]", item.emoticons.get(0).getContent());
    }

    @Test
    public void codesBecomeImagesUnlessLocked() {
        // Fills AppListUtils.appCategories from the default drawable entries before any text is
        // set.
        AppListUtils.appCategories = AppListUtils.parseAppEntries(EmoticonTable.defaultEntries, ResourceType.DRAWABLE);
        EmoticonsEditText editText = new EmoticonsEditText(RuntimeEnvironment.getApplication());
        EmoticonHelper.bind(editText);
        editText.setText("hi[微笑]");
        Spannable text = editText.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span starts at index 2, right after "hi".
        assertEquals(2, text.getSpanStart(spans[0]));

        editText.find(SpanLock.class).enabled = false;
        editText.getText().append("[大哭]");
        // Still one span: the appended code stays text while the lock is off.
        assertEquals(1, editText.getText().getSpans(0, editText.length(), ImageSpan.class).length);
    }
}
