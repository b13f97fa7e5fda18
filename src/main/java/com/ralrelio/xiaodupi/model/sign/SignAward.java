/*
 * Builds a list of displayable Award entries for a sign-in reward. The JSON constructor turns each
 * award element into an Award, trying Clothes first. It turns each item_consumable element into a
 * labelled count. The Clothes constructor wraps a single item.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mission.Award;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClothesCache;

public class SignAward{

    public int id;
    public boolean isReceived;
    public int gold;
    public List<Award> awards = new ArrayList<>();

    public SignAward() {
    }

    public SignAward(Context act, JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        isReceived = jsonObject.optBoolean("is_received");
        gold = jsonObject.optInt("gold");

        if (!jsonObject.isNull("award")) {
            JSONArray array = jsonObject.optJSONArray("award");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                try {
                    // If building the Clothes, caching it or creating its Award throws, the catch
                    // builds a generic Award from the same object, so each element adds one entry.
                    Clothes clothes = new Clothes(object);
                    ClothesCache.saveClothes(object, clothes.gender, clothes.showType, act);
                    Award award = new Award(clothes.image, clothes.imageLarge, clothes.showName);
                    awards.add(award);
                } catch (Exception e) {
                    // not parseable as clothes: fall back to a generic award
                    Award award = new Award(act, object);
                    awards.add(award);
                }
            }
        }

        JSONArray propArray = jsonObject.optJSONArray("item_consumable");
        if (propArray != null && propArray.length() > 0) {
            for (int i = 0; i < propArray.length(); i++) {
                SignPropAward proAward = new SignPropAward(act, propArray.optJSONObject(i));
                // The label joins the name, an x, the count and the 个 suffix, so a name Key with
                // num 3 gives Keyx3个.
                Award award = new Award(proAward.image, proAward.name + "x" + proAward.num + "个");
                awards.add(award);
            }
        }
    }

    public SignAward(Clothes clothes) {
        Award award = new Award(clothes.image, clothes.showName);
        awards.add(award);
    }
}
