/*
 * Turns a comment-list response into Comment objects after the base class has handled the
 * response. Each item is built from its own JSON object with the caller's context.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.base.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListModel extends XDPSearchIdListModel {
    public List<Comment> comments;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        // The list is cleared on every call, so a failed request gives an empty comment list.
        this.comments = new ArrayList();
        if (requestError == null) {
            JSONArray optJSONArray = ((JSONObject) obj).optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.comments.add(new Comment(context, optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
