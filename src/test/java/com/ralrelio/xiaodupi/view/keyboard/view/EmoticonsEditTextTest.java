/*
 * Counts StartFriendListener callbacks while text is appended to an EmoticonsEditText, and checks
 * the text produced by appendAtFriend. A typed "@" calls the listener once while at-mentions are
 * enabled. appendAtFriend puts the name after that "@" and adds a space, and it supplies its own
 * "@" when the text does not end in one. Trace: "hi @" plus Tom gives "hi @Tom "; adding Ann gives
 * "hi @Tom @Ann ".
 */
package com.ralrelio.xiaodupi.view.keyboard.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "@" in the publish input asks for a friend (while enabled), whose name goes after that "@".
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonsEditTextTest {

    @Test
    public void typedAtAsksForAFriendWhoseNameFollowsIt() {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        final int[] asked = {0};
        EmoticonsEditText editText = new EmoticonsEditText(RuntimeEnvironment.getApplication());
        editText.setStartFriendActivityListener(new EmoticonsEditText.StartFriendListener() {
            @Override
            public void onStart() {
                asked[0]++;
            }
        });
        editText.append("hi ");
        editText.append("@");
        assertEquals(1, asked[0]);
        editText.appendAtFriend("Tom");
        assertEquals("hi @Tom ", editText.getText().toString());

        editText.appendAtFriend("Ann");
        assertEquals("hi @Tom @Ann ", editText.getText().toString());

        // With mentions disabled a typed "@" is plain text, so the counter stays at 1.
        editText.setIsAtEnable(false);
        editText.append("@");
        assertEquals(1, asked[0]);
    }
}
