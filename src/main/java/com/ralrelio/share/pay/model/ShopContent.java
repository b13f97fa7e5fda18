/*
 * Parses a shop payload into a title, a detail title, the items for sale and the payment methods
 * offered. A static table, filled once when the class loads, maps each known payment identifier to
 * a PayType with an icon and a label. The constructor keeps, in server order, only the listed
 * identifiers found in that table. The PayType objects are shared by every ShopContent, so their
 * payDataName and select fields are common to all instances.
 */
package com.ralrelio.share.pay.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;

public class ShopContent {

    public static final String PAY_TYPE_WEIXIN = "weiXinApp";  //微信支付
    public static final String PAY_TYPE_QQ = "QQApp";  //QQ支付
    public static final String PAY_TYPE_WEIXIN_QUICK_RESPONSE = "weiXinQuickResponse";  //微信扫码支付
    public static final String PAY_TYPE_QQ_QUICK_RESPONSE = "QQQuickResponse";  //QQ扫码支付
    public static final String PAY_TYPE_XDP_COIN = "duPiCoin";  //肚皮币支付
    /**
     * Holds five entries keyed by the PAY_TYPE constants. Entries are only read after the static
     * block, though the PayType objects in them are changed by the constructor.
     */
    private static Map<String, PayType> allPayTypes = new HashMap<>();

    static {
        PayType payWeiXin = new PayType();
        payWeiXin.payIcon = R.drawable.pay_weixin_icon;
        payWeiXin.payName = "微信支付";

        PayType payQQ = new PayType();
        payQQ.payIcon = R.drawable.pay_qq_icon;
        payQQ.payName = "QQ支付";

        PayType payWeiXinQuick = new PayType();
        payWeiXinQuick.payIcon = R.drawable.pay_weixin_quick_icon;
        payWeiXinQuick.payName = "微信扫码支付";

        PayType payQQQuick = new PayType();
        payQQQuick.payIcon = R.drawable.pay_qq_quick_icon;
        payQQQuick.payName = "QQ扫码支付";

        PayType payXdp = new PayType();
        payXdp.payIcon = R.drawable.zf_image_dupibi;
        payXdp.payName = "肚皮币支付";

        allPayTypes.put(PAY_TYPE_WEIXIN, payWeiXin);
        allPayTypes.put(PAY_TYPE_QQ, payQQ);
        allPayTypes.put(PAY_TYPE_WEIXIN_QUICK_RESPONSE, payWeiXinQuick);
        allPayTypes.put(PAY_TYPE_QQ_QUICK_RESPONSE, payQQQuick);
        //肚皮币
        allPayTypes.put(PAY_TYPE_XDP_COIN, payXdp);
    }

    public String title;
    public String detailTitle;
    public List<ShopItem> shopItems;
    /**
     * Created here and again in the constructor, so it is never null after construction.
     */
    public List<PayType> payTypes = new ArrayList<>();


    public ShopContent(Context context, JSONObject data) {
        title = data.optString("title");
        detailTitle = data.optString("member_title");

        shopItems = new ArrayList<>();
        payTypes = new ArrayList<>();

        JSONArray itemJsonArray = data.optJSONArray("member_shop_list");
        // A missing or empty list leaves shopItems empty, and entries that are not JSON objects
        // are skipped.
        if (itemJsonArray != null && itemJsonArray.length() > 0) {
            for (int i = 0; i < itemJsonArray.length(); i++) {
                JSONObject info = itemJsonArray.optJSONObject(i);
                if (info != null) {
                    ShopItem item = new ShopItem(info);
                    shopItems.add(item);
                }
            }
        }

        JSONArray payDataArray = data.optJSONArray("payment_list");
        if (payDataArray != null && payDataArray.length() > 0) {
            for (int i = 0; i < payDataArray.length(); i++) {
                String payDataName = payDataArray.optString(i);
                // Unknown identifiers are dropped. A duplicated identifier adds the same PayType
                // object twice, so a list [weiXinApp, weiXinApp] gives two entries that share one
                // select flag.
                if (allPayTypes.containsKey(payDataName)) {
                    PayType type = allPayTypes.get(payDataName);
                    // Writes into the shared table instance. The value always equals the key it
                    // was found under, so repeated parses store the same string.
                    type.payDataName = payDataName;
                    payTypes.add(type);
                }
            }
        }
    }

}
