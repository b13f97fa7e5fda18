/*
 * Drives the home-decoration screen through a fake API server. Every decoration-list request gets
 * the same two-item reply, so each of the four kind tabs fills with the same items. The first test
 * waits until all four list fragments hold both items, then checks the in-use id and the order.
 * The second test finds the first row's buy button in any fragment, clicks it, confirms the dialog
 * and reads the purchase request. Both tests share the lists helper, which gathers the list
 * fragments from the activity's fragment manager.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * Home decorations: each kind (face, background, bubble, avatar border) lists its items from
 * xdpHome/getDecorationList and marks the one the user has on.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDecorationActivityTest {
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
        // The user is cleared so that the next test class does not start signed in as this one.
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void everyKindListsItsItemsAndTheOneInUse() {
        // The reply's mine_item names d2 as the item in use, and d1 comes first in result, which
        // the order check below relies on.
        server.reply("xdpHome/getDecorationList", "{\"mine_item\":{\"decoration_id\":\"d2\"},\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"d1\",\"type\":\"bubble\",\"price\":\"10\",\"current_price\":\"10\"},{\"id\":\"d2\",\"type\":\"bubble\",\"price\":\"5\",\"current_price\":\"5\",\"is_bought\":1}]}");
        // Opens on the bubble tab, yet the test still expects all four kind fragments to be
        // attached.
        Intent intent = new Intent(app, CustomDecorationActivity.class).putExtra("extraSelectTab", "bubble");
        CustomDecorationActivity activity = Robolectric.buildActivity(CustomDecorationActivity.class, intent).setup().get();
        // The loop fails while any attached fragment has no adapter or does not yet hold both
        // items. The final size check keeps the wait going while fewer than four are attached,
        // since an empty fragment list would pass the loop.
        FakeApiServer.waitFor(() -> {
            for (CustomDecorationListFragment list : lists(activity)) {
                if (list.adapter == null || list.adapter.getData().size() != 2) {
                    return false;
                }
            }
            return lists(activity).size() == 4;
        });
        assertEquals(4, lists(activity).size());
        for (CustomDecorationListFragment list : lists(activity)) {
            assertEquals(2, list.adapter.getData().size());
            assertEquals("d2", list.adapter.usingId);
            // Item order follows the reply, so d1 is first.
            assertEquals("d1", ((HomeDecorationItem) list.adapter.getData().get(0)).getId());
        }
    }

    @Test
    public void buyButtonBuysItsItem() {
        server.reply("xdpHome/getDecorationList", "{\"mine_item\":{\"decoration_id\":\"d2\"},\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"d1\",\"type\":\"bubble\",\"price\":\"10\",\"current_price\":\"10\"},{\"id\":\"d2\",\"type\":\"bubble\",\"price\":\"5\",\"current_price\":\"5\",\"is_bought\":1}]}");
        server.reply("xdpHome/setUserDecorationItem", "{\"gold\":10}");
        Intent intent = new Intent(app, CustomDecorationActivity.class).putExtra("extraSelectTab", "bubble");
        CustomDecorationActivity activity = Robolectric.buildActivity(CustomDecorationActivity.class, intent).setup().get();
        // A one-slot array lets the lambda hand the found button out, because a lambda can only
        // capture effectively final locals.
        View[] buy = new View[1];
        FakeApiServer.waitFor(() -> {
            for (CustomDecorationListFragment list : lists(activity)) {
                // The view holder stays null until the RecyclerView has laid out row 0, so the
                // search repeats until some fragment shows it.
                RecyclerView.ViewHolder first = list.rvDecorationList.findViewHolderForAdapterPosition(0);
                buy[0] = first == null ? null : first.itemView.findViewById(R.id.btn_buy);
                if (buy[0] != null) {
                    return true;
                }
            }
            return false;
        });
        buy[0].performClick();
        // The buy click opens a confirm dialog, and the request is read only after the dialog's 确定
        // word has been tapped.
        FingerTap.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Row 0 holds d1, so d1 is the id expected in the purchase request.
        assertEquals("d1", server.form("xdpHome/setUserDecorationItem").get("id"));
    }

    /**
     * Keeps only CustomDecorationListFragment instances, in fragment-manager order, and skips
     * other fragments. The list is empty while none are attached.
     */
    private static List<CustomDecorationListFragment> lists(CustomDecorationActivity activity) {
        List<CustomDecorationListFragment> lists = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomDecorationListFragment) {
                lists.add((CustomDecorationListFragment) fragment);
            }
        }
        return lists;
    }
}
