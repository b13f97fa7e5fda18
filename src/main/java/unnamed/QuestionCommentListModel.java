/*
 * Parses a question's comment-list response into commentList, building one Comment per JSON entry.
 * generateModelData first runs the base class's handling, then adds the accepted comments followed
 * by the ordinary results, so accepted comments always lead the list.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.base.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionCommentListModel extends XDPSearchIdListModel {

    public List<Comment> commentList;

    public QuestionCommentListModel() {

    }

    @Override
    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(data, error, context);

        // On error the list is left empty rather than null.
        commentList = new ArrayList<>();

        if (error == null) {
            // data is cast without a check, so a success response must be a JSONObject or this
            // throws ClassCastException.
            JSONObject result = (JSONObject) data;
            // accept_comments 在前
            JSONArray applyArray = result.optJSONArray("accept_comments");
            if (applyArray != null) {
                // Entries that are not objects give null from optJSONObject, and that null is
                // passed straight to the Comment constructor.
                for (int i = 0; i < applyArray.length(); i++) {
                    Comment acceptComment = new Comment(context, applyArray.optJSONObject(i));
                    commentList.add(acceptComment);
                }
            }
            // result 在后
            JSONArray jsonArray = result.optJSONArray("result");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Comment comment = new Comment(context, jsonArray.optJSONObject(i));
                    commentList.add(comment);
                }
            }
        }

        // Returns itself as the ModelData, so callers read commentList from the same object.
        return this;
    }
}
