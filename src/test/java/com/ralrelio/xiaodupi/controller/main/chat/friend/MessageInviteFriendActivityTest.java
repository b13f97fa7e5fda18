/*
 * Serves a fake address book through a content provider registered under the contacts authority,
 * grants the contacts permission, then opens the SMS-invite page and reads the list from its first
 * fragment. Once the permission answer is let through, the list fills with an invite-code row plus
 * one row per contact. Tapping a contact's button must then start an SMS intent addressed to that
 * number. Its body must be the page's default invite message followed by the share link. Sign-in
 * happens inside the test, so teardown only signs out.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.QueryProvider;

/**
 * Inviting friends by SMS: the page lists the phone's contacts (once READ_CONTACTS is allowed), and
 * a contact's invite opens an SMS to that number with the invite link.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInviteFriendActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's address book: one row per number, in the columns asked for. */
    public static class Contacts extends QueryProvider {
        /**
         * Gives each column's index in the fixed row arrays below. Every column the caller asks
         * for must appear here, because indexOf returns -1 for an unknown one and the array read
         * would then throw.
         */
        private static final List<String> COLUMNS = Arrays.asList(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY,
                Phone.CONTACT_ID, Phone.PHOTO_ID, Phone.LOOKUP_KEY);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor uses exactly the caller's projection, so values are added in the order
            // asked for. For example, a projection of NUMBER then DISPLAY_NAME yields the number
            // and then the name for each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored, so every query returns these two
            // rows in this order.
            for (Object[] row : new Object[][] {{1, "Ann", "13800000001", "ann", 1, 0, "a1"}, {2, "Bob", "13800000002", "bob", 2, 0, "b2"}}) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(row[COLUMNS.indexOf(column)]);
                }
            }
            return cursor;
        }
    }

    @After
    public void tearDown() {
        ChatTests.signOut(app);
    }

    @Test
    public void aContactIsInvitedBySms() {
        ChatTests.signIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered under com.android.contacts, the authority the Phone content URIs use, so the
        // page's contact query lands here.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Intent intent = new Intent(app, MessageInviteFriendActivity.class).putExtra("inviteShareUrl", "http://127.0.0.1/invite/7");
        MessageInviteFriendActivity activity = Robolectric.buildActivity(MessageInviteFriendActivity.class, intent).setup().get();
        ListView list = ((ContactsFragment) activity.getSupportFragmentManager().getFragments().get(0)).contactListView;
        // The permission library answers 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The adapter is set only after the contacts are read, so the test polls for it.
        FakeApiServer.waitFor(() -> list.getAdapter() != null);
        // Two contacts plus the invite-code row make three.
        assertEquals(3, list.getAdapter().getCount());

        // Row 0 is the invite code; row 2 is Bob.
        FriendItemView bob = (FriendItemView) list.getChildAt(2 - list.getFirstVisiblePosition());
        // getChildAt counts visible children only, so the adapter position is offset by the first
        // visible position.
        FingerTap.tap(bob.btn);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS goes to the second contact's number, and the body is the default message with
        // the share link appended directly.
        assertEquals(Uri.parse("sms:13800000002"), sms.getData());
        assertEquals(ContactsFragment.defaultInviteMessage + "http://127.0.0.1/invite/7", sms.getStringExtra("sms_body"));
    }
}
