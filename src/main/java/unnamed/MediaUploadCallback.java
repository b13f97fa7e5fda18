/*
 * Connects ImageUploader's completion events for one queued image back to a MediaUploader caller,
 * then moves MediaUploader's shared queue forward. On success or error it tells the caller first.
 * Then, holding the MediaUploader class lock, it clears the uploading flag, removes its model from
 * pendingImages and starts the new head of the list, so images upload one at a time in queue
 * order.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.ImagePreprocessModel;

final class MediaUploadCallback implements ImageUploader.UploadCallback {
    final MediaUploader.UploadCallback callback;
    final ImagePreprocessModel model;

    MediaUploadCallback(ImagePreprocessModel model, MediaUploader.UploadCallback uploadCallback) {
        this.model = model;
        this.callback = uploadCallback;
    }

    @Override
    public void onUploaded(UploadResult res) {
        //上传完成后清除缓存的图片数据
        model.getMessage().setOriginUrl(res.originUrl);
        model.getMessage().setSmallerUrl(res.smallerUrl);
        model.getMessage().setFullUrl(res.fullUrl);
        model.getMessage().setImageData("");
        callback.onSuccess();
        synchronized (MediaUploader.class) {
            MediaUploader.uploading = false;
            MediaUploader.pendingImages.remove(model);
            if (MediaUploader.pendingImages.size() != 0) {
                ImagePreprocessModel image = MediaUploader.pendingImages.get(0);
                MediaUploader.compressAndUpload(image, image.getCallback());
            }
        }
    }

    @Override
    public void onUploadProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onUploadError(int errorCode, String info) {
        callback.onError(errorCode, info);
        // This is the same queue hand-off as in onUploaded, so a failed image does not hold up the
        // images queued behind it.
        synchronized (MediaUploader.class) {
            MediaUploader.uploading = false;
            MediaUploader.pendingImages.remove(model);
            if (MediaUploader.pendingImages.size() != 0) {
                ImagePreprocessModel image = MediaUploader.pendingImages.get(0);
                MediaUploader.compressAndUpload(image, image.getCallback());
            }
        }
    }
}
