/*
 * Builds discovery photo items from the top-level "result" array after the base-class parse. The
 * items are stored as PhotoItem, so callers see them through the common photo type.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoDiscoveryItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoDiscoveryListModel extends XDPSearchIdListModel {
    /**
     * Holds PhotoDiscoveryItem instances, which the add call below shows can be assigned to
     * PhotoItem.
     */
    public List<PhotoItem> photoDiscoveries;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        // Each call starts a new list, so an error yields an empty one.
        this.photoDiscoveries = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                // A missing "result" array leaves the list empty.
                for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                    // Discovery items are built from JSON alone, with no Context.
                    this.photoDiscoveries.add(new PhotoDiscoveryItem(optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
