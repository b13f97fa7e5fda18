/*
 * Drives the shop screen: a pull-to-refresh list whose header shows the user's store state, a
 * capped set of mall wardrobe items and friends, followed by rows of hot products and hot shops.
 * On each start, loadStoreList fetches xdpStore/getStoreList once, or again when the static
 * needRefresh flag was raised through requestRefresh. That load fills the header, the
 * favourite-shop ShopParent and the list, and stores the paging ids searchItemId and
 * searchStoreId. ShopListAdapter sends those ids to xdpStore/getStoreModuleList for later pages.
 * Tapping a header clothes item opens MallClothesDetailDialog over the shared wardrobes list; its
 * buy callback posts xdpShop/buyFromMall and updates that same list. EventBus events drive the
 * guide overlay; the activity registers in onCreate and unregisters in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import unnamed.RequestManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallClothesDetailDialog;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.CollectionShopFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.NewShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopItemView;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopTitleHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.UpDateMallItem;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopFriendInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.model.shop.ShopParent;
import com.ralrelio.xiaodupi.model.shop.ShopRecommendKeyWord;
import com.ralrelio.xiaodupi.model.sign.SignAward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.R;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import com.ralrelio.component.base.activity.BaseActivity;
import unnamed.ProductRefreshCallback;
import unnamed.ClothesCache;
import unnamed.ClothesClickListener;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;
import unnamed.ListPageLoader;
import unnamed.PreferenceUtils;
import unnamed.ProductDetailHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.ShopProductAdapter;
import unnamed.UserManager;

/**
 * The activity is both the ClothesClickListener for the header and the buy listener of the detail
 * dialog it opens, so clicks and purchases both come back here and act on the wardrobes field.
 */
public class ShopActivity extends BackActivity implements ClothesClickListener, MallClothesDetailDialog.OnBuyListener {
    /** A shop-street row view that shows one ShopParent (the favourite shops strip). */
    public interface ShopDataReceiver {
        void setData(ShopParent parent);
    }

    // set from outside to reload the header and favorites on the next start
    private static boolean needRefresh = false;
    /**
     * Favourite shops wrapped as a type-0 ShopParent; it is replaced on every store-list reply and
     * handed to collectionFragment, so it is null until the first reply arrives.
     */
    ShopParent shopParent;
    @BindView(2131495542)
    TextView tvShopSearch;
    /**
     * Mall items shown in the header, already cut to 4 or 6; onClothesClick and onBuy index into
     * this list, so it must be loaded before any header click.
     */
    List<MallItemModel.WardrobesEntity> wardrobes;
    /**
     * Created the first time the header asks for the collection overlay, then reused for later
     * requests.
     */
    CollectionShopFragment collectionFragment;
    private ShopHeaderView headerView;
    private ShopListAdapter adapter;
    private String storeName;
    private MallClothesDetailDialog clothesDetailDialog;
    /**
     * True after the first full load; onStart then reloads only when needRefresh is set, and
     * pull-to-refresh clears it to force a full reload.
     */
    private boolean dataLoaded = false;
    /**
     * Paging cursors taken from pages.search_id of the product and store modules; every reply
     * overwrites them and buildParams sends both for the next page.
     */
    private long searchItemId = 0;
    private long searchStoreId = 0;
    private boolean isStore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop);

        super.onCreate(savedInstanceState);

        // Binding fills tvShopSearch and wires the search row to clickSearch, so it needs the
        // layout set above.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        headerView = new ShopHeaderView(this);

        // The header reports the y position of its collection entry; the fragment is shown with
        // that top margin and then given the current shopParent.
        headerView.setShopHeaderListener(new ShopHeaderView.ShopHeaderListener() {
            @Override
            public void onCollectionPositionChanged(int y) {
                if (collectionFragment == null) {
                    collectionFragment = new CollectionShopFragment();
                }
                collectionFragment.topMargin = y;
                collectionFragment.show(getSupportFragmentManager(), "CollectionShopFragment");
                collectionFragment.shopParent = shopParent;
            }

            @Override
            public void onFirstItemReady() {
                checkGuide();
            }
        });


        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);

        headerView.setOnClickClothesDetailListener(this);

        // The adapter gets this activity as both host and request builder; initViews adds
        // headerView to the list, so the header must be built before this.
        adapter = new ShopListAdapter(this, this);
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        adapter.initViews(viewGroup);
        adapter.notifyAdapter();


        // Resets the mall badge count to 0 and notifies listeners for the MALL badge type only.
        Set<BadgeManager.BadgeType> typeSet = new HashSet<>();
        typeSet.add(BadgeManager.BadgeType.MALL);
        BadgeManager.getInstance();
        BadgeManager.setCount(BadgeManager.BadgeType.MALL, 0);
        BadgeManager.getInstance();
        BadgeManager.notifyChanged(typeSet);

        // Records this visit under ClickMall as seconds since the epoch, cast to int.
        PreferenceUtils.put(getApplicationContext(), "ClickMall", (int) (System.currentTimeMillis() / 1000L));

        // Fetches the recommended search keyword; its text is shown in the search box and
        // clickSearch later passes it on as the search term.
        postHTTPData("xdpShop/getShopRecommendKeyWord", new HashMap<String, Object>(), JSONObject.class, false,false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject object = (JSONObject) data;
                ShopRecommendKeyWord model = JsonConverter.Holder.INSTANCE.fromJson(object.toString(), ShopRecommendKeyWord.class);
                // The keyword is shown only when both the model and its item parsed, otherwise the
                // box keeps its layout text.
                if (model != null && model.getItem() != null) {
                    tvShopSearch.setText(model.getItem().getShowAward());
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; loadStoreList decides from dataLoaded and needRefresh whether a
        // request is made at all.
        loadStoreList(false);
    }

    /**
     * The first branch runs when nothing is loaded yet or after pull-to-refresh, and rebuilds the
     * header, favourites and all list rows. The second runs only when data exists and needRefresh
     * is set; it refreshes the header and favourites but leaves the list rows alone. With neither
     * condition nothing is sent. fromReset makes the reply stop the pull-to-refresh spinner
     * instead of calling refreshIfEmpty.
     */
    private void loadStoreList(final boolean fromReset) {
        if (!dataLoaded) {
            postHTTPData("xdpStore/getStoreList", null, JSONObject.class, false,false, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    // All rows are dropped before rebuilding, which is why the title row further
                    // down is re-added to the now empty list.
                    adapter.items.clear();

                    JSONObject paramsObj = (JSONObject) data;
                    // is_store and store_name are kept in fields and passed to the header together
                    // with the wardrobes and friends.
                    isStore = IModel.optBoolean(paramsObj, "is_store");
                    storeName = IModel.optString(paramsObj, "store_name");

                    JSONObject mallJson = IModel.optJSONObject(paramsObj, "mall_list");

                    JSONArray waJson = IModel.optJSONArray(mallJson, "result");

                    List<MallItemModel.WardrobesEntity> wardrobesEntities = new ArrayList<>();

                    // Each mall entry is converted from its JSON text into a WardrobesEntity,
                    // keeping server order.
                    for (int i = 0; i < waJson.length(); i++) {
                        JSONObject json2 = IModel.optJSONObject(waJson, i);
                        MallItemModel.WardrobesEntity model = JsonConverter.Holder.INSTANCE.fromJson(json2.toString(), MallItemModel.WardrobesEntity.class);
                        wardrobesEntities.add(model);
                    }

                    // Removes items from the end so normal screens keep at most 4 and large
                    // screens at most 6; for example 7 items become 4 on a phone and 6 on a large
                    // screen, while 5 on a large screen stay 5.
                    boolean isBigDevice = DeviceUtils.isLargeScreen(ShopActivity.this);
                    boolean canShow4List = wardrobesEntities.size() > 4;
                    if (!isBigDevice && canShow4List) {
                        while (wardrobesEntities.size() > 4) {
                            wardrobesEntities.remove(wardrobesEntities.size() - 1);
                        }
                    } else if (isBigDevice && wardrobesEntities.size() > 6) {
                        while (wardrobesEntities.size() > 6) {
                            wardrobesEntities.remove(wardrobesEntities.size() - 1);
                        }
                    }

                    // Publishes the trimmed list that the header, onClothesClick and onBuy all
                    // share.
                    wardrobes = wardrobesEntities;

                    List<ShopFriendInfo> friendsInfo = new ArrayList<>();

                    JSONArray friendsJSONArray = IModel.optJSONArray(paramsObj, "friend_list");
                    for (int i = 0; i < friendsJSONArray.length(); i++) {
                        JSONObject friend = IModel.optJSONObject(friendsJSONArray, i);
                        ShopFriendInfo shopFriendInfo = new ShopFriendInfo(friend);
                        friendsInfo.add(shopFriendInfo);
                    }

                    // These two flags are passed straight to the header together with the friends
                    // built above.
                    boolean isNewOrder = IModel.optBoolean(paramsObj, "is_new_order");
                    boolean isNewBuy = IModel.optBoolean(paramsObj, "is_new_buy");

                    headerView.updateView(isStore, wardrobes,storeName, friendsInfo, isNewOrder, isNewBuy);

                    List<ShopInfo> favoriteShops = new ArrayList<>();

                    // Each favourite pairs its store_info with the owner's user_info on one
                    // ShopInfo.
                    JSONArray favoriteListJson = IModel.optJSONArray(paramsObj, "favorite_list");
                    for (int i = 0; i < favoriteListJson.length(); i++) {
                        JSONObject json = IModel.optJSONObject(favoriteListJson, i);
                        JSONObject storeJson = IModel.optJSONObject(json, "store_info");
                        JSONObject userInfojson = IModel.optJSONObject(json, "user_info");

                        ShopInfo shopInfo = new ShopInfo(storeJson);
                        UserInfo userInfo = new UserInfo(userInfojson);
                        shopInfo.userInfo = userInfo;

                        favoriteShops.add(shopInfo);
                    }

                    {
                        shopParent = new ShopParent(0);
                        shopParent.setFavoriteShops(favoriteShops);
                    }

                    {
                        // New favourites go to the overlay only if it has been opened before;
                        // otherwise it gets shopParent when first shown.
                        if (collectionFragment != null) {
                            collectionFragment.setShopData(shopParent);
                        }
                    }

                    {
                        JSONObject moduleListJson = IModel.optJSONObject(paramsObj, "module_list");

                        // The type-3 title row is added only to an empty list, so it stays the
                        // first row.
                        if (adapter.items.size() == 0) {
                            ShopParent titleParent = new ShopParent(3);
                            adapter.items.add(titleParent);
                        }

                        boolean isFinish1;
                        boolean isFinish2;

                        {
                            JSONObject itemListJson = IModel.optJSONObject(moduleListJson, "item_list");
                            JSONObject pagesJson = IModel.optJSONObject(itemListJson, "pages");

                            // The product cursor is saved for the next page request built by
                            // buildParams.
                            searchItemId = IModel.optLong(pagesJson, "search_id");
                            isFinish1 = IModel.optBoolean(pagesJson, "is_finish");
                            JSONArray itemArray = IModel.optJSONArray(itemListJson, "result");

                            boolean isBigScreen = DeviceUtils.isLargeScreen(ShopActivity.this);
                            // Row width is 4 products on large screens and 2 otherwise.
                            final int MAX_SPACE = isBigScreen ? 4 : 2;

                            // products are grouped into rows of MAX_SPACE items
                            List<List<ProductInfo>> productsList = new ArrayList<>();
                            List<ProductInfo> productsInList = new ArrayList<>();

                            for (int i = 0; i < itemArray.length(); i++) {
                                JSONObject json = IModel.optJSONObject(itemArray, i);
                                ProductInfo productInfo = new ProductInfo(json);
                                productsInList.add(productInfo);

                                // A row closes after every MAX_SPACE-th product and is copied
                                // before clearing, because productsInList is reused; with
                                // MAX_SPACE 2 and 5 products the rows hold 2, 2 and then 1.
                                if ((i + 1) % MAX_SPACE == 0) {
                                    List<ProductInfo> newProductsInList = new ArrayList<>();
                                    newProductsInList.addAll(productsInList);
                                    productsList.add(newProductsInList);
                                    productsInList.clear();
                                }
                            }

                            // Adds the last, partly filled row, if any.
                            if (productsInList.size() > 0) {
                                productsList.add(productsInList);
                            }

                            if (productsList.size() > 0) {
                                for (int j = 0; j < productsList.size(); j++) {
                                    // Each group of products becomes one type-2 row, placed after
                                    // the title row.
                                    ShopParent shopParent = new ShopParent(2);
                                    shopParent.setHotProducts(productsList.get(j));
                                    adapter.items.add(shopParent);
                                }
                            }

                        }

                        {

                            JSONObject storeListJson = IModel.optJSONObject(moduleListJson, "store_list");
                            JSONObject pagesJson = IModel.optJSONObject(storeListJson, "pages");

                            searchStoreId = IModel.optLong(pagesJson, "search_id");
                            isFinish2 = IModel.optBoolean(pagesJson, "is_finish");
                            JSONArray array = IModel.optJSONArray(storeListJson, "result");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = IModel.optJSONObject(array, i);
                                // Each hot shop gets its own type-1 row, after all product rows of
                                // this reply.
                                ShopParent shopParent = new ShopParent(1);
                                shopParent.setHotShop(new ShopInfo(json));
                                adapter.items.add(shopParent);
                            }


                        }

                        // The combined flag passed to updateLoadMoreState is true as soon as
                        // either module reports is_finish.
                        adapter.updateLoadMoreState(isFinish1 || isFinish2);

                        adapter.notifyAdapter();

                        // Marks the first load done so later onStart calls skip this branch.
                        dataLoaded = true;

                        // After pull-to-refresh only the spinner is stopped; on a normal start
                        // refreshIfEmpty is called instead.
                        if (fromReset) {
                            adapter.pullListView.onRefreshComplete();
                        } else {
                            adapter.refreshIfEmpty();
                        }
                    }
                }
            });
        } else if (needRefresh) {
            // Same request as the first branch, but the existing list rows are kept; only the
            // header, wardrobes and favourites are replaced.
            postHTTPData("xdpStore/getStoreList", null, JSONObject.class, false,false, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    JSONObject paramsObj = (JSONObject) data;
                    isStore = IModel.optBoolean(paramsObj, "is_store");
                    storeName = IModel.optString(paramsObj, "store_name");

                    JSONObject mallJson = IModel.optJSONObject(paramsObj, "mall_list");

                    JSONArray waJson = IModel.optJSONArray(mallJson, "result");

                    List<MallItemModel.WardrobesEntity> wardrobesEntities = new ArrayList<>();

                    for (int i = 0; i < waJson.length(); i++) {
                        JSONObject json2 = IModel.optJSONObject(waJson, i);
                        MallItemModel.WardrobesEntity model = JsonConverter.Holder.INSTANCE.fromJson(json2.toString(), MallItemModel.WardrobesEntity.class);
                        wardrobesEntities.add(model);
                    }

                    boolean isBigDevice = DeviceUtils.isLargeScreen(ShopActivity.this);
                    boolean canShow4List = wardrobesEntities.size() > 4;
                    if (!isBigDevice && canShow4List) {
                        while (wardrobesEntities.size() > 4) {
                            wardrobesEntities.remove(wardrobesEntities.size() - 1);
                        }
                    } else if (isBigDevice && wardrobesEntities.size() > 6) {
                        while (wardrobesEntities.size() > 6) {
                            wardrobesEntities.remove(wardrobesEntities.size() - 1);
                        }
                    }

                    wardrobes = wardrobesEntities;

                    List<ShopFriendInfo> friendsInfo = new ArrayList<>();

                    JSONArray friendsJSONArray = IModel.optJSONArray(paramsObj, "friend_list");
                    for (int i = 0; i < friendsJSONArray.length(); i++) {
                        JSONObject friend = IModel.optJSONObject(friendsJSONArray, i);
                        ShopFriendInfo shopFriendInfo = new ShopFriendInfo(friend);
                        friendsInfo.add(shopFriendInfo);
                    }

                    boolean isNewOrder = IModel.optBoolean(paramsObj, "is_new_order");
                    boolean isNewBuy = IModel.optBoolean(paramsObj, "is_new_buy");

                    headerView.updateView(isStore, wardrobes,storeName, friendsInfo, isNewOrder, isNewBuy);

                    List<ShopInfo> favoriteShops = new ArrayList<>();

                    JSONArray favoriteListJson = IModel.optJSONArray(paramsObj, "favorite_list");
                    for (int i = 0; i < favoriteListJson.length(); i++) {
                        JSONObject json = IModel.optJSONObject(favoriteListJson, i);
                        JSONObject storeJson = IModel.optJSONObject(json, "store_info");
                        JSONObject userInfojson = IModel.optJSONObject(json, "user_info");

                        ShopInfo shopInfo = new ShopInfo(storeJson);
                        UserInfo userInfo = new UserInfo(userInfojson);
                        shopInfo.userInfo = userInfo;

                        favoriteShops.add(shopInfo);
                    }

                    {
                        shopParent = new ShopParent(0);
                        shopParent.setFavoriteShops(favoriteShops);
                    }

                    {
                        if (collectionFragment != null) {
                            collectionFragment.setShopData(shopParent);
                        }
                    }

                    adapter.notifyAdapter();
                    // The flag is cleared only when the reply arrives, so a start before then
                    // sends the request again.
                    needRefresh = false;
                }
            });
        }
    }

    @Override
    public void onClothesClick(String id, String type) {
        int index = 0;
        for (int i = 0; i < wardrobes.size(); i++) {
            if (wardrobes.get(i).wardrobeId != null && wardrobes.get(i).wardrobeId.equals(id) && wardrobes.get(i).type.equals(type)) {
                index = i;
                break;
            }
        }
        // A new dialog is made on each click and kept in the field so the buy reply can close its
        // confirm dialog.
        clothesDetailDialog = new MallClothesDetailDialog(this, R.style.DialogTheme);
        clothesDetailDialog.show();
        clothesDetailDialog.setCanceledOnTouchOutside(true);
        clothesDetailDialog.showClothes(wardrobes, index);
        // Buy presses in the dialog come back to onBuy with the item's position in wardrobes.
        clothesDetailDialog.buyListener = this;
    }

    @Override
    public void onBuy(String item_id, String type, String price, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("source_type", item_id);
        params.put("source_id", type);
        params.put("gold", price);
        postHTTPData("xdpShop/buyFromMall", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The confirm dialog is closed first, whatever the status.
                if (clothesDetailDialog.confirmDialog != null) {
                    clothesDetailDialog.confirmDialog.dismiss();
                }
                JSONObject object = (JSONObject) data;
                int status = object.optInt("mall_status");
                String message = object.optString("message");
                // User gold is updated only when the reply carries user_gold.
                if (object.has("user_gold")) {
                    int userGold = object.optInt("user_gold");
                    UserManager.INSTANCE.setGold(userGold, ShopActivity.this);
                }
                int mallGold = object.optInt("mall_gold");
                switch (status) {
                    case 0: {
                        Analytics.getInstance().playSound(ShopActivity.this,R.raw.task_get_award);
                        JSONArray awards = object.optJSONArray("award");
                        if (awards != null) {
                            Clothes clothes = null;
                            // Each award is parsed, cached and announced with BuyNewClothesEvent;
                            // a failing entry is logged and skipped, and clothes keeps the last
                            // one parsed.
                            for (int i = 0; i < awards.length(); i++) {
                                JSONObject json = awards.optJSONObject(i);
                                try {
                                    clothes = new Clothes(json);
                                    ClothesCache.saveClothes(json,clothes.gender,clothes.showType,ShopActivity.this);
                                    EventBus.getDefault().post(new BuyNewClothesEvent(clothes));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The award dialog shows only the last clothes parsed, and only if at
                            // least one parsed.
                            if (clothes != null) {
                                SignAward signAward = new SignAward(clothes);
                                GetAwardDialog getAwardDialog = new GetAwardDialog();
                                getAwardDialog.signAward = signAward;
                                getAwardDialog.dismissBlocked = false;
                                getAwardDialog.enabledFlag = true;
                                getAwardDialog.show(getSupportFragmentManager(),"buyClothes");
                            }
                        }
                        // Marks the bought item in the shared list and posts UpDateMallItem so
                        // views showing it can redraw; position must be a valid index into
                        // wardrobes.
                        wardrobes.get(position).isBought = 1;
                        EventBus.getDefault().post(new UpDateMallItem(wardrobes.get(position)));
                        break;
                    }
                    case 1:
                        ErrorToaster.INSTANCE.show(message);
                        break;
                    case 2: {
                        wardrobes.get(position).price = String.valueOf(mallGold);
                        EventBus.getDefault().post(new UpDateMallItem(wardrobes.get(position)));
                    }
                    case 3:
                        ErrorToaster.INSTANCE.show(message);
                        break;

                }
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Load-more is turned off while the screen is stopped.
        adapter.disableLoadMore();
    }

    @OnClick(2131494840)
    void clickSearch() {
        Intent intent = new Intent(this, ShopSearchActivity.class);
        if (!TextUtils.isEmpty(tvShopSearch.getText().toString())) {
            intent.putExtra("extra_search_key_word", tvShopSearch.getText().toString());
        }
        startActivity(intent);
    }

    /**
     * Static so other screens can ask for a reload; it only sets the flag, and the reload happens
     * in the next onStart once the first load is done.
     */
    public static void requestRefresh() {
        needRefresh = true;
    }

    public void onEvent(GuideClickEvent event) {
        recordGuide();
    }

    /**
     * Stores the guide line type and index. For non_force_mall it waits, through post, until the
     * first mall item view is laid out. It then collects the on-screen rectangles of the top mall
     * entrance and that item, and opens GuideActivity at step 1 with them.
     */
    public void onEvent(ShowGuideEvent event) {
        lineType = event.type;
        index = event.index;
        ArrayList<Rect> rectArrayList = new ArrayList<>();
        if (lineType.equals("non_force_mall")) {
            headerView.firstMallItemView.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Rect> rectArrayList = new ArrayList<>();
                    Rect ivTopMallEntance = new Rect();
                    headerView.ivTopMallEntance.getGlobalVisibleRect(ivTopMallEntance);
                    rectArrayList.add(ivTopMallEntance);

                    Rect firstMallItemView = new Rect();
                    headerView.firstMallItemView.getGlobalVisibleRect(firstMallItemView);
                    rectArrayList.add(firstMallItemView);

                    Intent intent = new Intent(ShopActivity.this, GuideActivity.class);
                    intent.putParcelableArrayListExtra("GuideViewRectList", rectArrayList);
                    intent.putExtra("GuideLineType", "non_force_mall");
                    intent.putExtra("GuideIndex", 1);
                    startActivity(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                }
            });
        }
        else if (rectArrayList.size() > 0) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putParcelableArrayListExtra("GuideViewRectList", rectArrayList);
            intent.putExtra("GuideLineType", lineType);
            intent.putExtra("GuideIndex", index);
            startActivity(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so EventBus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Paging list for the screen; each row is a ShopParent whose type picks its view. The first
     * page is filled by loadStoreList and later pages come from getUrl through onDataLoaded.
     */
    final class ShopListAdapter extends ListPageLoader<ShopParent> {
        public ShopListAdapter(Activity activity, RequestManager.HttpApi requestBuilder) {
            super(activity, requestBuilder);
        }

        @Override
        public void initViews(ViewGroup parent) {
            super.initViews(parent);
            // The header is attached as a list header, so it scrolls with the rows.
            listView.addHeaderView(headerView);
            loadMode = 2;
        }

        @Override
        protected void parseItem(JSONObject result, String uuid) {

        }

        @Override
        protected String getUrl() {
            return "xdpStore/getStoreModuleList";
        }

        @Override
        protected ItemAdapter createAdapter() {
            return new ShopItemAdapter();
        }

        @Override
        protected Map<String, Object> buildParams(long lastId){
            Map<String, Object> params = new HashMap<>();
            params.put("search_store_id",searchStoreId);
            params.put("search_item_id",searchItemId);
            return params;
        }

        @Override
        protected void onDataLoaded(Object data) {
            JSONObject paramsObj = (JSONObject) data;

            JSONObject moduleListJson = IModel.optJSONObject(paramsObj, "module_list");

            if (adapter.items.size() == 0) {
                ShopParent titleParent = new ShopParent(3);
                adapter.items.add(titleParent);
            }

            boolean isFinish1;
            boolean isFinish2;

            {
                JSONObject itemListJson = IModel.optJSONObject(moduleListJson, "item_list");
                JSONObject pagesJson = IModel.optJSONObject(itemListJson, "pages");

                searchItemId = IModel.optLong(pagesJson, "search_id");
                isFinish1 = IModel.optBoolean(pagesJson, "is_finish");
                JSONArray itemArray = IModel.optJSONArray(itemListJson, "result");

                boolean isBigScreen = DeviceUtils.isLargeScreen(ShopActivity.this);
                final int MAX_SPACE = isBigScreen ? 4 : 2;

                // products are grouped into rows of MAX_SPACE items
                List<List<ProductInfo>> productsList = new ArrayList<>();
                List<ProductInfo> productsInList = new ArrayList<>();


                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject json = IModel.optJSONObject(itemArray, i);
                    ProductInfo productInfo = new ProductInfo(json);
                    productsInList.add(productInfo);

                    // Same grouping as in loadStoreList: a row closes after every MAX_SPACE-th
                    // product and the remainder forms a last row.
                    if ((i + 1) % MAX_SPACE == 0) {
                        List<ProductInfo> newProductsInList = new ArrayList<>();
                        newProductsInList.addAll(productsInList);
                        productsList.add(newProductsInList);
                        productsInList.clear();
                    }
                }

                if (productsInList.size() > 0) {
                    productsList.add(productsInList);
                }

                if (productsList.size() > 0) {
                    for (int j = 0; j < productsList.size(); j++) {
                        ShopParent shopParent = new ShopParent(2);
                        shopParent.setHotProducts(productsList.get(j));
                        adapter.items.add(shopParent);
                    }
                }

            }

            {

                JSONObject storeListJson = IModel.optJSONObject(moduleListJson, "store_list");
                JSONObject pagesJson = IModel.optJSONObject(storeListJson, "pages");

                searchStoreId = IModel.optLong(pagesJson, "search_id");
                isFinish2 = IModel.optBoolean(pagesJson, "is_finish");
                JSONArray array = IModel.optJSONArray(storeListJson, "result");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = IModel.optJSONObject(array, i);
                    ShopParent shopParent = new ShopParent(1);
                    shopParent.setHotShop(new ShopInfo(json));
                    adapter.items.add(shopParent);
                }
            }

            adapter.updateLoadMoreState(isFinish1 || isFinish2);
        }

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Clearing dataLoaded sends loadStoreList down its full-reload branch; passing true
            // makes its reply stop the spinner.
            dataLoaded = false;
            loadStoreList(true);
        }

        // keeps only the favorite shop entries
        @Override
        protected void clearItems() {
            // Collects every row whose type is not 0, which covers the title, product and shop
            // rows, and removes them all in one step.
            List<ShopParent> shopParents = new ArrayList<>();
            for (ShopParent p : items) {
                if (p.type != 0) {
                    shopParents.add(p);
                }
            }
            items.removeAll(shopParents);
        }

        final class ShopItemAdapter extends ListPageLoader<ShopParent>.ItemAdapter implements ShopProductAdapter.OnItemClickListener {

            @Override
            public int getViewTypeCount() {
                // Four view types, matching the ShopParent type values 0 to 3 that getItemViewType
                // returns.
                return 4;
            }

            @Override
            public int getItemViewType(int position) {
                return items.get(position).type;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ShopParent shopParent = items.get(position);
                // Views are reused per type: type 1 shows a hot shop, type 2 a product row with
                // this adapter as click listener, and type 3 is the title row, which needs no
                // data.
                switch (shopParent.type) {
                    case 1:
                        if (convertView == null) {
                            convertView = new ShopItemView(ShopActivity.this);
                        }
                        ((ShopItemView) convertView).setData(shopParent.getHotShop(), this);
                        break;
                    case 3:
                        if (convertView == null) {
                            convertView = new ShopTitleHeaderView(ShopActivity.this);
                        }
                        break;
                    case 2:
                        if (convertView == null) {
                            convertView = new NewShopItemView(ShopActivity.this);
                        }
                        NewShopItemView newShopItemView = (NewShopItemView) convertView;
                        newShopItemView.setBuyGoodsListener(this);
                        newShopItemView.setData(shopParent);
                        break;
                }

                return convertView;
            }

            @Override
            public void onItemClick(final View view, final ProductInfo productInfo) {
                ProductDetailHelper.showDetail(getSupportFragmentManager(), productInfo.getId(), new ProductRefreshCallback() {
                    @Override
                    public void execute() {
                        ((ShopCommonItem) view).setData(productInfo);
                    }
                });
            }
        }
    }

}
