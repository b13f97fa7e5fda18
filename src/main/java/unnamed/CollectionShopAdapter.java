/*
 * Binds ShopInfo entries to CollectionShopItem views. Each bind stores the shop in the view and
 * sets its name, avatar and icon image, then styles the cover by whether the icon counts as a
 * custom cover.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class CollectionShopAdapter extends BaseQuickAdapter {

    private Context context;

    public CollectionShopAdapter(List<ShopInfo> list, Context context) {
        super(list);

        this.context = context;
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(new CollectionShopItem(context));
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ShopInfo shopInfo = (ShopInfo) obj;
        CollectionShopItem collectionShopItem = (CollectionShopItem) baseViewHolder.convertView;
        baseViewHolder.getPosition();
        getItemCount();
        // The view keeps a reference to the shop it is bound to, alongside the widgets filled in
        // below.
        collectionShopItem.shopInfo = shopInfo;
        collectionShopItem.shopName.setText(shopInfo.name);
        collectionShopItem.avatar.setUserInfo(shopInfo.userInfo);
        ImageRequestBuilder imageRequest = ImageUtils.with(collectionShopItem.getContext()).url(shopInfo.icon);
        imageRequest.placeholderRes = R.drawable.shop_normal;
        imageRequest.into(collectionShopItem.shopImg);
        // Both branches set the overlay visibility and the corner radius because views are
        // recycled. A row last used for a custom cover must be reset to a hidden overlay and
        // square corners.
        if (ShopCoverUtils.isCustomCover(shopInfo.icon)) {
            collectionShopItem.coverCustomIV.setVisibility(View.VISIBLE);
            // Radius is 4% of screen width in pixels; on a 1080 px screen that is 43.2.
            collectionShopItem.shopImg.setCornerRadius((float) (0.04 * ScreenUtils.getScreenWidth(collectionShopItem.getContext())));
            return;
        }
        collectionShopItem.coverCustomIV.setVisibility(View.GONE);
        collectionShopItem.shopImg.setCornerRadius(0.0f);
    }
}
