/*
 * On success it copies the returned id and weight into the comment's emotion entity, stores it
 * with the activity as the context, posts UpdateCustomExpressionEvent and shows a success toast.
 * On failure it shows the server's error message.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;

import org.json.JSONObject;

/**
 * Adds a comment's emotion to the user's custom expressions using the id and weight returned by
 * the server.
 */
final class CommentEmotionAddCallback implements BaseHttpClient.Callback2 {
    final Comment val$comment;
    final BaseDetailActivity.BaseListController val$listController;

    CommentEmotionAddCallback(BaseDetailActivity.BaseListController listController, Comment comment) {
        val$listController = listController;
        val$comment = comment;
    }

    @Override
    public final void onResponse(Object response, BaseHttpClient.RequestError error) {
        if (error == null) {
            // The cast assumes that a successful response always carries a JSONObject.
            JSONObject obj = (JSONObject) response;
            long id = IModel.optLargeLong(obj, "id");
            String weightString = IModel.optString(obj, "weight");
            val$comment.entity.setId(id);
            // Long.valueOf throws if "weight" is empty or not numeric.
            val$comment.entity.setWeight(Long.valueOf(weightString));
            // Stored only after both id and weight are set, so the saved copy holds the server's
            // values; the event is posted afterwards so readers find the new entry.
            CustomExpression.addEmotion(val$listController.activity, val$comment.entity);
            EventBus.getDefault().post(new UpdateCustomExpressionEvent());
            ToastUtils.INSTANCE.show("添加成功！");
            return;
        }
        // Any request error is shown as a toast and does not change the local list.
        ToastUtils.INSTANCE.show(error.getMessage());
    }
}
