/*
 * Prepares outgoing chat messages for sending by uploading their media. Images go through a
 * one-at-a-time queue: preprocessMessage appends to pendingImages and calls compressAndUpload only
 * when uploading is false. Each image that finishes or fails removes itself and starts the next
 * head, either in compressAndUpload's failure branches or in MediaUploadCallback. Voice files are
 * read whole, base64-encoded and posted, and other content types succeed at once. The
 * MediaUploader class lock guards the flag and the hand-offs.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.ImagePreprocessModel;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaUploader {
    private static final String TAG = MediaUploader.class.getSimpleName();

    /**
     * Holds the images that are waiting or in progress; index 0 is the one being processed while
     * uploading is true, and an entry is removed only when its upload ends.
     */
    static List<ImagePreprocessModel> pendingImages = new CopyOnWriteArrayList<>();

    /**
     * Set by compressAndUpload and cleared by whichever path ends the current image; it is read
     * and cleared under the MediaUploader class lock.
     */
    static boolean uploading = false;
    public static void preprocessMessage(final Context context, final DPMessage message, final UploadCallback callback) {
        switch (message.getMsgContent().getType()) {
            case "image": {
                final ImageMessage image = (ImageMessage) message.getMsgContent();
                long currLocalId = message.getMsgLocalId();
                ImagePreprocessModel image2 = null;
                // If a model with the same msgLocalId is already queued, nothing is added and this
                // callback is never invoked; results go to the callback stored in the earlier
                // model.
                if (pendingImages.size() != 0) {
                    Iterator<ImagePreprocessModel> iterator = pendingImages.iterator();
                    while (iterator.hasNext()) {
                        ImagePreprocessModel model = iterator.next();
                        if (model.getMsgLocalId() == currLocalId) {
                            image2 = model;
                            break;
                        }
                    }
                }
                if (image2 == null) {
                    // The conversation id later names the chatCache subfolder that the image is
                    // copied into.
                    String convId = Conversation.generateId(UserManager.INSTANCE.getUserId(context), message);
                    ImagePreprocessModel model = new ImagePreprocessModel(message.getMsgLocalId(), image, convId, callback);
                    // Adding and checking the flag under one lock stops two callers from both
                    // starting an upload; otherwise the new model waits until a hand-off reaches
                    // it at index 0.
                    synchronized (MediaUploader.class) {
                        pendingImages.add(model);
                        if (!uploading) {
                            // 如果当前没有正在处理的， 开始处理该图片
                            compressAndUpload(model, callback);
                        }
                    }
                }
                break;
            }
            case "voice": {
                final VoiceMessage audio = (VoiceMessage) message.getMsgContent();
                byte[] buffer = null;
                File file = new File(audio.getLocalPath());
                int len = 0;
                try {
                    FileInputStream fin = new FileInputStream(file);
                    buffer = new byte[(int) file.length()];
                    // 读取文件内容
                    len = fin.read(buffer);
                    // 关闭输入流
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // len stays 0 when opening or reading throws, and it is also 0 for an empty file,
                // because reading into a zero-length buffer returns 0; in both cases the caller
                // gets error -1 and nothing is posted.
                if (len == 0) {
                    //文件读取错误
                    callback.onError(-1, "");
                    break;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("content", Base64.encodeToString(buffer, Base64.DEFAULT));

                ApiClient apiClient = new ApiClient();
                // The caller's callback and the voice message go to VoiceUploadCallback, which is
                // set as the client's callback before the post.
                apiClient.callback = new VoiceUploadCallback(callback, audio);
                apiClient.post("xdpFriend/uploadChatVoice", params, null);

                break;
            }
            case "text":
            case "custom_expression":
            case "link":
            case "gif":
            case "game":
            // These types have nothing to upload, so success is reported at once on the calling
            // thread.
            default:
                callback.onSuccess();
                break;
        }
    }

    static void compressAndUpload(final ImagePreprocessModel model, final UploadCallback callback) {
        //开始压缩
        uploading = true;
        // The work runs on a pooled thread; its branches end either in a failure hand-off or in an
        // ImageUploader upload whose MediaUploadCallback carries the queue on.
        ThreadPoolManager.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {

                final ImageMessage message = model.getMessage();
                if (TextUtils.isEmpty(message.getLocalPath())) {
                    //没有设置localPath
                    callback.onError(1003, "");
                    // Failure hand-off: free the slot, drop this model and start whatever is now
                    // at index 0, so later images still get uploaded.
                    synchronized (MediaUploader.class) {
                        uploading = false;
                        pendingImages.remove(model);
                        if (pendingImages.size() != 0) {
                            ImagePreprocessModel model1 = pendingImages.get(0);

                            compressAndUpload(model1, model1.getCallback());
                        }
                    }

                } else {
                    //文件不存在
                    if (!new File(message.getLocalPath()).exists()) {
                        callback.onError(1003, "");
                        synchronized (MediaUploader.class) {
                            uploading = false;
                            pendingImages.remove(model);
                            if (pendingImages.size() != 0) {
                                ImagePreprocessModel model1 = pendingImages.get(0);

                                compressAndUpload(model1, model1.getCallback());
                            }
                        }
                    } else {

                        String localPath = message.getLocalPath();
                        File file = new File(localPath);

                        // True when the file sits at chatCache/<convId>/<name>, meaning it is
                        // already a cached copy; it is then uploaded with no copy, compression or
                        // onStart.
                        boolean isExistedInChatCache = false;
                        if (file.exists()) {
                            File parentFile = file.getParentFile();
                            if (parentFile != null && parentFile.exists()) {
                                parentFile = parentFile.getParentFile();
                                if (parentFile != null && parentFile.exists()) {
                                    File chatCacheDir = SampleApplicationLike.getAppContext().getDir("chatCache", Context.MODE_PRIVATE);
                                    isExistedInChatCache = TextUtils.equals(chatCacheDir.getPath(), parentFile.getPath());
                                }
                            }
                        }
                        if (isExistedInChatCache) {
                            Uri imagePath = Uri.parse(model.getMessage().getLocalPath());

                            File file2 = new File(imagePath.getPath());
                            AppLogger.error(TAG, "uploadImage size = " + file2.length());
                            model.getMessage().setSize(file2.length());
                            ImageUploader.getInstance().uploadImage(model.getMessage().getLocalPath(),
                                    new MediaUploadCallback(model, callback), model.getMessage().getImageData());
                        } else {
                            String convId = model.getConvId();
                            // needCompress starts as the negation of isFull(), so only messages
                            // not marked full are compressed, unless the dimension check below
                            // forces it.
                            boolean full = !model.getMessage().isFull();
                            String filePath = Uri.parse(message.getLocalPath()).getPath();
                            File file2 = new File(filePath);
                            if (file2.exists()) {
                                //文件存在，copy 到聊天文件夹并重置path
                                File cacheDir = SampleApplicationLike.getAppContext().getDir("chatCache", Context.MODE_PRIVATE);
                                if (!cacheDir.exists()) {
                                    cacheDir.mkdirs();
                                }
                                // Each conversation has its own folder; anything of that name that
                                // is not a directory is deleted and replaced by one.
                                File targetDir = new File(cacheDir, convId);
                                if (!targetDir.exists() || !targetDir.isDirectory()) {
                                    targetDir.delete();
                                    targetDir.mkdirs();
                                }

                                // If a file with this name already exists, no copy is made and
                                // localPath keeps pointing at the source file.
                                String filename = "chatCache" + ServerTime.getServerTime() + ".jpg";

                                File image = new File(targetDir.getAbsolutePath() + "/" + filename);
                                try {
                                    if (!image.exists()) {
                                        image.createNewFile();
                                        FileUtil.copyFile(file2, image);
                                        message.setLocalPath(image.getPath());
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // Dimensions are read from the source file, not the copy. Either
                                // value above 16383 forces compression, so a 20000 by 3000 image
                                // is compressed even when it is marked full.
                                int[] size = ImageSizeUtil.getImageFileSize(filePath);

                                boolean needCompress = full;
                                if (size[0] > 16383 || size[1] > 16383) {
                                    needCompress = true;
                                }
                                String imageBase64 = "";
                                if (needCompress) {
                                    imageBase64 = BitmapRotateUtils.compressToBase64(filePath);
                                }
                                // An empty result means no compression was done, and the file at
                                // localPath is uploaded with no image data set here.
                                if (imageBase64.length() > 0) {
                                    ExifInterface exifInterface = null;
                                    try {
                                        exifInterface = new ExifInterface(filePath);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    int rotate = 0;
                                    if (exifInterface != null) {
                                        rotate = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                    }
                                    // When the EXIF orientation is neither normal nor undefined,
                                    // the source goes to rotateToFile with the cache copy as its
                                    // target and the base64 is dropped; otherwise the compressed
                                    // base64 is sent as the message's image data.
                                    if (rotate != ExifInterface.ORIENTATION_NORMAL && rotate != ExifInterface.ORIENTATION_UNDEFINED) {
                                        BitmapRotateUtils.rotateToFile(filePath, image.getPath());
                                    } else {
                                        message.setImageData(imageBase64);
                                    }
                                }
                            }
                            //上传
                            String imagePath = model.getMessage().getLocalPath();

                            File file3 = new File(Uri.parse(imagePath).getPath());
                            // A missing or zero-length file fails with 1003, the same code used
                            // for an absent path, and hands off to the next image.
                            if (!file3.exists() || file3.length() == 0) {
                                callback.onError(1003, "");
                                synchronized (MediaUploader.class) {
                                    uploading = false;
                                    pendingImages.remove(model);
                                    if (pendingImages.size() != 0) {
                                        ImagePreprocessModel model1 = pendingImages.get(0);
                                        compressAndUpload(model1, model1.getCallback());
                                    }
                                }
                            } else {
                                // This is the only place onStart is called, right before the
                                // upload; the size recorded is the byte length of the file being
                                // uploaded.
                                callback.onStart();
                                AppLogger.error(TAG, "uploadImage size = " + file3.length());
                                model.getMessage().setSize(file3.length());
                                ImageUploader.getInstance().uploadImage(model.getMessage().getLocalPath(),
                                        new MediaUploadCallback(model, callback), model.getMessage().getImageData());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The codes raised in this class are 1003 for a missing, absent or empty image file and -1 for
     * an unreadable voice file.
     */
    public interface UploadCallback {
        void onStart();

        void onProgress(int progress);

        void onError(int errorCode, String info);

        void onSuccess();
    }
}
