/*
 * Each step holds one position in the member list. onLoaded, with a fetched bitmap, and onStart,
 * with the bundled default image, both append one image to CollageGenerator.recentBitmaps. Then
 * they either start the next position through CollageGenerator.loadGroupAvatar or, at the last
 * position, build the collage, clear the list and upload it. For a list of three, steps 0 and 1
 * pass on and step 2 calls collageOfThree with three images. For a list of twelve, step 8 calls
 * collageOfNine and the last three entries are never loaded. The static list is the only state the
 * steps share.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralrelio.xiaodupi.model.chat.UploadChatGroupAvatarImageModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback for one step of a chain that loads group member avatars one at a time, at position
 * index in list, and turns them into a single collage image.
 */
final class GroupAvatarCollageStepCallback implements BitmapLoadCallback {
    /**
     * Position of the image this callback waits for; the next step is started with index + 1.
     */
    final int index;
    /**
     * Raw list passed unchanged along the chain; only its size is read here, to find the last
     * position.
     */
    final List list;
    final Context context;
    /**
     * Receives the upload outcome and is passed unchanged to every later step; it may be null, and
     * the onStart upload then skips reporting.
     */
    final CollageGenerator.Callback2 callback;

    /**
     * One step is created per position; the chain ends only where index equals list.size() - 1 or
     * 8.
     */
    GroupAvatarCollageStepCallback(int index, List list, Context context, CollageGenerator.Callback2 callback) {
        this.index = index;
        this.list = list;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Called with the fetched bitmap for position index; the Object is cast to Bitmap, so any
     * other type here throws ClassCastException.
     */
    @Override
    public final void onLoaded(Object bitmap, String url) {
        Bitmap collageBitmap = null;
        // Every loaded image is added to the shared static list, so only one collage build can run
        // at a time without mixing images from two groups.
        CollageGenerator.recentBitmaps.add((Bitmap) bitmap);
        // the collage is built once the last image (at most the ninth) has arrived
        if (index == list.size() - 1 || index == 8) {
            // The collage function is picked by index, so index + 1 images are expected in
            // recentBitmaps; index 8 picks the nine-image layout.
            switch (index) {
                case 0:
                    collageBitmap = CollageGenerator.collageOfOne(CollageGenerator.recentBitmaps);
                    break;
                case 1:
                    collageBitmap = CollageGenerator.collageOfTwo(CollageGenerator.recentBitmaps);
                    break;
                case 2:
                    collageBitmap = CollageGenerator.collageOfThree(CollageGenerator.recentBitmaps);
                    break;
                case 3:
                    collageBitmap = CollageGenerator.collageOfFour(CollageGenerator.recentBitmaps);
                    break;
                case 4:
                    collageBitmap = CollageGenerator.collageOfFive(CollageGenerator.recentBitmaps);
                    break;
                case 5:
                    collageBitmap = CollageGenerator.collageOfSix(CollageGenerator.recentBitmaps);
                    break;
                case 6:
                    collageBitmap = CollageGenerator.collageOfSeven(CollageGenerator.recentBitmaps);
                    break;
                case 7:
                    collageBitmap = CollageGenerator.collageOfEight(CollageGenerator.recentBitmaps);
                    break;
                case 8:
                    collageBitmap = CollageGenerator.collageOfNine(CollageGenerator.recentBitmaps);
                    break;
                // Never reached, because the guard above only lets indexes up to 8 through;
                // collageBitmap would stay null here.
                default:
                    break;
            }
            // Cleared before the upload starts so the next collage begins with an empty list even
            // if this request fails.
            CollageGenerator.recentBitmaps.clear();
            Map bitmapBinaryMap = new HashMap();
            bitmapBinaryMap.put("image", BitmapRotateUtils.compressToBase64(collageBitmap));
            // The collage is sent Base64-encoded under the "image" key, and the result is handled
            // by the upload listeners built from this closure.
            new RequestManager(context).postHTTPData("xdpFriend/uploadChatGroupAvatarImage", bitmapBinaryMap,
                    JSONObject.class, Boolean.valueOf(false), Boolean.valueOf(false),
                    new GroupAvatarUploadListener(this), new UploadErrorListener(this));
            // Returns so that a finished chain starts no further load.
            return;
        }
        // Not the last image yet: load the next one with the same list and callback, so the images
        // arrive strictly in order.
        CollageGenerator.loadGroupAvatar(context, index + 1, list, this.callback);
    }

    /**
     * Takes no bitmap: the bundled default stands in for this member's avatar, and the rest
     * mirrors onLoaded.
     */
    @Override
    public final void onStart() {
        Bitmap collageBitmap = null;
        // The fallback is decoded anew from R.drawable.default_image on each call, so this path
        // still adds exactly one image and the layout chosen by index stays in step with the list.
        Bitmap icon = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.default_image);
        CollageGenerator.recentBitmaps.add(icon);
        // Same end condition as onLoaded, so a failing last image still finishes the collage.
        if (this.index == list.size() - 1 || this.index == 8) {
            switch (index) {
                case 0:
                    collageBitmap = CollageGenerator.collageOfOne(CollageGenerator.recentBitmaps);
                    break;
                case 1:
                    collageBitmap = CollageGenerator.collageOfTwo(CollageGenerator.recentBitmaps);
                    break;
                case 2:
                    collageBitmap = CollageGenerator.collageOfThree(CollageGenerator.recentBitmaps);
                    break;
                case 3:
                    collageBitmap = CollageGenerator.collageOfFour(CollageGenerator.recentBitmaps);
                    break;
                case 4:
                    collageBitmap = CollageGenerator.collageOfFive(CollageGenerator.recentBitmaps);
                    break;
                case 5:
                    collageBitmap = CollageGenerator.collageOfSix(CollageGenerator.recentBitmaps);
                    break;
                case 6:
                    collageBitmap = CollageGenerator.collageOfSeven(CollageGenerator.recentBitmaps);
                    break;
                case 7:
                    collageBitmap = CollageGenerator.collageOfEight(CollageGenerator.recentBitmaps);
                    break;
                case 8:
                    collageBitmap = CollageGenerator.collageOfNine(CollageGenerator.recentBitmaps);
                    break;
                default:
                    break;
            }
            CollageGenerator.recentBitmaps.clear();
            Map bitmapBinaryMap = new HashMap();
            bitmapBinaryMap.put("image", BitmapRotateUtils.compressToBase64(collageBitmap));
            // Same endpoint and request fields as in onLoaded, but the reply is handled by the
            // inline listeners below.
            new RequestManager(this.context).postHTTPData(
                    "xdpFriend/uploadChatGroupAvatarImage", bitmapBinaryMap, JSONObject.class, Boolean.valueOf(false),
                    Boolean.valueOf(false), new RequestManager.DataCallback() {
                        @Override
                        public final void onData(Object obj) {
                            if (GroupAvatarCollageStepCallback.this.callback != null) {
                                // The reply's string form is parsed by the shared JsonConverter
                                // into the upload model, and its url is what the callback
                                // receives.
                                UploadChatGroupAvatarImageModel model = JsonConverter.Holder.INSTANCE.fromJson(
                                        obj.toString(), UploadChatGroupAvatarImageModel.class);
                                GroupAvatarCollageStepCallback.this.callback.onError(model.getUrl());
                            }
                        }
                    }, new RequestManager.ErrorCallback() {
                        @Override
                        public final void onError(BaseHttpClient.RequestError error) {
                            // The upload failed, so the callback gets the no-argument error.
                            if (GroupAvatarCollageStepCallback.this.callback != null) GroupAvatarCollageStepCallback.this.callback.onError();
                        }
                    });
            return;
        }
        // Not the last position yet: the chain goes on to index + 1 with the same list and
        // callback.
        CollageGenerator.loadGroupAvatar(context, index + 1, list, this.callback);
    }
}
