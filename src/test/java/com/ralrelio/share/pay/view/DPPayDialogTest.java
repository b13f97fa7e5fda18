/*
 * Opens DPPayDialog the way a screen does, through a FragmentActivity whose started intent builds
 * DPPayDialogActivity, and drives payment against FakeApiServer. The methods the sheet offers come
 * from the paymentList preference, narrowed by which apps the Robolectric package manager has
 * installed. The scan-code test follows createOrder, the ScanCodeActivity showing the returned
 * code_url, and then checkOrder. A failed check reaches the ShareResponseCallback's text side, and
 * a successful one posts a DPPaySuccessEvent. The crowdfunding test follows
 * prepareUserCrowfunding, PrepareFundingActivity and startUserCrowfunding to an in-app share. The
 * fields are written from callbacks and polled with FakeApiServer.waitFor.
 */
package com.ralrelio.share.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.pay.activity.PrepareFundingActivity;
import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.model.event.DPPaySuccessEvent;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ShareParams;
import unnamed.ShareResponseCallback;
import unnamed.UserManager;

/**
 * Pay real money: the order is created on the server and paid by scanning its code (the
 * ways that need the WeChat, QQ or Alipay app are not offered without them), and it counts as paid
 * only when xdpPayment/checkOrder says so. Crowdfunding: the signed-in user shares a link
 * through which friends pay.
 */
@RunWith(RobolectricTestRunner.class)
public class DPPayDialogTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only by a DPPaySuccessEvent; staying null after a failed check shows the failure did
     * not count as paid.
     */
    private DPPaySuccessEvent paid;
    /**
     * checked holds the JSON of a successful check, refused the text of a failed one.
     */
    private JSONObject checked;
    private String refused;

    public void onEvent(DPPaySuccessEvent event) {
        paid = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    /** The VIP item at 6 that these sheets sell. */
    private static ShareParams vip() {
        // Its id 3 is posted as item_type_id, and its type and price go with the order.
        ShareParams item = new ShareParams();
        item.type = "vip";
        item.id = "3";
        item.name = "VIP";
        item.price = 6f;
        item.count = 1;
        return item;
    }

    /** Shares the dialog as a screen does: its host activity starts and shows the sheet. */
    private static void open(DPPayDialog dialog) {
        // The caller is a plain FragmentActivity so that its shadow can hand back the intent share
        // starts.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.share(caller);
        // Building DPPayDialogActivity from that intent is what brings the sheet on screen;
        // without it the sheet never shows.
        Robolectric.buildActivity(DPPayDialogActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    @Test
    public void scanCodeOrderIsPaidOnlyWhenTheServerSaysSo() {
        // No app needed by the first three is installed here, so only weiXinQuickResponse is left,
        // and createOrder must receive it as payment_type.
        PreferenceUtils.put(app, "paymentList", "[\"weiXinApp\",\"QQApp\",\"alipay\",\"weiXinQuickResponse\"]");
        api.reply("xdpPayment/createOrder", "{\"order_id\":\"o1\",\"expire\":300,\"code_url\":\"weixin://wxpay/o1\"}");
        // The first checks fail with code 1 and null data, so the order must not yet count as
        // paid.
        api.fail("xdpPayment/checkOrder", 1, "null", "未支付");
        ShareParams item = vip();
        ShareResponseCallback callback = new ShareResponseCallback() {
            @Override
            public void onJsonResponse(JSONObject json) {
                checked = json;
            }

            @Override
            public void onTextResponse(String text) {
                refused = text;
            }
        };
        DPPayDialog dialog = new DPPayDialog();
        dialog.setShareParams(item).setResponseCallback(callback);
        open(dialog);

        dialog.buyBtn();
        assertEquals("weiXinQuickResponse", api.form("xdpPayment/createOrder").get("payment_type"));
        assertEquals("3", api.form("xdpPayment/createOrder").get("item_type_id"));
        FakeApiServer.waitFor(() -> api.received("xdpPayment/checkOrder"));
        // The scan screen is started on the application, so it is read from the app's shadow, not
        // the caller's.
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("weixin://wxpay/o1", scan.getStringExtra("ScanCode"));
        // the code is drawn large enough to be scanned
        ScanCodeActivity codeScreen = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        ImageView code = (ImageView) codeScreen.findViewById(R.id.code_content);
        // The bound is 150 dp in pixels: at density 1.0 that is 150 px, at 3.0 it is 450 px.
        assertTrue(code.getDrawable().getIntrinsicWidth() >= 150 * codeScreen.getResources().getDisplayMetrics().density);
        assertEquals("o1", api.form("xdpPayment/checkOrder").get("order_id"));
        FakeApiServer.waitFor(() -> refused != null);
        assertNull(paid);

        // With the reply swapped to a success, checkOrder(false) is called by hand for a second
        // check, which must post the event and pass the reply to onJsonResponse.
        api.reply("xdpPayment/checkOrder", "{\"order_id\":\"o1\"}");
        dialog.checkOrder(false);
        FakeApiServer.waitFor(() -> paid != null);
        assertEquals("o1", checked.optString("order_id"));
    }

    @Test
    public void crowdfundingSharesALinkForFriendsToPay() throws Exception {
        // uid 9 is set before the sheet opens, since crowdfunding is started by the signed-in
        // user.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"9\"}")), app);
        PreferenceUtils.put(app, "paymentList", "[\"weiXinQuickResponse\",\"crowdfunding\"]");
        api.reply("xdpPayment/prepareUserCrowfunding", "{\"goods_info\":{\"name\":\"hat\",\"price\":\"1.5\"},"
                + "\"explain\":\"\",\"crowfunding_describe\":\"help me\",\"source\":[\"wechat\",\"xdp\"]}");
        api.reply("xdpPayment/startUserCrowfunding", "{\"image\":\"\",\"url\":\"http://www.app.example/funding/1\"}");
        ShareParams item = new ShareParams();
        item.type = "clothes";
        item.id = "3";
        item.price = 1.5f;
        // Price 1.5 times count 2 gives 3.0, the price prepareUserCrowfunding must receive.
        item.count = 2;
        DPPayDialog dialog = new DPPayDialog();
        dialog.setShareParams(item);
        open(dialog);

        // the user picks 求助好友 among the options
        for (int i = 0; i < dialog.llPayMethod.getChildCount(); i++) {
            DPPayOptionItemView option = (DPPayOptionItemView) dialog.llPayMethod.getChildAt(i);
            if (option.tvName.getText().toString().equals("求助好友")) {
                FingerTap.tap(option.findViewById(R.id.root_view));
            }
        }
        dialog.buyBtn();
        assertEquals("3.0", api.form("xdpPayment/prepareUserCrowfunding").get("price"));
        FakeApiServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent prepare = shadowOf(app).getNextStartedActivity();
        assertEquals(PrepareFundingActivity.class.getName(), prepare.getComponent().getClassName());
        PrepareFundingActivity page = Robolectric.buildActivity(PrepareFundingActivity.class, prepare).setup().get();
        // without WeChat the link goes to a conversation in the app
        page.findViewById(R.id.btn_sure).performClick();
        // describe carries the crowfunding_describe from the prepare reply, "help me".
        assertEquals("help me", api.form("xdpPayment/startUserCrowfunding").get("describe"));
        FakeApiServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationShareActivity.class.getName(), share.getComponent().getClassName());
        // The url from the startUserCrowfunding reply goes to the conversation screen as
        // ExtraTShareURLType.
        assertEquals("http://www.app.example/funding/1", share.getStringExtra("ExtraTShareURLType"));
    }

    @Test
    public void extraMethodsShowOnTheFirstTapOfMorePayMethods() {
        // with QQ on the phone the server's list gives five methods; the fifth, 求助好友, is an extra one
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        PreferenceUtils.put(app, "paymentList",
                "[\"QQApp\",\"weiXinQuickResponse\",\"alipayQuickResponse\",\"QQQuickResponse\",\"crowdfunding\"]");
        DPPayDialog dialog = new DPPayDialog();
        dialog.setShareParams(vip());
        open(dialog);

        View sheet = dialog.getDialog().getWindow().getDecorView();
        // Before any tap the extra method is not among the shown texts.
        assertNull(FingerTap.shownText(sheet, "求助好友"));
        // One tap on 更多支付方式 is enough for the fifth method to appear.
        FingerTap.tapWord(sheet, "更多支付方式");
        assertNotNull(FingerTap.shownText(sheet, "求助好友"));
    }
}
