package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * The photo square: the app link XiaoDuPi://NoviceUserPhoto opens the square on its novice
 * tab, whose photos fill the list below the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSquareActicityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void noviceLinkShowsTheNovicePhotos() {
        // The recommend and hot lists are empty. If the activity showed either of those tabs, the
        // adapter would stay empty and the wait would not be met.
        api.reply("xdp/getUserPhotoSquareList", "{\"novice\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[]},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[]}]},"
                + "\"recommend\":{\"result\":[]},\"hot\":{\"result\":[]}}");
        UrlActivity link = Robolectric.buildActivity(UrlActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://NoviceUserPhoto"))).setup().get();
        Intent intent = shadowOf(link).getNextStartedActivity();
        PhotoSquareActicity activity = Robolectric.buildActivity(PhotoSquareActicity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);

        assertEquals("p1", activity.tableAdapter.items.get(0).itemId);
        assertEquals("p2", activity.tableAdapter.items.get(1).itemId);
        // The link has to select the matching tab in the title's radio group, not only load its
        // data.
        assertEquals(R.id.btn_novice, activity.rgTitle.getCheckedRadioButtonId());
        View list = activity.findViewById(R.id.listview_refresh);
        // For example, a content area 800 px tall needs a list taller than 400 px, so the tabs
        // above the list cannot take most of the screen.
        assertTrue(list.getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);
    }
}
