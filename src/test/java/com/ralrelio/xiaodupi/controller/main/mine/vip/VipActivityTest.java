/*
 * Tests how VipActivity.start routes a user and how the VIP page behaves once it is open. With
 * isHadVip set, start opens VipActivity; otherwise it opens LevelWebActivity with the purchase
 * URL; with the forbiddenVip7 preference it opens nothing and shows a toast. The open page loads
 * xdpMember/getMemberPageInfo, writes vip_level back onto the stored user, fills dressAdapter from
 * show_list and sets selectedShop from member_shop_list. Most tests use FakeApiServer. The
 * purchase test instead points the app at its own ApiServer through the xiaodupi.host property,
 * which lets it count the order-check requests over time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.pay.view.DPPayDialog;
import com.ralrelio.share.pay.view.DPPayDialogActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.stand.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.HostConfig;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserManager;

/**
 * The VIP page: members open it and it shows their level from xdpMember/getMemberPageInfo;
 * users who never had VIP get the web purchase page, and where VIP is forbidden nothing opens.
 * A purchase that the pay server (the API stand-in) finds unpaid grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();
    /**
     * Kept so a test can change isHadVip on this same object and then store it in UserManager
     * again.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        server.start();
        user = new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}"));
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void memberSeesTheLevelTheServerReports() {
        user.isHadVip = true;
        // The flag is changed on the object and the user is stored again before start decides
        // where to go.
        UserManager.INSTANCE.setUser(user, app);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // With isHadVip true, the caller starts VipActivity itself.
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());

        // Registered before the activity is built, since building it with setup() is what triggers
        // the page request.
        server.reply("xdpMember/getMemberPageInfo", "{\"vip_level\":2,\"member_expire_datetime\":\"2030-01-01 00:00:00\","
                + "\"show_list\":[],\"action_list\":[],\"member_shop_list\":[{\"id\":\"1\",\"name\":\"month\","
                + "\"sell_price\":\"6\",\"purchase_price\":\"6\",\"is_selected\":1}]}");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // The level reaches the stored user only once the reply has been handled, so the test
        // polls for vip_level 2.
        FakeApiServer.waitFor(() -> UserManager.INSTANCE.getUser(app).vipLevel == 2);
        assertEquals(2, UserManager.INSTANCE.getUser(app).vipLevel);
        // opened from the caller's screen, 返回 goes back to it
        shadowOf(activity).setIsTaskRoot(false);
        FingerTap.tap(activity.findViewById(R.id.sbtn_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nonMembersGetTheWebPageAndForbiddenGetNothing() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipActivity.start(caller);
        Intent web = shadowOf(caller).getNextStartedActivity();
        assertEquals(LevelWebActivity.class.getName(), web.getComponent().getClassName());
        // Without isHadVip, the web page opens, and its WebUrl ends in the buy-vip path.
        assertTrue(web.getStringExtra("WebUrl").endsWith("act/activity/buy-vip"));

        // The same caller is used again, now with the forbidden flag stored for this user.
        PreferenceUtils.put(app, "forbiddenVip7", true);
        VipActivity.start(caller);
        // getNextStartedActivity already consumed the earlier web intent, so null here means this
        // second start opened nothing at all.
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals("男生部正在拼命搭建中……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberSeesTheDressRows() {
        user.isHadVip = true;
        UserManager.INSTANCE.setUser(user, app);
        server.reply("xdpMember/getMemberPageInfo", "{\"vip_level\":2,\"member_expire_datetime\":\"2030-01-01 00:00:00\","
                + "\"show_list\":[{\"name1\":\"[头像]框\",\"color\":\"#FFEEDD\",\"text_color\":\"#112233\"},"
                + "{\"name1\":\"气泡\",\"color\":\"#DDEEFF\",\"text_color\":\"#332211\"}],\"action_list\":[],\"member_shop_list\":[]}");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // dressAdapter stays null until the page data arrives, so its creation is the signal that
        // loading is done.
        FakeApiServer.waitFor(() -> activity.dressAdapter != null);

        for (int i = 0; i < 2; i++) {
            // Rows are created and bound by hand through the adapter, so the check needs no
            // RecyclerView layout pass.
            RecyclerView.ViewHolder row = activity.dressAdapter.onCreateViewHolder(activity.rvDress, activity.dressAdapter.getItemViewType(i));
            activity.dressAdapter.onBindViewHolder((BaseViewHolder) row, i);
            // name1 "[头像]框" is shown as "头像框" with the brackets gone, while "气泡" shows unchanged.
            assertEquals(i == 0 ? "头像框" : "气泡", ((TextView) row.itemView.findViewById(R.id.tv_name1)).getText().toString());
        }
    }

    @Test
    public void buyBeforeThePageHasComeDoesNothing() {
        user.isHadVip = true;
        UserManager.INSTANCE.setUser(user, app);
        // the page's data never comes: the server has no answer for it
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The page request is read from the server before the tap; no reply was registered for it,
        // so the page has no shop data.
        server.form("xdpMember/getMemberPageInfo");

        FingerTap.tap(activity.findViewById(R.id.vip_1_btn));
        // With no shop data, the buy button starts no pay screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseAnsweredUnpaidGrantsNothing() throws Exception {
        // Its requests() list lets the test find and count checkOrder calls; the finally block
        // stops it even when an assertion fails.
        ApiServer payServer = new ApiServer();
        try {
            System.setProperty("xiaodupi.host", payServer.host());
            HostConfig.applyEnvironment(3);
            user.isHadVip = true;
            UserManager.INSTANCE.setUser(user, app);
            // The stored payment list holds only weiXinQuickResponse, the method this purchase
            // uses.
            PreferenceUtils.put(app, "paymentList", "[\"weiXinQuickResponse\"]");
            // Two shop items: the month item has is_selected 1 and the year item 0. selectedShop
            // is set from them, and the test waits for that below.
            payServer.setData("xdpMember/getMemberPageInfo", "{'vip_level':0,'member_expire_datetime':'2020-01-01 00:00:00',"
                    + "'show_list':[],'action_list':[],'member_shop_list':[{'id':'1','name':'月','sell_price':'6','purchase_price':'6',"
                    + "'is_selected':1},{'id':'2','name':'年','sell_price':'60','purchase_price':'60','is_selected':0}]}");
            // createOrder answers with order o1 and expire 300; o1 is the id the later checkOrder
            // request must carry.
            payServer.setData("xdpPayment/createOrder", "{'order_id':'o1','expire':300,'code_url':'weixin://wxpay/o1'}");
            VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
            FakeApiServer.waitFor(() -> activity.selectedShop != null);

            // buys the month by scanning the code, and pays nothing
            FingerTap.tap(activity.findViewById(R.id.vip_1_btn));
            // The buy tap starts DPPayDialogActivity. It is built from the recorded intent, and
            // its latest dialog's btn_buy places the order.
            DPPayDialogActivity pay = Robolectric.buildActivity(DPPayDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
            // Checks begin only after the order exists, so the test first waits for one to reach
            // the server.
            FakeApiServer.waitFor(() -> payServer.requests().stream().anyMatch(r -> r.path.equals("xdpPayment/checkOrder")));
            // Each round lets the main looper run handlers queued by background answers; sleeping
            // alone would leave them waiting.
            for (int i = 0; i < 50; i++) {
                // half a second for the check's answer to come back
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals("o1", payServer.requests().stream().filter(r -> r.path.equals("xdpPayment/checkOrder"))
                    .findFirst().get().form.get("order_id"));
            // payServer has no data set for checkOrder, and under that answer the level stays 0
            // and no success dialog is added.
            assertEquals(0, UserManager.INSTANCE.getUser(app).vipLevel);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("DPPaySuccessDialog"));
            // the user leaves the pay sheet by back; past the timer's 10 s period no check follows
            ((DPPayDialog) pay.getSupportFragmentManager().getFragments().get(0)).getDialog().onBackPressed();
            ShadowLooper.idleMainLooper();
            // Counted after the back press and one idle, so a check already sent belongs to the
            // baseline.
            long checks = payServer.requests().stream().filter(r -> r.path.equals("xdpPayment/checkOrder")).count();
            // 10500 ms is just past the 10 s period, so a timer still running would have added at
            // least one check.
            Thread.sleep(10500);
            assertEquals(checks, payServer.requests().stream().filter(r -> r.path.equals("xdpPayment/checkOrder")).count());
        } finally {
            payServer.stop();
        }
    }
}
