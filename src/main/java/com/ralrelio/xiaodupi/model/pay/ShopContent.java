/*
 * Builds a shop page model from JSON: a title, a detail title, the purchasable ShopItems and the
 * payment options to offer. A static table maps five payment keys to prebuilt PayType objects. The
 * constructor turns member_shop_list into ShopItems and payment_list into PayTypes looked up in
 * that table. The PayType objects are shared by every ShopContent, so payDataName written during
 * one construction is seen by every holder of that instance.
 */
package com.ralrelio.xiaodupi.model.pay;

import android.content.Context;

import com.ralrelio.xiaodupi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopContent
{
    public String title;
    public String detailTitle;
    public List<ShopItem> shopItems;
    public List<PayType> payTypes = new ArrayList<PayType>();


    public final static String PAY_TYPE_WEIXIN = "weiXinApp";
    public final static String PAY_TYPE_QQ = "QQApp";
    public final static String PAY_TYPE_WEIXIN_QUICK_RESPONSE = "weiXinQuickResponse";
    public final static String PAY_TYPE_QQ_QUICK_RESPONSE = "QQQuickResponse";
    public final static String PAY_TYPE_XDP_COIN = "duPiCoin";

    /**
     * Filled once by the static block. Lookups hand out these same instances rather than copies,
     * and nothing here resets select on them.
     */
    private static Map<String, PayType> allPayTypes = new HashMap<String, PayType>();

    static {
        PayType weiXinAppPayType = new PayType();
        weiXinAppPayType.payIcon = R.drawable.pay_icon_wechat;
        weiXinAppPayType.payName = "微信支付";

        PayType QQAppPayType = new PayType();
        QQAppPayType.payIcon = R.drawable.pay_icon_qq;
        QQAppPayType.payName = "QQ支付";

        PayType weiXinQuickResponsePayType = new PayType();
        weiXinQuickResponsePayType.payIcon = R.drawable.pay_icon_wechat_coderecognition;
        weiXinQuickResponsePayType.payName = "微信扫码支付";

        PayType QQQuickResponsePayType = new PayType();
        QQQuickResponsePayType.payIcon = R.drawable.pay_icon_qq_coderecognition;
        QQQuickResponsePayType.payName = "QQ扫码支付";

        PayType duPiCoinPayType = new PayType();
        duPiCoinPayType.payIcon = R.drawable.pay_icon_dupi;
        duPiCoinPayType.payName = "肚皮币支付";

        allPayTypes.put(PAY_TYPE_WEIXIN, weiXinAppPayType);
        allPayTypes.put(PAY_TYPE_QQ, QQAppPayType);
        allPayTypes.put(PAY_TYPE_WEIXIN_QUICK_RESPONSE,
                weiXinQuickResponsePayType);
        allPayTypes.put(PAY_TYPE_QQ_QUICK_RESPONSE, QQQuickResponsePayType);
        allPayTypes.put(PAY_TYPE_XDP_COIN, duPiCoinPayType);
    }

    public ShopContent(Context context, JSONObject jsonObject)
    {
        title = jsonObject.optString("title");
        detailTitle = jsonObject.optString("member_title");
        shopItems = new ArrayList<ShopItem>();
        payTypes = new ArrayList<PayType>();

        JSONArray jsonArray = jsonObject.optJSONArray("member_shop_list");
        // A missing or empty array leaves shopItems empty rather than null, and entries that are
        // not JSON objects are skipped.
        if (jsonArray != null && jsonArray.length() > 0)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null)
                {
                    ShopItem temp = new ShopItem(item);
                    shopItems.add(temp);
                }
            }
        }

        jsonArray = jsonObject.optJSONArray("payment_list");
        // Options keep the order of payment_list. Unknown keys are dropped, and a repeated key
        // adds the same PayType twice. For example, ["QQApp","other","duPiCoin"] yields the QQ
        // option, then the 肚皮币 option.
        if (jsonArray != null && jsonArray.length() > 0)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String key = jsonArray.optString(i);
                if (allPayTypes.containsKey(key))
                {
                    PayType temp = allPayTypes.get(key);
                    // Writes onto the shared instance; because the value equals the map key, every
                    // write stores the same text.
                    temp.payDataName = key;
                    payTypes.add(temp);
                }
            }
        }
    }
}
