/*
 * Feeds PictureViewerActivity its data as a sticky PictureViewSetDataEvent posted before the
 * activity is built, then checks its pager and position label. post builds a photo footprint item
 * with a given number of photos, numbered from 0 in their URLs. setUp starts FakeApiServer and
 * stores a user with uid 7. tearDown removes sticky events, because they stay on the default bus
 * and would reach the next viewer.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.PictureViewSetDataEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.PhotoInfo;
import unnamed.UserManager;

/**
 * The footprint photo viewer: a tapped footprint photo opens the viewer, whose pager shows the
 * photos of the footprint's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    private static FootprintItem post(int photos) {
        FootprintItem item = new FootprintItem();
        item.type = FootprintItem.PHOTO;
        item.weight = "5";
        item.time = new Date();
        for (int i = 0; i < photos; i++) {
            PhotoInfo photo = new PhotoInfo();
            // The URLs only need to differ between the photos of one post; the fallback is the
            // same address.
            photo.mediumUrl = "http://127.0.0.1:1/" + i + ".jpg";
            photo.fallbackUrl = photo.mediumUrl;
            item.photoBrowserModels.add(photo);
        }
        return item;
    }

    @Test
    public void pagerShowsThePostsPhotos() {
        List<FootprintItem> posts = new ArrayList<>();
        posts.add(post(1));
        posts.add(post(2));
        // Posts with 1 and 2 photos. The pager is expected to show all 3 photos as pages, so the
        // adapter count is 1 + 2 = 3.
        EventBus.getDefault().postSticky(new PictureViewSetDataEvent(posts, 1, 1, "8"));
        PictureViewerActivity activity = Robolectric.buildActivity(PictureViewerActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // A ViewPager keeps neighbouring pages attached by default, so at least the current page
        // and one neighbour are children.
        assertTrue(activity.viewPager.getChildCount() >= 2);
        assertEquals("2/2", activity.tvPosition.getText().toString());
    }
}
