/*
 * Turns a friend-list response into Friend objects after the base-class parse, reading the
 * top-level "result" array.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.photo.Friend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendListModel extends XDPSearchIdListModel {
    public List<Friend> friends;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        // The list is rebuilt on each call, so a failed request leaves it empty.
        this.friends = new ArrayList();
        if (requestError == null) {
            JSONArray optJSONArray = ((JSONObject) obj).optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // Unlike most items in these models, Friend is built from the JSON alone,
                    // without a Context.
                    this.friends.add(new Friend(optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
