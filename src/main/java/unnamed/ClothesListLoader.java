/*
 * Loads a user's wardrobe clothes of one type from the userWardrobe endpoint through
 * ListPageLoader and renders them in a list. After each load, clothes kept in ClothesCache are
 * flagged new and moved to the front, while cache entries no longer returned are removed. Each row
 * shows the item's name, image and rarity icon, plus a check mark when its wardrobeId matches one
 * of the host activity's worn clothes. Row clicks reach ClothesClickListener with the matching
 * item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity;
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.ClothesLoadMoreView;
import com.ralrelio.xiaodupi.model.mine.Clothes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ClothesListLoader extends ListPageLoader<Clothes> {

    public interface ClothesClickListener {
        void onClothesClick(Clothes clothes);
    }
    private ClothesAdapter adapter;

    private String type;

    /**
     * Cast from the constructor's Activity, so any host other than MineChestActivity throws
     * ClassCastException; getView reads its wornClothes.
     */
    private MineChestActivity activity;

    private ClothesClickListener clickListener;

    public ClothesListLoader(Activity activity, RequestManager.HttpApi httpApi, ClothesClickListener
            clickListener, String type) {
        // The list is created with pull-to-refresh disabled.
        super(activity, httpApi, PullToRefreshBase.Mode.DISABLED);
        this.activity = ((MineChestActivity) activity);
        this.clickListener = clickListener;
        this.type = type;

        // Set after super() returns, so these values replace whatever the base constructor
        // assigned; caching is on and paging starts at 0.
        useCache = true;
        currentPage = 0;
    }

    @Override
    protected String getUrl() {
        return "xdpProject/userWardrobe";
    }

    @Override
    protected String getRequestTag() {
        return "RECEIVE";
    }

    @Override
    protected Map<String, Object> buildParams(long page) {
        return new HashMap<String, Object>() {{
            put("type", type);
        }};
    }

    @Override
    protected ListPageLoader<Clothes>.ItemAdapter createAdapter() {
        adapter = new ClothesAdapter();
        return adapter;
    }

    @Override
    protected void parseItem(JSONObject object, String key) {

        Clothes model = null;
        try {
            model = new Clothes(object);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AppLogger.log("addListData", model.toString());
        items.add(model);
    }

    @Override
    public LoadMoreView createFooterView(Context context) {
        return new ClothesLoadMoreView(context);
    }

    @Override
    public void initViews(ViewGroup rootView) {
        super.initViews(rootView);
        // Routes row clicks to this loader, whose onListItemClick then reports the item.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDataLoaded(Object data) {
        super.onDataLoaded(data);

        // Cached clothes still in the list are marked new and moved to the top; others are dropped from the cache
        List<Clothes> cache = ClothesCache.getClothes(type, activity);
        if (cache != null) {
            for (Clothes model : cache) {
                // Matching relies on Clothes.equals, and the instance already in items is moved,
                // not the cached one. Example: items [A, B, C] with cache [C, A] become [C, A, B]
                // and then [A, C, B], so the last matching cache entry ends up first.
                int index = items.indexOf(model);
                if (index >= 0) {
                    Clothes clothes = items.get(index);
                    items.remove(model);
                    clothes.isNew = true;
                    items.add(0, clothes);
                } else {
                    ClothesCache.removeClothes(model, activity);
                }
            }
        }
    }


    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int index, int id) {
        super.onListItemClick(parent, view, index, id);

        if (clickListener != null) {
            // The offset of one assumes one row ahead of the items in the list view, so position 1
            // maps to items.get(0).
            clickListener.onClothesClick(items.get(index - 1));
        }
    }

    final class ClothesAdapter extends ListPageLoader<Clothes>.ItemAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Clothes clothes = items.get(position);
            boolean isWear = false;
            // Recomputed on every getView by comparing wardrobeId strings. The loop keeps going
            // after a match, and each wornClothes entry needs a non-null wardrobeId.
            for (Clothes wornClothes : activity.wornClothes) {
                if(wornClothes.wardrobeId.equals(clothes.wardrobeId)) {
                    isWear = true;
                }
            }

            clothes.isWear = isWear;
            ClothesItemHolder holder;

            // Views are recycled through a ClothesItemHolder stored as the tag, so every field
            // below must be reset on each call.
            if (convertView == null) {

                convertView = View.inflate(activity, R.layout.list_item_mine_cloth, null);
                holder = new ClothesItemHolder();
                holder.coverImage = (ImageView) convertView.findViewById(R.id.cloth_item_img);
                holder.bgImage = (ImageView) convertView.findViewById(R.id.cloth_item_bg);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_clothes_name);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check_hook);
                holder.rarityIcon = (ImageView) convertView.findViewById(R.id.iv_rarity);
                holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_new);
                convertView.setTag(holder);
            } else {
                holder = (ClothesItemHolder) convertView.getTag();
            }


            RelativeLayout.LayoutParams clothesLayoutParams = (RelativeLayout.LayoutParams)
                    holder.coverImage.getLayoutParams();

            RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams)
                    holder.bgImage.getLayoutParams();

            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams)
                    holder.contentLayout.getLayoutParams();

            // All three heights are set in both branches, because a recycled row may last have
            // shown the other shape.
            if (clothes.isSquare) {
                clothesLayoutParams.height = activity.getResources().getDimensionPixelOffset(R
                        .dimen.chest_cloth_height);
                bgLayoutParams.height = activity.getResources().getDimensionPixelOffset(R.dimen
                        .chest_item_height);
                contentLayoutParams.height = activity.getResources().getDimensionPixelOffset(R
                        .dimen
                        .chest_item_total_height);
            } else {
                clothesLayoutParams.height = activity.getResources().getDimensionPixelOffset(R
                        .dimen
                        .chest_cloth_rect_height);
                bgLayoutParams.height = activity.getResources().getDimensionPixelOffset(R.dimen
                        .chest_item_rect_height);
                contentLayoutParams.height = activity.getResources().getDimensionPixelOffset
                        (R.dimen
                        .chest_item_rect_total_height);
            }

            // Reassigning the params applies the changed heights and requests a new layout.
            holder.contentLayout.setLayoutParams(contentLayoutParams);
            holder.bgImage.setLayoutParams(bgLayoutParams);
            holder.coverImage.setLayoutParams(clothesLayoutParams);


            if (clothes.isNew) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.INVISIBLE);
            }
            holder.nameText.setText(clothes.showName);
            String image = clothes.image;
            ImageRequestBuilder builder = ImageUtils.with(holder.coverImage.getContext()).setUrl
                    (image);
            // The placeholder drawable shows until the image at clothes.image has loaded.
            builder.placeholderRes = R.drawable.default_image;
            builder.into(holder.coverImage);

            if (clothes.isWear) {
                holder.bgImage.setBackgroundResource(R.drawable.mine_chest_item_bg_check);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.bgImage.setBackgroundResource(R.drawable.mine_chest_item_bg);
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // Reset to VISIBLE first, since a recycled row may have been set to GONE by the last
            // branch.
            holder.rarityIcon.setVisibility(View.VISIBLE);

            // rarity must be non-null. Any value other than the four listed hides the icon
            // entirely.
            if (clothes.rarity.equals("legendary")) {
                holder.rarityIcon.setBackgroundResource(R.drawable.clothes_rarity_legendary);
            } else if (clothes.rarity.equals("rare")) {
                holder.rarityIcon.setBackgroundResource(R.drawable.clothes_rarity_rare);
            } else if (clothes.rarity.equals("limited")) {
                holder.rarityIcon.setBackgroundResource(R.drawable.clothes_rarity_limited);
            } else if (clothes.rarity.equals("collection")) {
                holder.rarityIcon.setBackgroundResource(R.drawable.clothes_rarity_collection);
            } else {
                holder.rarityIcon.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when a new row is inflated.
     */
    static final class ClothesItemHolder {
        ImageView coverImage;
        ImageView bgImage;
        TextView nameText;

        ImageView checkIcon;
        ImageView rarityIcon;

        RelativeLayout contentLayout;
        ImageView newBadge;

    }
}
