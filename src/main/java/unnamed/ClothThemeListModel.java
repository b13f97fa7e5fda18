/*
 * Turns a cloth-theme search response into a list of ClothTheme objects plus the search-id paging
 * state. Everything is read from the nested "themeList" object, and the base-class parse is not
 * called.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.fieldGuide.ClothTheme;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClothThemeListModel extends XDPSearchIdListModel {
    public List<ClothTheme> clothThemes;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        // The list is replaced on every call, so an error or missing data leaves an empty list
        // rather than the previous page's themes.
        this.clothThemes = new ArrayList();
        if (requestError == null) {
            // When "themeList" is absent, nothing is parsed and searchId, isFinish and name keep
            // their earlier values.
            JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("themeList");
            if (optJSONObject != null) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("result");
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        this.clothThemes.add(new ClothTheme(context, optJSONArray.optJSONObject(i)));
                    }
                }
                // Paging comes from the "pages" object inside themeList, not from the top level.
                // For example, is_finish 1 gives isFinish true, and 0 or a missing key gives
                // false.
                JSONObject optJSONObject2 = optJSONObject.optJSONObject("pages");
                this.searchId = optJSONObject2.optInt("search_id");
                this.isFinish = optJSONObject2.optInt("is_finish") == 1;
                this.name = optJSONObject2.optString("name");
            }
        }
        return this;
    }
}
