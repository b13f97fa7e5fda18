/*
 * Wardrobe screen data. The constructor reads tab keys from nav.list into typePickerList, records
 * which element holds nav.selected, and parses each result entry into a Clothes, skipping entries
 * whose parsing throws. The static part maps a tab key to a drawable resource using one shared
 * map. That map is rebuilt only when the requested boy or girl variant differs from the one it was
 * last built for.
 */
package com.ralrelio.xiaodupi.model.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;

public class Chest implements Serializable{

    public List<String> typePickerList = new ArrayList<>();//衣橱顶部tab标题数组
    public List<Clothes> clothesList = new ArrayList<>();//服饰数组
    public int typeSelected;//选中的tabIndex
    public String selected;//选中的tabKey

    public Chest(JSONObject json) {
        JSONObject nav = json.optJSONObject("nav");
        selected = nav.optString("selected");
        // nav and nav.list must be present. Each list element is an object whose keys are the tab
        // keys.
        JSONArray list = nav.optJSONArray("list");
        for (int i = 0; i < list.length(); i++) {

            JSONObject jsonObject = list.optJSONObject(i);
            // Every key of an element is added under the same index i, so typeSelected is an
            // element index, not a position in typePickerList. For example, with [{a,b},{c}] and
            // selected c, typeSelected is 1 while c sits at position 2.
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                typePickerList.add(key);
                // If no key matches selected, typeSelected stays 0.
                if (key.equals(selected)) {
                    typeSelected = i;
                }
            }
        }

        JSONArray result = json.optJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            JSONObject object = result.optJSONObject(i);
            // A malformed entry is logged and skipped, so clothesList can be shorter than result.
            try {
                clothesList.add(new Clothes(object));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shared by all callers. isBoyUser records which variant the map currently holds.
     */
    private static HashMap<String, Integer> typePickerMap;
    private static boolean isBoyUser = false;


    /**
     * Returns the drawable id for key, or -1 for a key not in the map.
     */
    public static int getTypePicker(boolean isBoyUser,String key) {
        initTypePickerMap(isBoyUser);
        return typePickerMap.get(key) != null ? typePickerMap.get(key) : -1;
    }

    private static void initTypePickerMap(boolean boyUser) {

        // The first call creates the map. Later calls return early when the variant matches;
        // otherwise they fall through and overwrite every gendered entry with the other variant.
        if(null == typePickerMap){
            typePickerMap = new HashMap<>();
        }else{
            if(isBoyUser == boyUser){
                return;
            }
        }

        isBoyUser = boyUser;

        // Each gendered key swaps between a pair of drawables, while background and special use a
        // single drawable for both variants.
        typePickerMap.put("hair", isBoyUser ? R.drawable.mine_chest_cloth_type_hair_boy : R.drawable.mine_chest_cloth_type_hair);
        typePickerMap.put("one_piece", isBoyUser ? R.drawable.mine_chest_cloth_type_dress_boy : R.drawable.mine_chest_cloth_type_dress);
        typePickerMap.put("coat", isBoyUser ? R.drawable.mine_chest_cloth_type_coat_boy : R.drawable.mine_chest_cloth_type_coat);
        typePickerMap.put("lower_garment", isBoyUser ? R.drawable.mine_chest_cloth_type_pants_boy : R.drawable.mine_chest_cloth_type_pants);
        typePickerMap.put("hosiery", isBoyUser ? R.drawable.mine_chest_cloth_type_socks_boy : R.drawable.mine_chest_cloth_type_socks);
        typePickerMap.put("shoes", isBoyUser ? R.drawable.mine_chest_cloth_type_shoes_boy : R.drawable.mine_chest_cloth_type_shoes);
        typePickerMap.put("wing", isBoyUser ? R.drawable.mine_chest_cloth_type_wing_boy : R.drawable.mine_chest_cloth_type_wing);
        typePickerMap.put("bag", isBoyUser ? R.drawable.mine_chest_cloth_type_bag_boy : R.drawable.mine_chest_cloth_type_bag);
        typePickerMap.put("over_coat", isBoyUser ? R.drawable.mine_chest_cloth_type_over_coat_boy : R.drawable.mine_chest_cloth_type_over_coat);
        typePickerMap.put("head_wear", isBoyUser ? R.drawable.mine_chest_cloth_type_head_wear_boy : R.drawable.mine_chest_cloth_type_head_wear);
        typePickerMap.put("decoration", isBoyUser ? R.drawable.mine_chest_cloth_type_decoration_boy : R.drawable.mine_chest_cloth_type_decoration);
        typePickerMap.put("face", isBoyUser ? R.drawable.biaoqing_nan : R.drawable.biaoqing_nv);
        //特殊标签
        typePickerMap.put("background", R.drawable.mine_chest_cloth_type_background);
        typePickerMap.put("special", R.drawable.mine_chest_cloth_type_special);

    }



}
