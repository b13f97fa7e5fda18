package com.ralrelio.share.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.model.event.DPPaySuccessEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.PreferenceUtils;
import unnamed.ShareParams;
import unnamed.ShareResponseCallback;

/**
 * Job 104, pay real money: the order is created on the server and paid by scanning its code (the
 * ways that need the WeChat, QQ or Alipay app are not offered without them), and it counts as paid
 * only when xdpPayment/checkOrder says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DPPayDialogTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private DPPaySuccessEvent paid;
    private JSONObject checked;
    private String refused;

    public void onEvent(DPPaySuccessEvent event) {
        paid = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        x.Ext.init(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    @Test
    public void scanCodeOrderIsPaidOnlyWhenTheServerSaysSo() {
        PreferenceUtils.put(app, "paymentList", "[\"weiXinApp\",\"QQApp\",\"alipay\",\"weiXinQuickResponse\"]");
        api.reply("xdpPayment/createOrder", "{\"order_id\":\"o1\",\"expire\":300,\"code_url\":\"weixin://wxpay/o1\"}");
        api.fail("xdpPayment/checkOrder", 1, "null", "未支付");
        ShareParams item = new ShareParams();
        item.type = "vip";
        item.id = "3";
        item.name = "VIP";
        item.price = 6f;
        item.count = 1;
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
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.share(caller);
        Robolectric.buildActivity(DPPayDialogActivity.class, shadowOf(caller).getNextStartedActivity()).setup();

        dialog.buyBtn();
        assertEquals("weiXinQuickResponse", api.form("xdpPayment/createOrder").get("payment_type"));
        assertEquals("3", api.form("xdpPayment/createOrder").get("item_type_id"));
        FakeApiServer.waitFor(() -> api.received("xdpPayment/checkOrder"));
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("weixin://wxpay/o1", scan.getStringExtra("ScanCode"));
        assertEquals("o1", api.form("xdpPayment/checkOrder").get("order_id"));
        FakeApiServer.waitFor(() -> refused != null);
        assertNull(paid);

        api.reply("xdpPayment/checkOrder", "{\"order_id\":\"o1\"}");
        dialog.checkOrder(false);
        FakeApiServer.waitFor(() -> paid != null);
        assertEquals("o1", checked.optString("order_id"));
    }
}
