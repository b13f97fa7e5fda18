/*
 * Shows another user's shop. Starting from the shopId extra, it posts one request and fills the
 * header, a product grid and a recommended-product grid from the response. All views are filled
 * inside that request's callback, so userInfo and shopInfo stay null until it returns, and nothing
 * is requested when the extra is missing. The title bar's right button toggles a more-options
 * panel, whose collect and recommend buttons change the favorite flag on the server or open the
 * photo publisher, and both paths call toggleMoreOption again when they complete.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAllActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OtherShopHeader;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.StateButton;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.shop.FriendInfo;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.ProductRefreshCallback;
import unnamed.ContactNameUtils;
import unnamed.JsonConverter;
import unnamed.RequestManager;
import unnamed.ProductDetailHelper;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ShopProductAdapter;
import unnamed.ToastUtils;
import unnamed.UserNavigator;

public class OtherShopActivity extends BackActivity {
    private String shopId;
    private UserInfo userInfo;
    private FriendInfo friendInfo;
    private ShopInfo shopInfo;
    private List<ProductInfo> products = new ArrayList<>();
    private List<ProductInfo> recommendProducts = new ArrayList<>();
    private EmojiInfo emotionInfo;
    private boolean hasRedDot;
    private boolean isFavorite;
    /**
     * Set from ScreenUtils.isTablet in onCreate; it picks six grid columns instead of three.
     */
    private boolean isWideScreen;
    /**
     * Mirrors rlMoreOption's visibility, and toggleMoreOption is the only code that writes it.
     */
    private boolean isMoreOptionShown = false;

    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.recommend_product_list)
    RecyclerView recommendProductList;
    @BindView(R.id.all_product_btn)
    ScaleButton allProductBtn;
    @BindView(R.id.no_product_text)
    TextView noProductText;
    @BindView(R.id.no_recommend_product_text)
    TextView noRecommendProductText;
    @BindView(R.id.view_other_shop_header)
    OtherShopHeader otherShopHeader;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rl_gengduo)
    RelativeLayout rlMoreOption;
    @BindView(R.id.btn_collect)
    ScaleButton btnCollect;
    @BindView(R.id.btn_recommend)
    ScaleButton btnRecommend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and ButterKnife.bind runs after it, so the
        // bound fields are usable only from that point on.
        setContentView(R.layout.activity_other_shop);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra("shopId");
        isWideScreen = ScreenUtils.isTablet(this);
        // Without a shopId, no request is sent and the screen keeps its initial state.
        if (shopId != null) {
            Map params = new HashMap();
            params.put("channel_id", shopId);
            postHTTPData("xdpStore/getSoldStoreInfo", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    final JSONObject json = (JSONObject) data;
                    shopInfo = new ShopInfo(IModel.optJSONObject(json, "store_info"));
                    userInfo = new UserInfo(IModel.optJSONObject(json, "user_info"));
                    // friend_info is turned back into JSON text and parsed into FriendInfo by
                    // JsonConverter.
                    friendInfo = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject(json, "friend_info").toString(), FriendInfo.class);
                    JSONArray itemList = IModel.optJSONArray(json, "item_list");
                    // Each entry becomes a ProductInfo appended in response order; an empty array
                    // leaves products empty, which later shows noProductText.
                    for (int i = 0; i < itemList.length(); i++) {
                        JSONObject item = IModel.optJSONObject(itemList, i);
                        ProductInfo productInfo = new ProductInfo(item);
                        products.add(productInfo);
                    }
                    JSONArray recommendList = IModel.optJSONArray(json, "recommend_list");
                    for (int i = 0; i < recommendList.length(); i++) {
                        JSONObject item = IModel.optJSONObject(recommendList, i);
                        ProductInfo productInfo = new ProductInfo(item);
                        recommendProducts.add(productInfo);
                    }
                    isFavorite = IModel.optBoolean(json, "is_favorite");
                    hasRedDot = IModel.optBoolean(json, "is_item_red_dot");
                    // The emotion header is built only when emotion_info is present and not JSON
                    // null, and its nickname comes from a User built from the same user_info
                    // object.
                    if (!json.isNull("emotion_info")) {
                        emotionInfo = new EmojiInfo(json.optJSONObject("emotion_info"));
                        User user = new User(OtherShopActivity.this, json.optJSONObject("user_info"));
                        emotionInfo.setNickName(user.username);
                    }
                    // Six columns on a tablet and three otherwise; for example, seven products on
                    // a phone fill rows of 3, 3 and 1.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(OtherShopActivity.this, isWideScreen ? 6 : 3);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    productList.setLayoutManager(gridLayoutManager);
                    productList.setAdapter(createProductAdapter(products));

                    GridLayoutManager recommendLayoutManager = new GridLayoutManager(OtherShopActivity.this, isWideScreen ? 6 : 3);
                    recommendLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    recommendProductList.setLayoutManager(recommendLayoutManager);
                    recommendProductList.setAdapter(createProductAdapter(recommendProducts));
                    otherShopHeader.avatarView.setUserInfo(userInfo);
                    // Shows the remark stored for this uid when one exists, and falls back to the
                    // nickname otherwise.
                    otherShopHeader.nickName.setVipName(userInfo.vipLevel
                            , ContactNameUtils.getRemarkOrDefault(userInfo.uid, userInfo.nickName));
                    otherShopHeader.vipText.setText("LV." + userInfo.level);
                    otherShopHeader.shopDescription.setText(shopInfo.description);
                    // The grade view and the level text are both derived from the same
                    // shopInfo.score.
                    otherShopHeader.viewShopGrade.setGoodAndBadComment(shopInfo.score);
                    otherShopHeader.tvShopLevel.setText(StateButton.getSellerLevel(shopInfo.score));

                    // This button is wired only after the data arrives, so toggling through it
                    // starts only once shopInfo and the favorite flag are known.
                    rightButton.setBackgroundResource(R.drawable.sl_icon_gengduo);
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleMoreOption();
                        }
                    });
                    updateCollectButton();
                    // The all-products button appears only when is_item_red_dot is true.
                    allProductBtn.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
                    // Each empty-list text is VISIBLE when its list is empty and INVISIBLE
                    // otherwise, so its space is kept.
                    noProductText.setVisibility(products.size() > 0 ? View.INVISIBLE : View.VISIBLE);
                    noRecommendProductText.setVisibility(recommendProducts.size() > 0 ? View.INVISIBLE : View.VISIBLE);
                    otherShopHeader.shopNameText.setText(shopInfo.name);
                    // The scroll view becomes visible only after the views above it have been
                    // filled.
                    scrollView.setVisibility(View.VISIBLE);
                    // The friend decoration shows only when friendInfo exists and getIsFriend()
                    // returns exactly 1.
                    if (friendInfo != null && friendInfo.getIsFriend() == 1) {
                        otherShopHeader.ivFriendDecorate.setVisibility(View.VISIBLE);
                    } else {
                        otherShopHeader.ivFriendDecorate.setVisibility(View.GONE);
                    }
                    if (emotionInfo != null) {
                        otherShopHeader.setEmotionStore(emotionInfo);
                    }
                }
            });
        }
    }

    /**
     * Both grids share this setup. A click opens the product detail for product.getId(), and its
     * refresh callback rebinds the tapped cell with the same ProductInfo object, which assumes the
     * adapter's item views are ShopCommonItem.
     */
    private ShopProductAdapter createProductAdapter(List<ProductInfo> productItems) {
        ShopProductAdapter adapter = new ShopProductAdapter(this, productItems, new ShopProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final ProductInfo product) {
                ProductDetailHelper.showDetail(getSupportFragmentManager(), product.getId(), new ProductRefreshCallback() {
                    @Override
                    public void execute() {
                        ((ShopCommonItem) view).setData(product);
                    }
                });
            }
        });
        adapter.showName = true;
        adapter.showPrice = false;
        adapter.itemRatio = 0.22f;
        return adapter;
    }

    /**
     * The new visibility is chosen from the old flag before the flag flips, which keeps the two in
     * step: starting from false, the first call shows the panel and the second hides it.
     */
    final void toggleMoreOption() {
        rlMoreOption.setVisibility(isMoreOptionShown ? View.GONE : View.VISIBLE);
        isMoreOptionShown = !isMoreOptionShown;
    }

    @OnClick(R.id.btn_collect)
    void changeFavoriteState() {
        // Holds the requested new state as 1 or 0: a shop not yet favorited sends 1, and a
        // favorited one sends 0.
        final int isFavoriteNow = isFavorite ? 0 : 1;
        Map params = new HashMap();
        params.put("channel_id", shopId);
        params.put("is_favorite", isFavoriteNow);
        postHTTPData("xdpStore/saveFavoriteStore", params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The toast is picked before isFavorite flips, so it describes the action just
                // done; the local flag and button label change only inside onData.
                String toastString = isFavorite ? "已取消收藏" : OtherShopActivity.this.getString(R.string.collect_success);
                ToastUtils.INSTANCE.show(toastString);
                isFavorite = !isFavorite;
                updateCollectButton();
                toggleMoreOption();
                // Both shop screens are told to reload so they pick up the changed favorite.
                MyShopActivity.markNeedRefresh();
                ShopActivity.requestRefresh();
            }
        });
    }

    private void updateCollectButton() {
        if (isFavorite) {
            btnCollect.setText("取消收藏");
        } else {
            btnCollect.setText("收藏");
        }
    }

    @OnClick(R.id.all_product_btn)
    void clickAllProduct() {
        Intent intent = new Intent(this, CommodityAllActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
    }

    @OnClick(R.id.user_info_layout)
    void clickUserLayout() {
        // Depends on userInfo, which only the load callback sets.
        UserNavigator.openUserProfile(this, this.userInfo.uid, false);
    }

    @OnClick(R.id.btn_recommend)
    void clickRecommend() {
        Intent intent = new Intent(this, PhotoPublishActivity.class);
        // ShopInfo is passed as an extra, and request code 398 is matched in onActivityResult.
        intent.putExtra("PhotoShopInfo", shopInfo);
        startActivityForResult(intent, 398);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 398, including a cancelled one, toggles the more-options panel.
        if (requestCode == 398) {
            toggleMoreOption();
        }
    }
}
