/*
 * Carries one profile change tied to a photo, filled by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. Beside the type string it holds three payload
 * fields whose JSON keys share the prefixes of the three type constants: a nickname string, a
 * ContentBean with sign text and voice data, and an ImageContentBean with two image strings.
 * writeToParcel and the outer CREATOR must stay in step, and each nested bean writes and reads its
 * own fields in a fixed order through its Parcel constructor.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoUpdateUserInfo implements Parcelable {
    /**
     * The three values equal the prefixes of the image_content, nickname_content and sign_content
     * keys declared below.
     */
    public static final String TYPE_AVATAR = "image";
    public static final String TYPE_NICKNAME = "nickname";
    public static final String TYPE_SIGN = "sign";

    private String id;
    @SerializedName("photo_id")
    private String photoId;
    private String type;
    @SerializedName("nickname_content")
    private String content;
    @SerializedName("sign_content")
    private ContentBean signContent;
    @SerializedName("image_content")
    private ImageContentBean imageContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeParcelable(this.signContent, flags);
        dest.writeParcelable(this.imageContent, flags);
    }

    public static final Creator<PhotoUpdateUserInfo> CREATOR = new Creator<PhotoUpdateUserInfo>() {
        @Override
        public PhotoUpdateUserInfo createFromParcel(Parcel in) {
            // Uses the implicit no-arg constructor and reads fields in exactly the order
            // writeToParcel wrote them, since swapping any two reads would shift every later
            // value; each nested bean is read with its own class loader so its CREATOR can be
            // found.
            PhotoUpdateUserInfo updateUserInfo = new PhotoUpdateUserInfo();
            updateUserInfo.type = in.readString();
            updateUserInfo.content = in.readString();
            updateUserInfo.signContent = in.readParcelable(ContentBean.class.getClassLoader());
            updateUserInfo.imageContent = in.readParcelable(ImageContentBean.class.getClassLoader());
            return updateUserInfo;
        }

        @Override
        public PhotoUpdateUserInfo[] newArray(int size) {
            return new PhotoUpdateUserInfo[size];
        }
    };

    public ContentBean getSignContent() {
        return signContent;
    }

    public void setSignContent(ContentBean signContent) {
        this.signContent = signContent;
    }

    public ImageContentBean getImageContent() {
        return imageContent;
    }

    public void setImageContent(ImageContentBean imageContent) {
        this.imageContent = imageContent;
    }

    /**
     * Sign payload holding the sign text plus a voice string and an int duration, mapped from
     * voice_content and voice_duration.
     */
    public static class ContentBean implements Parcelable {
        private String sign;
        @SerializedName("voice_content")
        private String voiceContent;
        @SerializedName("voice_duration")
        private int voiceDuration;

        /**
         * Called by CREATOR; reads sign, voiceContent and voiceDuration in the same order
         * writeToParcel writes them.
         */
        protected ContentBean(Parcel in) {
            super();
            this.sign = in.readString();
            this.voiceContent = in.readString();
            this.voiceDuration = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sign);
            dest.writeString(this.voiceContent);
            dest.writeInt(this.voiceDuration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getVoiceContent() {
            return voiceContent;
        }

        public void setVoiceContent(String voiceContent) {
            this.voiceContent = voiceContent;
        }

        public int getVoiceDuration() {
            return voiceDuration;
        }

        public void setVoiceDuration(int voiceDuration) {
            this.voiceDuration = voiceDuration;
        }
    }

    /**
     * Image payload with two strings, image and image_640, which Gson fills under their own field
     * names because they carry no SerializedName.
     */
    public static class ImageContentBean implements Parcelable {
        private String image;
        private String image_640;

        /**
         * Reads image then image_640, matching writeToParcel.
         */
        protected ImageContentBean(Parcel in) {
            super();
            this.image = in.readString();
            this.image_640 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(image_640);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImageContentBean> CREATOR = new Creator<ImageContentBean>() {
            @Override
            public ImageContentBean createFromParcel(Parcel in) {
                return new ImageContentBean(in);
            }

            @Override
            public ImageContentBean[] newArray(int size) {
                return new ImageContentBean[size];
            }
        };

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_640() {
            return image_640;
        }

        public void setImage_640(String image_640) {
            this.image_640 = image_640;
        }

    }
}
