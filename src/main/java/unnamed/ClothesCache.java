/*
 * Keeps per-user lists of clothes as JSON array strings in preferences, each under a key built
 * from "ClothesType", the user id and more parts. saveClothes appends one object and raises the
 * stored user's clothesTotalCount by one, getClothes parses a list back into Clothes objects, and
 * removeClothes writes the list back without one item. The save key ends with keys then showType,
 * while the read and remove keys end with showType then gender, so a saved item is found only when
 * those parts spell the same string.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.mine.Clothes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
本地衣服缓存 类
 */
public final class ClothesCache {

    public static void saveClothes(JSONObject clothesJSONObject, int showType, String keys, Context context) {
        String userId = UserManager.INSTANCE.getUser(context).userId;
        String clothesJSONObjectsJson = PreferenceUtils.get(context,
                "ClothesType" + userId + keys + showType, "");
        // The count goes up by one for each call, even if the same object was saved before.
        int clothesTotalCount = UserManager.INSTANCE.getUser(context).clothesTotalCount;
        //update clothes count
        User user = UserManager.INSTANCE.getUser(context);
        if (user != null) {
            user.clothesTotalCount = clothesTotalCount + 1;
            UserManager.INSTANCE.setUser(user, context);
        }

        JSONArray clothesJSONObjectsArray = null;
        // An empty string means nothing is stored under this key yet, so a new array is started.
        if (clothesJSONObjectsJson.equals(""))
            clothesJSONObjectsArray = new JSONArray();
        else {
            try {
                // If the stored text is not valid JSON, the exception is only printed and the
                // array stays null.
                clothesJSONObjectsArray = new JSONArray(clothesJSONObjectsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        clothesJSONObjectsArray.put(clothesJSONObject);
        PreferenceUtils.put(context,
                "ClothesType" + userId + keys + showType,
                clothesJSONObjectsArray.toString());
    }

    public static List<Clothes> getClothes(String showType, Context context) {
        String clothesType = "ClothesType"
                + UserManager.INSTANCE.getUser(context).userId + showType
                + UserManager.INSTANCE.getUser(context).gender;
        String clothesJSONObjectsJson = PreferenceUtils.get(context,
                clothesType, "");

        if (!clothesJSONObjectsJson.equals("")) {
            List<Clothes> clothesList = new ArrayList<>();
            try {
                JSONArray clothesJSONArray = new JSONArray(
                        clothesJSONObjectsJson);
                for (int i = 0; i < clothesJSONArray.length(); i++) {
                    JSONObject clothesJSONObject = clothesJSONArray
                            .optJSONObject(i);
                    // An entry that fails to build still adds null, so the list keeps one element
                    // for each stored entry.
                    Clothes clothes = null;
                    try {
                        clothes = new Clothes(clothesJSONObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    clothesList.add(clothes);
                }
                return clothesList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Null means nothing is stored under the key or the stored array failed to parse.
        return null;
    }

    public static void removeClothes(Clothes clothes, Context context) {
        String userId = UserManager.INSTANCE.getUser(context).userId;
        int gender = UserManager.INSTANCE.getUser(context).gender;
        List<Clothes> clothesList = getClothes(clothes.showType, context);
        if (clothesList == null)
            return;
        // remove drops the first element that Clothes.equals reports as equal to the argument.
        clothesList.remove(clothes);
        // An emptied list is written as the empty string, which getClothes reads as nothing
        // stored.
        if (clothesList.size() == 0)
            PreferenceUtils.put(context,
                    "ClothesType" + userId + clothes.showType + gender, "");
        else {
            JSONArray clothesJSONObjectsArray = new JSONArray();
            for (Clothes clothesTemp : clothesList) {
                clothesJSONObjectsArray.put(Clothes.toJSONObject(clothesTemp));
            }
            PreferenceUtils.put(context,
                    "ClothesType" + userId + clothes.showType + gender,
                    clothesJSONObjectsArray.toString());
        }
    }
}
