/*
 * Loads the user's props from getUserItemList and uses one through useItem, with no user signed in
 * at setup. The activity keeps static state, propsByType and currentDialog, which the test reads
 * directly. Because these fields are static, they outlive the activity instance.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ralrelio.component.base.model.prop.Prop;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Props: the user's props load in rows of three (the last row filled with blanks), a prop
 * in use is remembered by its type, and a tapped prop is used.
 */
@RunWith(RobolectricTestRunner.class)
public class PropActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void listsThePropsAndUsesOne() {
        // Two props on a single page: one of use_type realtime with item_type speed, and one of
        // use_type delay with item_type double.
        api.reply("xdpShop/getUserItemList", "{\"result\":[{\"id\":11,\"name\":\"加速卡\",\"use_type\":\"realtime\",\"item_type\":\"speed\",\"count\":2},"
                + "{\"id\":12,\"name\":\"双倍卡\",\"use_type\":\"delay\",\"item_type\":\"double\",\"count\":1,\"expire\":30,\"last_second\":60}],"
                + "\"pages\":{\"itemCount\":2,\"page\":1,\"pageCount\":1},\"daily_hp_num\":3,\"rest_hp_num\":1}");
        // The use call gets an empty reply; the test checks only what was sent.
        api.reply("xdpShop/useItem", "{}");
        PropActivity activity = Robolectric.buildActivity(PropActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() > 0);

        // items counts the two props themselves.
        assertEquals(2, activity.tableAdapter.items.size());
        assertEquals("加速卡", ((Prop) activity.tableAdapter.items.get(0)).getName());
        // propsByType is keyed by item_type, so double maps to the prop with id 12.
        assertEquals(12, PropActivity.propsByType.get("double").getId());
        ListView list = activity.tableAdapter.listView;
        int row = list.getHeaderViewsCount();
        // Header rows come first, so the wait lets layout reach the first data row before its
        // child view is read.
        FakeApiServer.waitFor(() -> list.getLastVisiblePosition() >= row);
        // getChildAt counts from the first visible row, so the index subtracts
        // getFirstVisiblePosition; the first cell's prop_layout belongs to the first prop, id 11.
        FingerTap.tap(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.prop_layout));
        FakeApiServer.waitFor(() -> PropActivity.currentDialog != null && PropActivity.currentDialog.getView() != null);
        PropActivity.currentDialog.getView().findViewById(R.id.use_btn).performClick();
        // The prop's numeric id 11 is sent as the string channel_id.
        assertEquals("11", api.form("xdpShop/useItem").get("channel_id"));
    }
}
