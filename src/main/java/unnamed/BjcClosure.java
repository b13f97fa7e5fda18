/*
 * Handles the confirm action of a purchase dialog for a custom emotion. On confirm it sends a buy
 * request for the message's store id. The reply goes to PurchaseDataCallback on success or to
 * PurchaseErrorCallback on failure, and these receive the captured manager, context and message.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BjcClosure implements ConfirmDialog.OnConfirmListener {
    final CustomEmotionManager manager;
    final Context context;
    final CustomEmotionMessage message;

    public BjcClosure(CustomEmotionManager manager, Context context, CustomEmotionMessage message) {
        this.manager = manager;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onConfirm() {
        CustomEmotionManager manager = this.manager;
        Context context = this.context;
        CustomEmotionMessage message = this.message;
        // A new RequestManager is built on each confirm, tied to the captured context.
        RequestManager requestManager = new RequestManager(context);
        Map<String, Object> params = new HashMap<>();
        params.put("emotion_id", message.getStoreId());
        // The two Boolean flags are passed through to postHTTPData as they stand.
        requestManager.postHTTPData("xdpEmotion/buyEmotionItem", params, JSONObject.class, Boolean.valueOf(false), Boolean.valueOf(true),
                new PurchaseDataCallback(manager, message, context), new PurchaseErrorCallback(manager));
    }
}
