/*
 * Builds a suit from a JSON object in three parts. The "main" object fills the inherited Clothes
 * attributes in place. The "detail" array supplies one Cloth per piece. The "wardrobe_source" list
 * becomes a single display string.
 */
package com.ralrelio.xiaodupi.model.fieldGuide;

import com.ralrelio.xiaodupi.model.mine.Cloth;
import com.ralrelio.xiaodupi.model.mine.Clothes;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 套装
 * <p/>
 */
public class SuitClothes extends Clothes {

    /**
     * 服装获取途径
     */
    public String wardrobeSource;

    public SuitClothes(JSONObject jsr) {
        JSONObject mainJson = jsr.optJSONObject("main");
        showType = jsr.optString("show_type");

        JSONArray detail = jsr.optJSONArray("detail");

        // "detail" and "main" must both be present, because optJSONArray and optJSONObject return
        // null for a missing key and are used here without a check. Each pass overwrites
        // wardrobeId, so it ends holding the last piece's id.
        for (int i = 0; i < detail.length(); i++) {
            JSONObject cloth = detail.optJSONObject(i);
            wardrobeId = cloth.optString("wardrobe_id");
            clothList.add(new Cloth(cloth));
        }

        String exclude_kind = mainJson.optString("exclude_kind");

        // An empty exclude_kind sets excludeKind to null. Otherwise the value is split on commas:
        // "hat,shoes" adds "hat" and "shoes" to the inherited list.
        if (exclude_kind.equals("")) {
            this.excludeKind = null;
        } else {
            for (String str : exclude_kind.split(",")) {
                this.excludeKind.add(str);
            }
        }
        if (mainJson.optInt("is_cover_head") == 1) {
            this.isCoverHead = true;
        }
        if (mainJson.optInt("is_cover_body") == 1) {
            this.isCoverBody = true;
        }
        if (mainJson.optInt("is_cover_leg") == 1) {
            this.isCoverLeg = true;
        }
        this.imageZip = mainJson.optString("image_zip");
        this.image = mainJson.optString("image");
        this.imageLarge = mainJson.optString("image_large");
        this.kind = mainJson.optString("kind");
        this.rarity = mainJson.optString("rarity");
        this.isSquare = mainJson.optInt("is_square") != 0;
        this.name = mainJson.optString("name");
        this.showName = mainJson.optString("show_name");
        isExist = jsr.optInt("is_exist") == 1;

        JSONArray wardrobeSourceArray = mainJson.optJSONArray("wardrobe_source");

        StringBuffer buffer = new StringBuffer();

        // Sources ["shop","event"] give "shop\nevent\n", with a newline after every entry. A
        // missing or empty array gives the fixed placeholder text instead.
        if (wardrobeSourceArray != null && wardrobeSourceArray.length() > 0) {

            for (int i = 0; i < wardrobeSourceArray.length(); i++) {
                buffer.append(wardrobeSourceArray.optString(i) + "\n");
            }
        } else {
            buffer.append("暂无获取途径");
        }

        wardrobeSource = buffer.toString();
    }
}
