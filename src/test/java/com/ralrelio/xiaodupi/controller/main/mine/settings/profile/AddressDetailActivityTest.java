/*
 * Loads the address form from a fake server and checks its rows, then edits the receiver and
 * saves. The inputs helper builds each adapter row in turn, skips footer rows, and collects the
 * text of rows that have a text_input field. Both tests poll it until the reply's receiver
 * appears. The save test takes the first province from the bundled addressData asset, so the
 * province code in the reply is one the form knows. It expects that code to be sent back
 * unchanged.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.address.Area;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The delivery address (Settings → 收货地址): the form's rows show the address the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rowsShowTheStoredAddress() {
        // The row order asserted below is receiver, then phone, then address.
        server.reply("xdpLogin/getUserAddress", "{\"receiver\":\"小红\",\"phone\":\"13800000000\",\"address\":\"一路1号\"}");
        AddressDetailActivity activity = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Main-looper work queued during setup() runs for 100 ms first, and then the rows are
        // polled until they are filled.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FakeApiServer.waitFor(() -> inputs(list).contains("小红"));
        assertEquals("[小红, 13800000000, 一路1号]", inputs(list).toString());
    }

    @Test
    public void confirmSavesTheEditedAddress() throws Exception {
        // addressData is read as a serialized List of Area, and its first entry supplies a real
        // province code.
        Area province = ((List<Area>) new ObjectInputStream(app.getAssets().open("addressData")).readObject()).get(0);
        server.reply("xdpLogin/getUserAddress", "{\"receiver\":\"小红\",\"phone\":\"13800000000\",\"address\":\"一路1号\",\"province_code\":\"" + province.code + "\"}");
        server.reply("xdpLogin/updateUserAddress", "{}");
        AddressDetailActivity activity = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FakeApiServer.waitFor(() -> inputs(list).contains("小红"));
        // Row views are built fresh from the adapter on each pass. The loop ends only when inputs
        // reports the new name in its first slot, so the edit must reach what the adapter shows.
        for (int i = 0; !"小明".equals(inputs(list).get(0)); i++) {
            EditText input = (EditText) list.getAdapter().getView(i, null, list).findViewById(R.id.text_input);
            if (input != null && input.getText().toString().equals("小红")) {
                input.setText("小明");
            }
        }
        // Selecting the last row and idling brings the footer's save button into the laid-out
        // children, where findViewById can reach it.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        FingerTap.tap(list.findViewById(R.id.login_btn));
        // The request must carry the edited receiver and the province code from the reply,
        // unchanged.
        assertEquals("小明", server.form("xdpLogin/updateUserAddress").get("receiver"));
        assertEquals(province.code, server.form("xdpLogin/updateUserAddress").get("province_code"));
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /**
     * Footer rows are left out of the count, and rows without a text_input are skipped, so the
     * result holds only text-field values in row order.
     */
    private static List<String> inputs(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> inputs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            EditText input = (EditText) adapter.getView(i, null, list).findViewById(R.id.text_input);
            if (input != null) {
                inputs.add(input.getText().toString());
            }
        }
        return inputs;
    }
}
