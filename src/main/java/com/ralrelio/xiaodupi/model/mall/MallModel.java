/*
 * Parses the shop home response into sections. The "order" array decides which of the new, theme
 * and last-week sections are read, and in what order. Each non-empty section becomes a
 * MallItemModel in modelList, and every one of its wardrobe entries is also appended to the flat
 * dataList. Both the section and its entries are tagged with the section key. The base section is
 * read after the loop regardless of order, and also supplies paging state and a time string.
 */
package com.ralrelio.xiaodupi.model.mall;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import unnamed.JsonConverter;

public class MallModel {

    public String bannerUrl;
    /**
     * Sections in the order they were read; a section is added only if it has at least one
     * wardrobe.
     */
    public List<MallItemModel> modelList = new ArrayList<>();

    /**
     * Every wardrobe entry of every added section, flattened in the same order, so entries follow
     * modelList section by section.
     */
    public List<MallItemModel.WardrobesEntity> dataList = new ArrayList<>();

    /**
     * Paging state of the base section; it stays null when the response has no mall_base object.
     */
    public PageEntity pages;

    public static class PageEntity {
        @SerializedName("search_id")
        public long searchId;

        @SerializedName("is_finish")
        public int isFinish;
    }


    /**
     * Section keys, used both as JSON keys and as the type tag written onto each section and each
     * entry.
     */
    public static final String MALL_NEW = "mall_new";
    public static final String MALL_THEME = "mall_theme";
    public static final String MALL_LAST_WEEK = "mall_last_week";
    public static final String MALL_BASE = "mall_base";



    public String[] orders;
    public String mallBaseTime;


    public MallModel(JSONObject json) {
        bannerUrl = json.optString("banner_url");
        String jsonArray = IModel.optJSONArray(json, "order").toString();
        // Gson converts the order array to a String[]. When the result is null, all ordered
        // sections are skipped, but mall_base is still read below.
        orders = JsonConverter.Holder.INSTANCE.fromJson(jsonArray, String[].class);
        if (orders != null) {

            for (String order : orders) {
                MallItemModel itemModel = null;
                // Each case reads its own key. A key listed twice in order is parsed twice, and
                // its entries land in both lists twice.
                switch (order) {
                    case MALL_NEW:
                        JSONObject newObj = json.optJSONObject(MALL_NEW);
                        if (newObj != null) {
                            itemModel = JsonConverter.Holder.INSTANCE.fromJson(newObj.toString(), MallItemModel.class);
                            // A section whose wardrobes list is missing or empty is dropped from
                            // both modelList and dataList.
                            if (itemModel.wardrobes != null && itemModel.wardrobes.size() > 0) {
                                itemModel.type = MALL_NEW;
                                for (int i = 0; i < itemModel.wardrobes.size(); i++) {
                                    // Tagging overwrites any "type" the server sent for the entry,
                                    // so readers of the flat dataList can tell which section an
                                    // entry came from.
                                    itemModel.wardrobes.get(i).type = MALL_NEW;
                                    dataList.add(itemModel.wardrobes.get(i));
                                }
                                modelList.add(itemModel);
                            }
                        }
                        break;
                    case MALL_THEME:
                        // mall_theme is an array of sections, unlike the single objects for new
                        // and last week. For example, three themes with 2, 0 and 4 wardrobes give
                        // two sections and six entries.
                        JSONArray themeArray = json.optJSONArray(MALL_THEME);
                        if (themeArray != null) {
                            for (int i = 0; i < themeArray.length(); i++) {
                                itemModel = JsonConverter.Holder.INSTANCE.fromJson(themeArray.optJSONObject(i).toString(), MallItemModel.class);
                                if (itemModel.wardrobes != null && itemModel.wardrobes.size() > 0) {
                                    itemModel.type = MALL_THEME;
                                    for (int j = 0; j < itemModel.wardrobes.size(); j++) {
                                        itemModel.wardrobes.get(j).type = MALL_THEME;
                                        dataList.add(itemModel.wardrobes.get(j));
                                    }
                                    modelList.add(itemModel);
                                }
                            }

                        }
                        break;
                    case MALL_LAST_WEEK:
                        JSONObject lastObj = json.optJSONObject(MALL_LAST_WEEK);
                        if (lastObj != null) {
                            itemModel = JsonConverter.Holder.INSTANCE.fromJson(lastObj.toString(), MallItemModel.class);
                            if (itemModel.wardrobes != null && itemModel.wardrobes.size() > 0) {
                                itemModel.type = MALL_LAST_WEEK;
                                for (int i = 0; i < itemModel.wardrobes.size(); i++) {
                                    itemModel.wardrobes.get(i).type = MALL_LAST_WEEK;
                                    dataList.add(itemModel.wardrobes.get(i));
                                }
                                modelList.add(itemModel);
                            }
                        }
                        break;
                    // Keys in order that match none of the three cases are ignored.
                    default:
                        break;
                }

            }

        }
        // mall_base sits outside the order loop, so its section and entries always come last in
        // both lists.
        JSONObject baseObj = json.optJSONObject(MALL_BASE);
        if (baseObj != null) {
            MallItemModel itemModel = JsonConverter.Holder.INSTANCE.fromJson(baseObj.toString(), MallItemModel.class);
            if (itemModel.wardrobes != null && itemModel.wardrobes.size() > 0) {
                itemModel.type = MALL_BASE;
                for (int i = 0; i < itemModel.wardrobes.size(); i++) {
                    itemModel.wardrobes.get(i).type = MALL_BASE;
                    dataList.add(itemModel.wardrobes.get(i));
                }
                modelList.add(itemModel);
            }


            // pages and mall_base_time are read whenever mall_base exists, even if its wardrobe
            // list was empty.
            JSONObject objectPage = IModel.optJSONObject(baseObj, "pages");
            pages = JsonConverter.Holder.INSTANCE.fromJson(objectPage.toString(), PageEntity.class);
            mallBaseTime = baseObj.optString("mall_base_time");

        }



    }
}
