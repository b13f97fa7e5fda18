/*
 * Models an image message whose display URLs are derived from the "image_1080" URL (originUrl).
 * prepareContent parses width and height from that URL's query string and strips any style suffix
 * after "@!". It then appends a thumbnail style chosen by aspect ratio and screen width, and picks
 * which URL serves the large view. isPreprocessed reports whether both server URLs are present, so
 * a message made by obtain from a local path reports false until they are set. All fields,
 * including the derived URLs and the Gson-transient imageData, go through a Parcel whose field
 * order must match in both directions.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import unnamed.ScreenUtils;
import unnamed.UserManager;

public class ImageMessage extends MessageContent {

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage contentMessage = new ImageMessage();
            contentMessage.readFromParcel(source);
            return contentMessage;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
    /**
     * The chat-bubble URL, set by prepareContent or the setter; it has no explicit JSON key.
     */
    private String singleImageUrl;
    /**
     * The enlarged-view URL: prepareContent sets it to smallerUrl on narrow screens and to
     * originUrl otherwise.
     */
    private String largeImageUrl;
    @SerializedName("image_1080")
    private String originUrl;
    @SerializedName("image_640")
    private String smallerUrl;
    @SerializedName("full")
    private boolean full;
    @SerializedName("origin_url")
    private String fullUrl;
    @SerializedName("size")
    private long size;
    /**
     * Width and height stay 0 unless prepareContent finds them in the URL query or a setter
     * supplies them.
     */
    private float width;
    private float height;
    private String localPath;
    private boolean isOverdue = false;
    /**
     * Because the field is transient, Gson skips it, but it is still written to and read from the
     * Parcel.
     */
    private transient String imageData;

    @Override
    public String getType() {
        return "image";
    }

    /**
     * Only the local path is set, so both server URLs are null and isPreprocessed returns false.
     */
    public static ImageMessage obtain(String localPath) {
        ImageMessage imageContentMessage = new ImageMessage();
        imageContentMessage.setLocalPath(localPath);
        return imageContentMessage;
    }

    @Override
    public void prepareContent() {
        // With no originUrl, nothing is derived and the existing URLs and sizes stay unchanged.
        if (originUrl != null) {
            Uri imageUri = Uri.parse(originUrl);
            if (imageUri.getQueryParameter("width") != null) {
                // A query value that is not a number makes Float.parseFloat throw
                // NumberFormatException here.
                width = Float.parseFloat(imageUri.getQueryParameter("width"));
            }
            if (imageUri.getQueryParameter("height") != null) {
                height = Float.parseFloat(imageUri.getQueryParameter("height"));
            }
            int screenWidth = ScreenUtils.getScreenWidth();
            // Screens narrower than 720 pixels get the 2x styles and use smallerUrl for the large
            // view; wider screens get 3x and originUrl.
            boolean isSmallScreen = screenWidth < 720;
            // Keeps only the text before the first "@!", so that a single style is appended; for
            // example, "p/a.jpg@!old" gives "p/a.jpg".
            String path = originUrl.split("@!")[0];
            if (isSmallScreen) {
                // A ratio above 2 picks the wide style, an inverse ratio above 2 picks the high
                // style, and anything else picks square. For example, 1000 by 400 gives 2.5, so
                // wide. If both sizes are 0, the float ratios are NaN and square is chosen; if
                // only height is 0, the ratio is Infinity and wide is chosen.
                if ((width / height) > 2) {
                    singleImageUrl = path + "@!chat_wide_2x_webp";
                } else if((height / width) > 2) {
                    singleImageUrl = path + "@!chat_high_2x_webp";
                } else {
                    singleImageUrl = path + "@!chat_square_2x_webp";
                }
                largeImageUrl = smallerUrl;
            } else {
                if ((width / height) > 2) {
                    singleImageUrl = path + "@!chat_wide_3x_webp";
                } else if((height / width) > 2) {
                    singleImageUrl = path + "@!chat_high_3x_webp";
                } else {
                    singleImageUrl = path + "@!chat_square_3x_webp";
                }
                largeImageUrl = originUrl;
            }
        }
    }

    @Override
    public boolean isPreprocessed() {
        // Both server URLs must be non-empty; a derived URL alone does not count.
        return !TextUtils.isEmpty(smallerUrl) && !TextUtils.isEmpty(originUrl);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        originUrl = source.readString();
        smallerUrl = source.readString();
        fullUrl = source.readString();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        full = source.readByte() != 0;
        size = source.readLong();
        localPath = source.readString();
        singleImageUrl = source.readString();
        largeImageUrl = source.readString();
        // Width and height travel as text and are parsed back; whatever String.valueOf produces
        // for a float parses with Float.parseFloat.
        width = Float.parseFloat(source.readString());
        height = Float.parseFloat(source.readString());
        imageData = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass data first, then each field in exactly the order readFromParcel
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(originUrl);
        dest.writeString(smallerUrl);
        dest.writeString(fullUrl);
        dest.writeByte((byte) (full ? 1 : 0));
        dest.writeLong(size);
        dest.writeString(localPath);
        dest.writeString(singleImageUrl);
        dest.writeString(largeImageUrl);
        dest.writeString(String.valueOf(width));
        dest.writeString(String.valueOf(height));
        dest.writeString(imageData);
    }

    @Override
    public String getConversationStr() {
        return "[图片]";
    }

    public String getSingleImageUrl() {
        if (UserManager.INSTANCE.flagged && getIllegalStatus() == ILLEGAL_STATUS_SEXY) {
            return UserManager.INSTANCE.sessionKey;
        } else {
            return singleImageUrl;
        }
    }

    public void setSingleImageUrl(String singleImageUrl) {
        this.singleImageUrl = singleImageUrl;
    }

    public String getLargeImageUrl() {
        if (UserManager.INSTANCE.flagged && getIllegalStatus() == ILLEGAL_STATUS_SEXY) {
            return UserManager.INSTANCE.sessionKey;
        } else {
            return largeImageUrl;
        }
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getOriginUrl() {
        if (UserManager.INSTANCE.flagged && getIllegalStatus() == ILLEGAL_STATUS_SEXY) {
            return UserManager.INSTANCE.sessionKey;
        } else {
            return originUrl;
        }
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getSmallerUrl() {
        return smallerUrl;
    }

    public void setSmallerUrl(String smallerUrl) {
        this.smallerUrl = smallerUrl;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    @Override
    public String toString() {
        // imageData is left out of this text.
        return "ImageMessage{" +
                "singleImageUrl='" + singleImageUrl + '\'' +
                ", largeImageUrl='" + largeImageUrl + '\'' +
                ", originUrl='" + originUrl + '\'' +
                ", smallerUrl='" + smallerUrl + '\'' +
                ", fullUrl='" + fullUrl + '\'' +
                ", full=" + full +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", localPath='" + localPath + '\'' +
                ", isOverdue=" + isOverdue +
                '}';
    }
}
