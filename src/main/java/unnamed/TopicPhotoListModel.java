/*
 * Parses a topic's photo-list response into a new list of photo items and reads the paging state
 * (search id, finish flag, name) from the nested pages object. It returns itself as the model
 * data.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Photos and paging are nested under "photo_list"; the base parser is skipped and dataObject is
 * set directly.
 */
public class TopicPhotoListModel extends XDPSearchIdListModel {
    public List<PhotoItem> photos;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        // The raw response is kept even when the request failed.
        this.dataObject = obj;
        // A new list is made on every call, so a later page replaces the previous photos instead
        // of adding to them.
        this.photos = new ArrayList();
        // On a request error the list stays empty and the paging fields keep their earlier values.
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONObject optJSONObject = jSONObject.optJSONObject("photo_list");
                // Throws when "photo_list" is absent; a missing "result" or "pages" fails below.
                JSONArray optJSONArray = optJSONObject.optJSONArray("result");
                JSONObject optJSONObject2 = optJSONObject.optJSONObject("pages");
                // Uses optLargeLong, so search ids beyond int range are not truncated.
                this.searchId = IModel.optLargeLong(optJSONObject2, "search_id");
                // Only an is_finish of 1 counts as finished; a missing key reads as 0.
                this.isFinish = optJSONObject2.optInt("is_finish") == 1;
                this.name = optJSONObject2.optString("name");
                if (optJSONArray.length() > 0) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        // Each entry is built with the context, and an entry that is not an object
                        // reaches PhotoItem as null.
                        this.photos.add(new PhotoItem(context, optJSONArray.optJSONObject(i)));
                    }
                }
            }
        }
        return this;
    }
}
