/*
 * When the response succeeds, it copies the server's id, weight and illegal status into the
 * entity, saves it with the application context, shows a toast and posts
 * UpdateCustomExpressionEvent so that views of custom expressions reload. On any request error it
 * only shows the failure toast, and the entity is neither stored nor changed.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;

import org.json.JSONObject;

/**
 * Callback that adds an entity to the local store after the server assigns its id, weight and
 * illegal status.
 */
public final class ChatEmotionAddCallback implements BaseHttpClient.Callback2 {
    final CustomEmotionManager manager;
    final CustomEmoticonEntity entity;
    final Context context;

    public ChatEmotionAddCallback(CustomEmotionManager manager, CustomEmoticonEntity entity, Context context) {
        this.manager = manager;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj, BaseHttpClient.RequestError requestError) {
        // A null error means success; the response must then be a JSONObject, or the cast throws.
        if (requestError == null) {
            JSONObject response = (JSONObject) obj;
            long optLargeLong1 = IModel.optLargeLong(response, "id");
            String optString2 = IModel.optString(response, "weight");
            int optInt3 = IModel.optInt(response, "illegal_status");
            // Long.valueOf throws when weight is missing or not numeric, so an entry is stored
            // only when the server sends a numeric weight.
            entity.setWeight(Long.valueOf(optString2));
            entity.setId(optLargeLong1);
            entity.setIllegalStatus(optInt3);
            // The entity is saved only after all three fields are set, so the stored entry holds
            // the server's values, and the event is posted after the save so listeners find it.
            CustomExpression.addEmotion(context.getApplicationContext(), entity);
            ToastUtils.INSTANCE.show("添加成功");
            EventBus.getDefault().post(new UpdateCustomExpressionEvent());
            return;
        }
        ToastUtils.INSTANCE.show("添加失败");
    }
}
