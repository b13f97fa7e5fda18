/*
 * Parses photos for a typed list. It records the request's "type" parameter, builds a PhotoItem
 * for each "result" element, and sets the hot flag on every item when pages.table is tableHot.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypedPhotoListModel extends XDPSearchIdListModel {
    public List<PhotoItem> photos;
    public String type;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        // A new list on each call, so an error leaves no photos.
        this.photos = new ArrayList();
        if (this.xdpModelMethod != null) {
            // Unlike the searched-photo model, type is overwritten here even when the parameter is
            // missing, which makes it null.
            this.type = (String) this.xdpModelMethod.getParams().get("type");
        }
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                // The hot check below reads this object once for each item, so every photo on a
                // page gets the same flag.
                JSONObject optJSONObject = jSONObject.optJSONObject("pages");
                for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                    PhotoItem photoItem = new PhotoItem(context, optJSONArray.optJSONObject(i));
                    // For example, with table "tableHot" every photo gets isHot true; with any
                    // other value every flag stays as PhotoItem set it.
                    if (optJSONObject.optString("table").equals("tableHot")) {
                        photoItem.isHot = true;
                    }
                    this.photos.add(photoItem);
                }
            }
        }
        return this;
    }
}
