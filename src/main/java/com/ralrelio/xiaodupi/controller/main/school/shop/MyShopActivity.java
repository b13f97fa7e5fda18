/*
 * onCreate sets up the header for the device type, wires the create-shop and commodity-manage
 * buttons, and runs the first load. loadShop clears the static refresh flag and posts the
 * store-info request. Its callback stores shopInfo and createGold and fills the header for either
 * an owner or a user without a shop. onResume loads again only if the flag was set in the
 * meantime, and the create-shop button reads createGold from the latest response.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityManagementActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopBaseHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopPhoneHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.MyShopTableHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateButton;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import org.json.JSONObject;

import java.util.HashMap;

import unnamed.BackActivity;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.RequestManager;
import unnamed.ScreenUtils;
import unnamed.ShopCoverUtils;

/**
 * The user's own shop: the shop header (phone or tablet form) with income and the seller and buyer
 * credit, the way to commodity management, and, for a user without a shop, the create-shop button
 * with its fee. Screens that change the shop call markNeedRefresh, and the shop is loaded again on
 * the next resume.
 */
public class MyShopActivity extends BackActivity {

    /**
     * Static, so it is shared by every instance and can be set without a reference to the
     * activity.
     */
    private static boolean needRefresh = false;

    MyShopBaseHeader header;
    View manageButton;
    ShopInfo shopInfo;
    /**
     * Stays 0 until the first response arrives, so a create-shop tap before then passes "0".
     */
    int createGold;

    public static void markNeedRefresh() {
        needRefresh = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the parent's setup already has the content
        // view.
        setContentView(R.layout.activity_my_shop);
        super.onCreate(savedInstanceState);
        leftButton.setOnClickListener(this);
        // The header form is chosen once, from whether ScreenUtils reports a tablet.
        header = ScreenUtils.isTablet(this) ? new MyShopTableHeader(this) : new MyShopPhoneHeader(this);
        ((ViewGroup) findViewById(R.id.my_shop_header_layout)).addView(header);
        header.createShopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShopActivity.this, CreateShopActivity.class);
                // The fee is sent as a String under the key "createStoreGlod", and the create
                // screen must read it with that same spelling.
                intent.putExtra("createStoreGlod", String.valueOf(createGold));
                startActivity(intent);
            }
        });
        manageButton = findViewById(R.id.commodity_manage_btn);
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyShopActivity.this, CommodityManagementActivity.class));
            }
        });
        // loadShop clears needRefresh, so the onResume that follows creation does not load a
        // second time.
        loadShop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            loadShop();
        }
    }

    /**
     * "store_info" is absent for a user who has no shop yet; "create_gold" is the fee to open one
     * and "buyer_score" the user's credit as a buyer.
     */
    final void loadShop() {
        // The flag is cleared before the request is posted, so a markNeedRefresh during the
        // request causes another load on the next resume.
        needRefresh = false;
        postHTTPData("xdpStore/getMyStoreInfo", new HashMap(), JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject json = (JSONObject) data;
                JSONObject storeJson = json.optJSONObject("store_info");
                boolean isOwn = storeJson != null;
                // shopInfo is null for a user without a shop, so code that reads it must first
                // check that the user owns a shop.
                shopInfo = isOwn ? new ShopInfo(storeJson) : null;
                createGold = IModel.optInt(json, "create_gold");
                int buyerScore = IModel.optInt(json, "buyer_score");

                header.bindShopInfo(shopInfo, isOwn);
                header.viewMyCreditGrade.setGoodAndBadComment(buyerScore);
                header.tvMyCreditLevel.setText(StateButton.getBuyerLevel(buyerScore));
                manageButton.setVisibility(isOwn ? View.VISIBLE : View.GONE);
                if (isOwn) {
                    header.comeInText.setText(String.valueOf(shopInfo.saleGold));
                    header.viewShopCreditGrade.setGoodAndBadComment(shopInfo.score);
                    header.tvShopCreditLevel.setText(StateButton.getSellerLevel(shopInfo.score));
                    ImageUtils.with(MyShopActivity.this).load(shopInfo.icon).into(header.shopOutlookImg);
                    header.storeCoverCustomIV.setVisibility(ShopCoverUtils.isCustomCover(shopInfo.icon) ? View.VISIBLE : View.GONE);
                } else {
                    header.tvCreateShopGold.setText(String.valueOf(createGold));
                }
            }
        });
    }
}
