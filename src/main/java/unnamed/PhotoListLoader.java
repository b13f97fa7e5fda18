/*
 * Loads one page of the photo feed by posting limit and search_id to the request's URL. The
 * reply's "result" array becomes PhotoItems and its "pages" object becomes StringIdPages. Both are
 * wrapped in a PhotoListModel and passed to the callback, and request errors reach
 * loadCallback.onError.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.pages.StringIdPages;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhotoListLoader implements PhotoListContract.PhotoLoader {
    private RequestManager requester;

    public PhotoListLoader(Context context) {
        this.requester = new RequestManager(context);
    }

    @Override
    public final void loadPhotos(PhotoListContract.LoadRequest loadRequest, int limit, String searchId, boolean isPullDown, final PhotoListContract.LoadCallback loadCallback) {
        String url = loadRequest.url;
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("limit", limit);
        hashMap.put("search_id", searchId);
        // isPullDown is passed as both boolean flags, so pull-down refreshes and paging requests
        // differ in both.
        requester.postHTTPData(url, hashMap, null, isPullDown, isPullDown, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object o) {
                JSONObject jSONObject = (JSONObject) o;
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                JSONObject optJSONObject = jSONObject.optJSONObject("pages");
                // The reply must contain a "pages" object, because toString is called on it
                // directly.
                StringIdPages pages = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject.toString(), StringIdPages.class);
                List arrayList = new ArrayList();
                // Each array entry becomes a PhotoItem built with the application context.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(new PhotoItem(SampleApplicationLike.getAppContext(), optJSONArray.optJSONObject(i)));
                }
                PhotoListModel photoListModel = new PhotoListModel();
                photoListModel.setPages(pages);
                photoListModel.setPhotoItemList(arrayList);
                loadCallback.onLoaded(photoListModel);
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError requestError) {
                loadCallback.onError();
            }
        });
    }
}
