/*
 * Displays one suit, whose id comes from the "SuitChestId" intent extra. It requests that suit's
 * clothes from xdpAchievement/wardrobeThemeSuitClothesList, dresses the GirlView in every returned
 * piece and lists the pieces through ClothesAdapter. Owned pieces load in colour; pieces the user
 * lacks are shown in grayscale with a not-owned marker. The header shows "owned/total", and
 * tapping a row opens SuitChestDialog on the same list at that row's position.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view.SuitChestDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.model.fieldGuide.SuitClothes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.BitmapBlurrer;
import unnamed.RequestManager;
import unnamed.BitmapLoadCallback;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.AppLogger;
import unnamed.R;
import unnamed.UserManager;

public class SuitChestActivity extends BackActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.mine_body)
    GirlView girlView;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_clothes_count)
    TextView tvClothesCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    
    private String suitId;
    /**
     * Filled once by the response. The adapter, the owned count and the dialog all read this same
     * list, so adapter positions are list indexes.
     */
    List<SuitClothes> clothesList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suit_chest);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        suitId = getIntent().getStringExtra("SuitChestId");
        // The layout type is set before any clothes are added in the callback.
        girlView.layoutForType("type_chest");
        listView.setOnItemClickListener(this);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("suit_id", suitId);
        postHTTPData("xdpAchievement/wardrobeThemeSuitClothesList", parameters, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject clothesData = (JSONObject)data;
                JSONArray array = clothesData.optJSONArray("clothesList");
                // Gender is applied before clothes are added, so the outfit is drawn on the
                // matching body.
                girlView.setGender(UserManager.INSTANCE.getUser(SuitChestActivity.this).gender);
                for (int i = 0; i<array.length(); i++){
                    SuitClothes clothes = new SuitClothes(array.optJSONObject(i));
                    clothesList.add(clothes);
                    AppLogger.debug("SuitChestActivityLog", clothes.toString());
                    // Every piece is put on the girl view, whether or not the user owns it.
                    girlView.addClothes(clothes);
                }
                tvName.setText(clothesData.optString("suitName"));
                girlView.setVisibility(View.VISIBLE);
                // The adapter is attached only after the list is complete, so getCount reports the
                // full size.
                listView.setAdapter(new ClothesAdapter());
                // Counts pieces with isExist; with 5 pieces of which 3 are owned, the label reads
                // "3/5".
                int count = 0;
                for (SuitClothes clothes: clothesList){
                    if (clothes.isExist){
                        count = count + 1;
                    }
                }
                tvClothesCount.setText(count + "/" + clothesList.size());
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuitChestDialog dialog = new SuitChestDialog(this, R.style.DialogTheme);
        // The row position indexes clothesList directly, so the dialog opens on the tapped piece.
        dialog.suitList = clothesList;
        dialog.currentIndex = position;
        dialog.show();
    }


    /**
     * Builds one row per SuitClothes, reading clothesList by position; getItem and getItemId are
     * not used for lookups.
     */
    final class ClothesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return clothesList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SuitClothes clothes = clothesList.get(position);
            final ClothItemHolder holder;
            // Inflates a row only when there is no recycled view, and keeps its child views in a
            // holder stored as the row's tag.
            if (convertView == null) {
                convertView = View.inflate(SuitChestActivity.this, R.layout.list_item_suit_cloth, null);
                holder = new ClothItemHolder();
                holder.clothImg = ((ImageView) convertView.findViewById(R.id.cloth_item_img));
                holder.clothBgImg = ((ImageView) convertView.findViewById(R.id.cloth_item_bg));
                holder.rarityImg = ((ImageView) convertView.findViewById(R.id.iv_rarity));
                holder.contentLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_content));
                holder.notHaveImg = ((ImageView) convertView.findViewById(R.id.iv_not_have));
                convertView.setTag(holder);
            } else {
                holder = ((ClothItemHolder) convertView.getTag());
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.clothImg.getLayoutParams();
            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) holder.clothBgImg.getLayoutParams();
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            // Square and rectangular pieces use different sets of dimensions for the image,
            // background and container heights. All three are reset on every bind because a
            // recycled row keeps the sizes from its previous item.
            if (clothes.isSquare) {
                params.height = SuitChestActivity.this.getResources().getDimensionPixelOffset(R.dimen.chest_cloth_height);
                bgParams.height = SuitChestActivity.this.getResources().getDimensionPixelOffset(R.dimen.chest_item_height);
                contentParams.height = SuitChestActivity.this.getResources().getDimensionPixelOffset(R.dimen.chest_item_total_height);
            } else {
                params.height = SuitChestActivity.this.getResources().getDimensionPixelOffset(R.dimen.chest_cloth_rect_height);
                bgParams.height = SuitChestActivity.this.getResources().getDimensionPixelOffset(R.dimen.chest_item_rect_height);
                contentParams.height = SuitChestActivity.this.getResources().getDimensionPixelOffset(R.dimen.chest_item_rect_total_height);

            }
            holder.contentLayout.setLayoutParams(contentParams);
            holder.clothBgImg.setLayoutParams(bgParams);
            holder.clothImg.setLayoutParams(params);
            String imageUrl = clothes.image;
            // Records which piece this image view is showing now; the bitmap callback checks it
            // before drawing.
            holder.clothImg.setTag(R.id.cloth_item_img, clothes);
            // Owned pieces load straight into the view in colour, and the not-owned marker is
            // hidden.
            if (clothes.isExist) {
                ImageRequestBuilder builer = ImageLoader.with(holder.clothImg.getContext()).load(imageUrl);
                builer.placeholderRes = R.drawable.default_image;
                builer.into(holder.clothImg);
                holder.notHaveImg.setVisibility(View.INVISIBLE);
            } else {
                holder.notHaveImg.setVisibility(View.VISIBLE);
                // The placeholder is set at once so a recycled row does not keep the previous
                // piece's image while the bitmap loads.
                holder.clothImg.setImageResource(R.drawable.default_image);
                ImageRequestBuilder builder = ImageLoader.with(SuitChestActivity.this)
                        .load(imageUrl)
                        .asBitmap()
                        .setLoadCallback(new BitmapLoadCallback() {
                            @Override
                            public void onLoaded(Object model, String clazz) {
                                Bitmap bitmap = (Bitmap) model;
                                Bitmap result;
                                // If the row has been rebound to another piece before the bitmap
                                // arrives, the tags differ by identity and the late result is
                                // dropped.
                                if (bitmap != null && holder.clothImg.getTag(R.id.cloth_item_img) == clothes) {
                                    result = BitmapBlurrer.toGrayscale(bitmap);
                                    holder.clothImg.setImageBitmap(result);
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                builder.placeholderRes = R.drawable.default_image;
                builder.load();
            }
            // Made visible first, because an earlier bind of this recycled row may have set it to
            // GONE.
            holder.rarityImg.setVisibility(View.VISIBLE);
            if (clothes.rarity.equals("legendary")) {
                holder.rarityImg.setBackgroundResource(R.drawable.clothes_rarity_legendary);
            } else if (clothes.rarity.equals("rare")) {
                holder.rarityImg.setBackgroundResource(R.drawable.clothes_rarity_rare);
            } else if (clothes.rarity.equals("limited")) {
                holder.rarityImg.setBackgroundResource(R.drawable.clothes_rarity_limited);
            } else if (clothes.rarity.equals("collection")) {
                holder.rarityImg.setBackgroundResource(R.drawable.clothes_rarity_collection);
            } else {
                holder.rarityImg.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Caches the five child views of a row so getView does not search for them again on reuse.
     */
    static final class ClothItemHolder {
        ImageView clothImg;
        ImageView clothBgImg;
        ImageView rarityImg;
        RelativeLayout contentLayout;
        ImageView notHaveImg;
        ClothItemHolder() {
        }
    }
}
