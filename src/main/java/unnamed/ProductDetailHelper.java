/*
 * Builds a fresh BuyGoodsFragment on each call, gives it the item id as channelId and the callback
 * as purchaseListener, then shows it.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;

/**
 * Opens the buy sheet of a shop item (BuyGoodsFragment) over the current screen; the callback runs
 * when the sheet reports back (after a report), so the caller can redraw the item.
 */
public final class ProductDetailHelper {

    public static void showDetail(FragmentManager fragmentManager, String itemId, ProductRefreshCallback callback) {
        BuyGoodsFragment fragment = new BuyGoodsFragment();
        fragment.channelId = itemId;
        fragment.purchaseListener = callback;
        // The fragment is shown under the tag BuyGoodsFragment, so it can be found by that tag in
        // fragmentManager.
        fragment.show(fragmentManager, "BuyGoodsFragment");
    }
}
