/*
 * Parses a reward JSON object into counters (gold, exp, hp, draw tickets), level exp entries, a
 * mission exp object and three Award lists, then picks a displayType from what was found.
 * clothesAwards holds wardrobe clothes and homepage gifts, told apart by the AWARD_TYPE_GIFT tag.
 * consumableAwards holds consumables, with a draw-ticket entry last. getMissionAwards later
 * flattens these into one ordered list, retagging entries and removing the last consumable as the
 * ticket, so the constructor's order of appends matters.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.sign.SignPropAward;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import unnamed.ClothesCache;

public class CommonAward {
    public static String DISPLAY_TYPE_CLOTHES = "DisplayTypeClothes";//衣服
    public static String DISPLAY_TYPE_SINGLECONSUMABLE = "DisplayTypeSingleConsumable";//单个消耗品
    public static String DISPLAY_TYPE_MUTILPLECONSUMABLE = "DisplayTypeMutilpleConsumable";//多个消耗品
    public static String DISPLAY_TYPE_GOLD = "DisplayTypeGold";
    public static String DISPLAY_TYPE_NONE = "DisplayTypeNone";//无展示
    public static String DISPLAY_TYPE_NORMAL = "DisplayTypeNormal";


    public List<Award> clothesAwards;
    public List<Award> consumableAwards;

    public int gold;
    public int exp;
    public int hp;
    public ArrayList<LevelExp> levelExps;
    public MissionExp missionExp;
    public boolean gameGoldFinish;
    public boolean gameExpFinish;

    /**
     * Filled by the constructor from the "common" array; the annotation matters only to Gson.
     */
    @SerializedName(value = "common")
    private List<Award> commonAwards;

    public int drawTicket;//魔法石数量

    public String displayType;

    public CommonAward(Context context, JSONObject jsonObject) {
        clothesAwards = new ArrayList<>();
        consumableAwards = new ArrayList<>();

        gold = 0;
        exp = 0;
        hp = 0;
        levelExps = new ArrayList<>();
        gameGoldFinish = false;
        gameExpFinish = false;
        drawTicket = 0;
        commonAwards = new ArrayList<>();

        gold = jsonObject.optInt("gold");
        exp = jsonObject.optInt("add_exp");
        hp = jsonObject.optInt("hp");
        JSONArray jsonExps = jsonObject.optJSONArray("exp_info");
        if (jsonExps != null && jsonExps.length() > 0) {
            for (int i = 0; i < jsonExps.length(); i++) {
                LevelExp levelExp = new LevelExp(context, jsonExps.optJSONObject(i));
                levelExps.add(levelExp);
            }
        }
        gameGoldFinish = jsonObject.optInt("is_game_gold_finish") == 1;
        gameExpFinish = jsonObject.optInt("is_game_exp_finish") == 1;

        // "award" may be an array or a single object. optJSONArray gives null for an object, so
        // this block handles the array form and the block further down handles the object form.
        if (!jsonObject.isNull("award")) {
            JSONArray clothJson = jsonObject.optJSONArray("award");
            if (clothJson != null) {
                for (int i = 0; i < clothJson.length(); i++) {
                    JSONObject json = clothJson.optJSONObject(i);
                    try {
                        // Parsed clothes are cached through ClothesCache by gender and show type
                        // before an Award is built from their image, large image and show name. An
                        // element that Clothes cannot parse falls back to a plain Award read from
                        // its image, name and num.
                        Clothes clothes = new Clothes(json);
                        ClothesCache.saveClothes(json, clothes.gender, clothes.showType, context);
                        Award awards = new Award(clothes.image, clothes.imageLarge, clothes.showName);
                        clothesAwards.add(awards);
                    } catch (Exception e) {
                        Award awards = new Award(context, json);
                        clothesAwards.add(awards);
                    }
                }
            }
        }




        if (!jsonObject.isNull("exp")) {
            // missionExp stays null when exp is missing or JSON null.
            JSONObject expJson = jsonObject.optJSONObject("exp");
            missionExp = new MissionExp(context, expJson);
        }

        // Single-object form of "award"; a parse failure is only printed and adds nothing.
        if (!jsonObject.isNull("award")) {
            JSONObject clothJson = jsonObject.optJSONObject("award");
            if (clothJson != null) {
                try {
                    Clothes clothes = new Clothes(clothJson);
                    ClothesCache.saveClothes(clothJson, clothes.gender, clothes.showType, context);
                    Award awards = new Award(clothes.image, clothes.imageLarge, clothes.showName);
                    clothesAwards.add(awards);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // item_consumable is likewise handled here as an array and below as a single object. Each
        // entry goes through SignPropAward and is tagged TYPE_ITEM_CONSUMABLE.
        JSONArray consumableJson = jsonObject.optJSONArray("item_consumable");
        if (consumableJson != null && consumableJson.length() > 0) {
            for (int i = 0; i < consumableJson.length(); i++) {
                JSONObject json = consumableJson.optJSONObject(i);
                SignPropAward signPropAward = new SignPropAward(context, json);
                Award propAward = new Award(signPropAward.image, signPropAward.name, signPropAward.num);
                propAward.setType(Award.TYPE_ITEM_CONSUMABLE);
                consumableAwards.add(propAward);
            }
        }
        JSONObject consumableJson2 = jsonObject.optJSONObject("item_consumable");
        if (consumableJson2 != null) {
            SignPropAward signPropAward = new SignPropAward(context, consumableJson2);
            Award propAward = new Award(signPropAward.image, signPropAward.name, signPropAward.num);
            propAward.setType(Award.TYPE_ITEM_CONSUMABLE);
            consumableAwards.add(propAward);
        }

        JSONArray homePageJson = jsonObject.optJSONArray("homepage_gift");
        if (homePageJson != null && homePageJson.length() > 0) {
            for (int i = 0; i < homePageJson.length(); i++) {
                JSONObject json = homePageJson.optJSONObject(i);
                // The label is the name, "x", the number and "个", so name "Rose" with number 3
                // gives "Rosex3个"; the entry sits in clothesAwards tagged as a gift.
                String clothes = json.optString("name") + "x" + json.optInt("number") + "个";
                Award awards = new Award(json.optString("image"), clothes);
                awards.setType(Award.AWARD_TYPE_GIFT);
                clothesAwards.add(awards);
            }
        }

        // The draw-ticket entry is appended after all other consumables, and getMissionAwards
        // relies on that last position.
        drawTicket = jsonObject.optInt("draw_ticket");
        if (drawTicket > 0) {
            Award ticketAward = Award.generateDrawTicket(drawTicket);
            ticketAward.setType(Award.TYPE_DRAW_TICKET);
            consumableAwards.add(ticketAward);
        }

        // Common entries read num as a string for the label and pass the whole element to Award so
        // update_info can be parsed; they do not affect displayType.
        JSONArray commonJsons = jsonObject.optJSONArray("common");
        if (commonJsons != null && commonJsons.length() > 0) {
            for (int i = 0; i < commonJsons.length(); i++) {
                JSONObject json = commonJsons.optJSONObject(i);

                String clothes = json.optString("name") + "x" + json.optString("num") + "个";
                Award awards = new Award(json.optString("image"), clothes, json);
                awards.setType(Award.AWARD_TYPE_COMMON);
                commonAwards.add(awards);
            }
        }

        // count tallies how many of exp, gold, hp and consumables are present; all consumables
        // together count once.
        int count = 0;
        if (exp > 0)
            count += 1;
        if (gold > 0)
            count += 1;
        if (hp > 0)
            count += 1;
        if (consumableAwards.size() > 0)
            count += 1;

        // Any clothes or homepage gift selects CLOTHES. Otherwise two or more categories give
        // MUTILPLECONSUMABLE, one gives NORMAL and none gives NONE; gold 10 and exp 5 with nothing
        // else give count 2, so MUTILPLECONSUMABLE.
        if (clothesAwards.size() > 0)
            displayType = DISPLAY_TYPE_CLOTHES;
        else if (count > 1)
            displayType = DISPLAY_TYPE_MUTILPLECONSUMABLE;
        else if (count == 1)
            displayType = DISPLAY_TYPE_NORMAL;
        else
            displayType = DISPLAY_TYPE_NONE;
    }


    /**
     * Builds a new list in this order: wardrobe clothes, draw tickets, homepage gifts, gold, exp,
     * hp, then consumables. It changes the shared Award objects' types and counts. Each call with
     * drawTicket above 0 removes the last element of consumableAwards.
     */
    public List<Award> getMissionAwards(){
        List<Award> rewards = new ArrayList<>();
        for (Award awards:clothesAwards) {
            //如果是常规的
            if (TextUtils.isEmpty(awards.getType()) || !awards.getType().equals(Award.AWARD_TYPE_GIFT)) {
                // Every non-gift entry, including fallback Awards whose type is null, is retagged
                // "wardrobe", and a num of 0 becomes 1.
                awards.setType("wardrobe");

                if (awards.num == 0) {
                    awards.num = 1;
                }

                rewards.add(awards);
            }
        }

        //如果有魔术石
        if (drawTicket > 0) {
            // A fresh ticket Award replaces the one made in the constructor, and the constructor's
            // copy is dropped from consumableAwards so it is not listed twice.
            rewards.add(new Award("魔法石", drawTicket, "draw_ticket"));
            consumableAwards.remove(consumableAwards.size() - 1);
        }

        for (Award awards:clothesAwards) {
            // Only gift-tagged entries match here, since the first pass retagged every other entry
            // as "wardrobe".
            if (!TextUtils.isEmpty(awards.getType()) && awards.getType().equals(Award.AWARD_TYPE_GIFT)) {
                awards.setType("homepage_gift");
                if (awards.num == 0) {
                    awards.num = 1;
                }
                rewards.add(awards);
            }
        }

        //常规
        if (gold > 0) {
            rewards.add(new Award("肚皮糖", gold, "gold"));
        }
        if (exp > 0) {
            rewards.add(new Award("经验值", exp, "exp"));
        }
        if (hp > 0) {
            rewards.add(new Award("健康值", hp, "hp"));
        }

        // The remaining consumables are retagged "item_consumable", the same value as
        // TYPE_ITEM_CONSUMABLE.
        for (Award award:consumableAwards) {
            award.setType("item_consumable");
            rewards.add(award);
        }

        return rewards;
    }


    /**
     * Returns the internal list; these entries are not part of getMissionAwards.
     */
    public List<Award> getCommonAwards() {
        return commonAwards;
    }

}
