/*
 * Confirm handler for buying the emotion attached to a comment. On confirm it posts the entity's
 * store id to the purchase endpoint. On success it copies the returned weight and id into the
 * entity and saves it as a custom expression. It then posts an UpdateCustomExpressionEvent on
 * EventBus, shows a toast and deducts the entity's price from the cached user's gold.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class BhoAClosure3 implements ConfirmDialog.ConfirmListener {
    final Comment val$comment;
    final BaseDetailActivity.BaseListController val$listController;

    BhoAClosure3(BaseDetailActivity.BaseListController listController, Comment comment) {
        val$listController = listController;
        val$comment = comment;
    }

    @Override
    public final void onConfirm() {
        Map<String, String> args = new HashMap<>();
        args.put("emotion_id", String.valueOf(val$comment.entity.getStoreId()));
        val$listController.activity.postHTTPData(
            "xdpEmotion/buyEmotionItem", args, JSONObject.class, Boolean.valueOf(true),
            Boolean.valueOf(true), new RequestManager.DataCallback() {
                @Override
                public final void onData(Object data) {
                    JSONObject obj = (JSONObject) data;
                    String weightString = IModel.optString(obj, "weight");
                    long id = IModel.optLargeLong(obj, "emotion_id");
                    // If weight is not a numeric string, Long.valueOf throws and none of the later
                    // steps run.
                    val$comment.entity.setWeight(Long.valueOf(weightString));
                    val$comment.entity.setId(id);
                    // The entity is updated before it is stored, so the saved expression carries
                    // the server's id and weight.
                    CustomExpression.addEmotion(val$listController.activity, val$comment.entity);
                    EventBus.getDefault().post(new UpdateCustomExpressionEvent());
                    ToastUtils.INSTANCE.show("购买成功 快去斗图吧～");
                    // Gold is lowered locally by the price rather than re-read from the server.
                    // The price string must parse as an int.
                    UserManager.INSTANCE.setGold(
                            UserManager.INSTANCE.getUser(val$listController.activity).gold
                          - Integer.valueOf(val$comment.entity.getPrice()).intValue(),
                          val$listController.activity);
                }
            });
    }
}
