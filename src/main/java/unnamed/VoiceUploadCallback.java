/*
 * Handles the response to the voice upload. A JSONObject response with no request error stores its
 * "voice" field as the message's remote URL and reports success. Any other outcome reports error
 * -1.
 */
package unnamed;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;

import org.json.JSONObject;

final class VoiceUploadCallback implements BaseHttpClient.Callback2 {
    final MediaUploader.UploadCallback callback;
    final VoiceMessage voiceMessage;

    VoiceUploadCallback(MediaUploader.UploadCallback uploadCallback, VoiceMessage voiceMessage) {
        this.callback = uploadCallback;
        this.voiceMessage = voiceMessage;
    }

    @Override
    public void onResponse(Object res, BaseHttpClient.RequestError requestError) {
        if (requestError == null && res != null && res instanceof JSONObject) {
            String url = IModel.optString((JSONObject) res, "voice");
            voiceMessage.setRemoteUrl(url);
            callback.onSuccess();
        } else {
            // The failure code is -1 whether the request failed or the response was not a JSON
            // object.
            callback.onError(-1, "");
        }
    }
}
