/*
 * Prepares and sends one feedback item over the ApiClient it was given. Text items carry their
 * content, plus the activity's feedbackType when it is set. Image items are decoded from
 * localPath, narrowed, compressed and base64-encoded. The type string is checked twice, once to
 * build the params and once to pick the endpoint, so the two checks must change together. All
 * decoding and compressing happens on whichever thread calls run().
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.RequestManager;

/**
 * Builds the parameters for one chat item and posts them. Text and image items go to different
 * endpoints, and any other type sends nothing.
 */
final class FeedbackSendItemRunnable implements Runnable {
    final FeedbackActivity activity;
    final ApiClient request;
    final FriendChatItem item;

    FeedbackSendItemRunnable(FeedbackActivity activity, FriendChatItem item, ApiClient request) {
        this.activity = activity;
        this.item = item;
        this.request = request;
    }

    @Override
    public final void run() {
        HashMap<String, Object> params = new HashMap<>();
        // item.type must not be null, since equals is called on it.
        if (this.item.type.equals("text")) {
            params.put("content", this.item.content);
            if (this.activity.feedbackType != null) {
                params.put("type", this.activity.feedbackType);
            }
        } else if (this.item.type.equals("image")) {
            Bitmap mBitmap = BitmapFactory.decodeFile(this.item.localPath);
            // If the file is missing or can't be decoded, the item is dropped from the list and
            // its request is cancelled instead of sent.
            if (mBitmap == null) {
                this.activity.chatItems.remove(this.item);
                RequestManager.getInstance().cancelRequest(this.request);
                return;
            }
            // Caps the width at 1080 and keeps the aspect ratio. For example, 2160x1440 becomes
            // 1080x720.
            if (mBitmap.getWidth() > 1080) {
                // Images 1080 wide or narrower keep their size. Only wider ones are scaled, with
                // filtering off.
                mBitmap = Bitmap.createScaledBitmap(mBitmap, 1080, (int) (mBitmap.getHeight() * 1.0f / mBitmap.getWidth() * 1080.0f), false);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 50. The stream holds the whole compressed image in memory until it
            // is encoded.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            // The bitmap is recycled right after compressing and must not be used after this line.
            mBitmap.recycle();
            // Flag 2 is NO_WRAP, so the encoded string has no line breaks.
            params.put("image", Base64.encodeToString(baos.toByteArray(), 2));
        }
        if (this.item.type.equals("text")) {
            // The text reply is parsed as a JSONObject, while the image post passes null as its
            // reply type. An item of any other type reaches neither post, and its request is not
            // cancelled here.
            this.request.post("xdp/addFeedback", params, JSONObject.class);
        } else if (this.item.type.equals("image")) {
            this.request.post("xdp/addPhotoFeedback", params, null);
        }
    }
}
