/*
 * Parses photo search results. It keeps the request's "type" and "search_id" parameters, builds
 * PhotoItem objects from "result", and marks every item as hot when the page's table is tableHot.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchedPhotoListModel extends XDPSearchIdListModel {
    public List<PhotoItem> photos;
    public String type;
    // search id taken from the request parameters
    public long requestSearchId = -1;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        this.photos = new ArrayList();
        // The request parameters are read before any error check, so type and requestSearchId are
        // set even for a failed request.
        if (this.xdpModelMethod != null) {
            if (this.xdpModelMethod.getParams().get("type") != null) {
                this.type = (String) this.xdpModelMethod.getParams().get("type");
            }
            if (this.xdpModelMethod.getParams().get("search_id") != null) {
                // The search_id parameter must be stored as a Long, or this cast throws
                // ClassCastException. When it is absent, the -1 default stays.
                this.requestSearchId = ((Long) this.xdpModelMethod.getParams().get("search_id")).longValue();
            }
        }
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                JSONObject optJSONObject = jSONObject.optJSONObject("pages");
                for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                    PhotoItem photoItem = new PhotoItem(context, optJSONArray.optJSONObject(i));
                    // The hot flag depends on pages.table, so a single page is either all hot or
                    // all not hot.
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
