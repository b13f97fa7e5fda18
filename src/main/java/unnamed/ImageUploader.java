/*
 * Turns a chat image into a base64 string, either the one given or one read from a local file, and
 * posts it with ApiClient. The reply callback maps three URL fields into an UploadResult. Progress
 * is reported only once, as 100, just before success. An error reading the file uses code 1003; a
 * request error passes on the client's code, or -1 when the reply was not a JSON object.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Uploads a chat image to the API host (xdpFriend/uploadChatImage, base64 "content", like the chat
 * voice upload) and hands back its URLs: "image_1080", "image_640" and "origin_url" of the reply.
 */
public final class ImageUploader {

    /**
     * On success onUploadProgress(100) is called, then onUploaded; a failure calls onUploadError
     * instead.
     */
    public interface UploadCallback {
        void onUploaded(UploadResult result);

        void onUploadProgress(int progress);

        void onUploadError(int errorCode, String info);
    }

    /**
     * One shared instance; the class has no fields, so concurrent calls share no state.
     */
    private static final ImageUploader INSTANCE = new ImageUploader();

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    /**
     * imageData, when not empty, is the image already compressed to base64; otherwise the file at
     * localPath is sent.
     */
    public void uploadImage(String localPath, final UploadCallback callback, String imageData) {
        String content = imageData;
        if (content == null || content.length() == 0) {
            File file = new File(Uri.parse(localPath).getPath());
            byte[] buffer = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                int n;
                // read may return fewer bytes than asked, so the loop continues until the buffer
                // is full or the stream ends.
                while (read < buffer.length && (n = in.read(buffer, read, buffer.length - read)) > 0) {
                    read += n;
                }
            } catch (IOException e) {
                callback.onUploadError(1003, "");
                return;
            }
            content = Base64.encodeToString(buffer, Base64.DEFAULT);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        ApiClient apiClient = new ApiClient();
        apiClient.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                if (error == null && response instanceof JSONObject) {
                    UploadResult result = new UploadResult();
                    result.originUrl = IModel.optString((JSONObject) response, "image_1080");
                    result.smallerUrl = IModel.optString((JSONObject) response, "image_640");
                    result.fullUrl = IModel.optString((JSONObject) response, "origin_url");
                    callback.onUploadProgress(100);
                    callback.onUploaded(result);
                } else {
                    // error is null here only when the reply was not a JSONObject, which gives
                    // code -1 and an empty message.
                    callback.onUploadError(error == null ? -1 : error.code, error == null ? "" : error.getMessage());
                }
            }
        };
        apiClient.post("xdpFriend/uploadChatImage", params, null);
    }
}
