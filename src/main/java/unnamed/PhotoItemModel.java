/*
 * Wraps a single photo response. After the base-class parse, the whole response object becomes one
 * PhotoItem.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import org.json.JSONObject;

public class PhotoItemModel extends ModelData {
    public PhotoItem photoItem;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        JSONObject jSONObject = (JSONObject) obj;
        // The whole response is the photo's JSON. No nested key is unwrapped.
        this.photoItem = new PhotoItem(context, jSONObject);
        return this;
    }
}
