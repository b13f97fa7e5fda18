/*
 * Holds an image message together with its conversation id, local message id and upload callback
 * as one queue entry; all fields are final and are set only in the constructor.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;

import unnamed.MediaUploader;

/**
 * An image message waiting in MediaUploader's queue to be compressed and uploaded.
 */
public class ImagePreprocessModel {
    private final long msgLocalId;
    private final ImageMessage message;
    private final String convId;
    /**
     * Stored with the entry, so whoever takes the entry off the queue gets the callback that
     * belongs to this message.
     */
    private final MediaUploader.UploadCallback callback;

    public ImagePreprocessModel(long msgLocalId, ImageMessage message, String convId, MediaUploader.UploadCallback callback) {
        this.msgLocalId = msgLocalId;
        this.message = message;
        this.convId = convId;
        this.callback = callback;
    }

    public long getMsgLocalId() {
        return msgLocalId;
    }

    public ImageMessage getMessage() {
        return message;
    }

    public String getConvId() {
        return convId;
    }

    public MediaUploader.UploadCallback getCallback() {
        return callback;
    }
}
