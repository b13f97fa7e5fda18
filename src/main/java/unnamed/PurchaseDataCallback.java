/*
 * Handles a successful emotion purchase. It reads the new emotion id, weight and emotion info from
 * the reply and records the bought icon URL in a per-user preference string. It then adds the
 * emotion to the local collection, shows a toast and lowers the user's stored gold by the
 * message's price.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import org.json.JSONObject;

final class PurchaseDataCallback implements RequestManager.DataCallback {
    final CustomEmotionManager manager;
    final CustomEmotionMessage message;
    final Context context;

    PurchaseDataCallback(CustomEmotionManager manager, CustomEmotionMessage message, Context context) {
        this.manager = manager;
        this.message = message;
        this.context = context;
    }

    @Override
    public final void onData(Object response) {
        JSONObject result = (JSONObject) response;
        long long1 = IModel.optLargeLong(result, "emotion_id");
        String optString = IModel.optString(result, "weight");
        JSONObject jsonObj = IModel.optJSONObject(result, "emotion_info");
        EmojiInfo infoModel = JsonConverter.Holder.INSTANCE.fromJson(jsonObj.toString(), EmojiInfo.class);
        String iconUrl = message.getHost() + message.getPath() + message.getFile();
        // Each bought icon URL is appended with a "</>" marker to the string kept under
        // "CustomEmotion" plus the user id; a stored "u1</>" and a new URL "u2" give "u1</>u2</>".
        String os = (String) PreferenceUtils.get(context, "CustomEmotion" + UserManager.INSTANCE.getUserId(context), (Object) "");
        StringBuilder sb = new StringBuilder();
        sb.append(os);
        sb.append(iconUrl);
        sb.append("</>");
        String ns = sb.toString();
        PreferenceUtils.put(context, "CustomEmotion" + UserManager.INSTANCE.getUserId(context), (Object) ns);
        // The id and weight must be set before addEmojiEmotion runs, because it parses both with
        // Long.parseLong.
        infoModel.setEmotionId(String.valueOf(long1));
        infoModel.setWeight(optString);
        CustomEmotionManager.addEmojiEmotion(context.getApplicationContext(), infoModel);
        ToastUtils.INSTANCE.show("购买成功 快去斗图吧～");
        // Gold goes down locally by the price; for example, 100 gold and a price of 30 leave 70.
        UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(context.getApplicationContext()).gold - Integer.valueOf(message.getPrice()).intValue(), context.getApplicationContext());
    }
}
