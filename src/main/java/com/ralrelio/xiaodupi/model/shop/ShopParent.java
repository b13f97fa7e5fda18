/*
 * Wraps one entry of a shop list, tagged by one of four int type constants. The constructor sets
 * only type, and the favorite-shop list, hot shop and hot-product list stay null until their
 * setters are called. No check ties the payload that is set to the type.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import java.util.List;

public class ShopParent extends IModel {

    /**
     * The four type values run from 0 to 3.
     */
    public static final int TYPE_COLLECTE = 0;
    public static final int TYPE_HOT_SHOP = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_TITLE = 3;

    private List<ShopInfo> favoriteShops;
    private ShopInfo hotShop;
    private List<ProductInfo> hotProducts;

    public int type;

    public ShopParent(int type) {
        this.type = type;
    }

    public List<ShopInfo> getFavoriteShops() {
        return favoriteShops;
    }

    public void setFavoriteShops(List<ShopInfo> favoriteShops) {
        this.favoriteShops = favoriteShops;
    }

    public List<ProductInfo> getHotProducts() {
        return hotProducts;
    }

    public void setHotProducts(List<ProductInfo> hotProducts) {
        this.hotProducts = hotProducts;
    }

    public ShopInfo getHotShop() {
        return hotShop;
    }

    public void setHotShop(ShopInfo hotShop) {
        this.hotShop = hotShop;
    }

}
