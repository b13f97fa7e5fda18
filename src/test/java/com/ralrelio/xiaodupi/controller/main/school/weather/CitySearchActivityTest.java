/*
 * Tests the city search: typing 海淀 and pressing the keyboard's search action sends the name to
 * searchCity. A tap on the one listed city's name opens a confirmation dialog, and its right
 * button requests the weather for that city's area id. The district is then kept in preferences
 * under "Districy7", and the activity finishes.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.PreferenceUtils;
import unnamed.R;

/**
 * Weather: a city is searched by name, and the picked city (after the confirmation) is kept
 * for the user and its weather fetched, which closes the search.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest {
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
    public void picksACityAndLoadsItsWeather() {
        api.reply("xdpWeather/searchCity", "{\"city_list\":[{\"area_id\":\"101010100\",\"province\":\"北京\",\"city\":\"北京\",\"district\":\"海淀\"}]}");
        api.reply("xdpWeather/getWeather", "{\"temperature\":\"20\"}");
        CitySearchActivity activity = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        activity.editTextSearch.setText("海淀");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; setText
        // alone sends nothing.
        activity.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("海淀", api.form("xdpWeather/searchCity").get("name"));
        FakeApiServer.waitFor(() -> activity.listView.getChildCount() == 1);

        // The click goes to the city_name view inside the row, not to the row itself.
        activity.listView.getChildAt(0).findViewById(R.id.city_name).performClick();
        FakeApiServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        // The area_id from the search reply reaches the weather request as info_id.
        assertEquals("101010100", api.form("xdpWeather/getWeather").get("info_id"));
        // The district, not the city or province, is what gets kept, read back with an empty
        // default.
        assertEquals("海淀", PreferenceUtils.get(activity, "Districy7", ""));
        // Finishing follows the weather reply, so it is waited for.
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
